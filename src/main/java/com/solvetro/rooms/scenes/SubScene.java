/*
 * Scene of three arrow controls cut from one tiled texture. Two use frame 0 at the left and right,
 * with the right one mirrored horizontally, and one uses frame 1 lower down. All are registered as
 * touch areas, so any response comes from StageObject.
 */
package com.solvetro.rooms.scenes;

import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;

public class SubScene extends Scene{
	

	public SubScene() {
		StageObject go = new StageObject(3, 377, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion().deepCopy(), 0,2);
		StageObject backArrow = new StageObject(215, 541, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion().deepCopy(), 1,3);
		StageObject go2 = new StageObject(425, 377, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion().deepCopy(), 0,4);
		
		go2.setFlippedHorizontal(true);
		
		attachChild(go);
		attachChild(go2);
		attachChild(backArrow);
		
		registerTouchArea(go);
		registerTouchArea(go2);
		registerTouchArea(backArrow);
		
	}
}
