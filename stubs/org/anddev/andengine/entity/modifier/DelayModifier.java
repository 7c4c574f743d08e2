package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's DelayModifier, written from this project's callers: changes nothing,
 * and tells its listener when pDuration seconds have passed.
 */
public class DelayModifier extends EntityModifier {

	public DelayModifier(float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pListener) {
		super(pDuration, pListener);
	}

	@Override
	protected void onSetPercent(IEntity pItem, float pPercent) {
	}
}
