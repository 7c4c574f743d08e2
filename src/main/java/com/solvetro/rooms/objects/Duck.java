/*
 * A tiled duck sprite that sits on one of two lines: the top line facing one way, or the bottom
 * line mirrored. All its coordinates are converted by StagePosition. goDuck slides it horizontally
 * to the other line's x after a delay. youDead swaps it to a dead frame, flips it upside down and
 * drops it to that line's dead height.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.utils.StagePosition;

import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Duck extends StageObject {

	private boolean topDuck;
	private boolean isDead;
	private int deadIndex;
	private float topLineX = StagePosition.applyH(336);
	private float topLineY = StagePosition.applyV(199);
	private float bottomLineX = StagePosition.applyH(107);
	private float bottomLineY = StagePosition.applyV(289);
	private float topDeadY = StagePosition.applyV(237);
	private float bottomDeadY = StagePosition.applyV(326);
	private String duckData;
	
	public Duck(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion, int frame,
			boolean isOnTop, String data, int zIndex) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion, frame, zIndex);
		topDuck = isOnTop;
		isDead = false;
		duckData = data;
		if(isOnTop) {
			setPosition(topLineX, topLineY);
			setFlippedHorizontal(false);
		} else {
			setPosition(bottomLineX, bottomLineY);
			setFlippedHorizontal(true);
		}
		// The dead frame is three tiles past the starting frame, so starting frame 1 gives dead
		// tile 4.
		deadIndex = getCurrentTileIndex() + 3;
	}
	
	public String getDuckData(){
		return duckData;
	}
	
	public void youDead() {
		// The isDead guard makes repeat calls do nothing, so the duck is never flipped or lowered
		// twice.
		if(!isDead) {
			setCurrentTileIndex(deadIndex);
			setFlippedVertical(true);
			setPosition(getX(), (topDuck ? topDeadY : bottomDeadY));
			isDead = true;
		}
	}
	
	public void goDuck(float delay) {
		// Only x changes: the duck keeps its current y and crosses in 4 seconds, starting after
		// the given delay.
		float xFrom = topDuck ? topLineX : bottomLineX;
		float xTo = topDuck ? bottomLineX : topLineX;
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay),
				new MoveXModifier(4, xFrom, xTo)));
	}
	
	
}
