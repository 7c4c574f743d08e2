/*
 * A black rectangle covering the stage area that starts opaque and fades to transparent over one
 * second, revealing the scene beneath it. Its listener does nothing at either end, and nothing
 * here detaches it, so it stays attached at alpha 0.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.vo.Constants;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class FadeOutScene extends Rectangle {
	private static final int DELAY = 0;
	private static final int DURATION = 1;
	
	public FadeOutScene() {
		super(0, 0, Constants.STAGE_WIDTH, Constants.STAGE_HEIGHT);
		setZIndex(10000);
		setColor(0, 0, 0);
		setAlpha(1);
		registerEntityModifier( new AlphaModifier(DURATION, DELAY, 0, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {}
		}));
	}

}
