package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's MoveModifier, written from this project's callers: moves the entity
 * from (pFromX, pFromY) to (pToX, pToY) over pDuration seconds.
 */
public class MoveModifier extends EntityModifier {

	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetPercent(IEntity pItem, float pPercent) {
		pItem.setPosition(span(mFromX, mToX, pPercent), span(mFromY, mToY, pPercent));
	}
}
