package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for the engine's ScaleModifier, written from this project's callers: the entity's
 * scale goes from pFrom to pTo over pDuration seconds.
 */
public class ScaleModifier extends SingleValueSpanModifier {

	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) {
		((Entity) pItem).setScale(pValue);
	}
}
