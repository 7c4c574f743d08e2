/*
 * A black rectangle covering the camera area that fades from transparent to opaque over one second
 * as soon as it is built. The fade's start plays the level-complete sound. Its end sets
 * Constants.isLevelComplete, so the flag turns true only once the screen is fully black.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.util.modifier.IModifier;

public class FadeInScene extends Rectangle {
	private final int DELAY = 0;
	private final int DURATION = 1;
	
	public FadeInScene() {
		super(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		// This large z-index puts it above lower-depth sprites, such as the inventory's, whose
		// depths start at 10000.
		setZIndex(100000);
		setColor(0, 0, 0);
		setAlpha(0);
		registerEntityModifier( new AlphaModifier(DURATION, DELAY, 1, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
				// Any exception from sound playback is swallowed, so a sound failure cannot stop
				// the fade.
				try{
					SoundsEnum.playSound(SoundsEnum.LEVEL_COMPLETE);
				}catch(Exception e){}
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
				Constants.isLevelComplete = true;
			}
		}));
	}

}
