package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's one-value modifiers, written from this project's callers: moves one
 * value of the entity from pFrom to pTo over pDuration seconds.
 */
public abstract class SingleValueSpanModifier extends EntityModifier {

	private final float mFrom;
	private final float mTo;

	protected SingleValueSpanModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFrom = pFrom;
		mTo = pTo;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);

	@Override
	protected void onSetPercent(IEntity pItem, float pPercent) {
		onSetValue(pItem, span(mFrom, mTo, pPercent));
	}
}
