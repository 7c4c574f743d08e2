package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's RotationModifier, written from this project's callers: the entity's
 * rotation goes from pFrom to pTo over pDuration seconds.
 */
public class RotationModifier extends SingleValueSpanModifier {

	public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pFrom, pTo, pListener);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		((Entity) pItem).setRotation(pValue);
	}
}
