package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's MoveXModifier, written from this project's callers: the entity's
 * x position goes from pFrom to pTo over pDuration seconds.
 */
public class MoveXModifier extends SingleValueSpanModifier {

	public MoveXModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		pItem.setPosition(pValue, pItem.getY());
	}
}
