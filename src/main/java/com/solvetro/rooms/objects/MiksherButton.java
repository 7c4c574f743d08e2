/*
 * A staged sprite placed from design coordinates that steps vertically through a list of
 * positions. It uses only each point's y and keeps its own x. setPositions must be called before
 * moveMiksher; getPosIndex reports the current step.
 */
package com.solvetro.rooms.objects;

import android.graphics.PointF;

import com.solvetro.rooms.utils.StagePosition;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MiksherButton extends StageSprite {

	private int posIndex;
	private ArrayList<PointF> positions;
	
	public MiksherButton(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int posIndex, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pWidth), StagePosition.applyV(pHeight), pTextureRegion, zIndex);
		this.posIndex = posIndex;
	}

	public void setPositions(ArrayList<PointF> pPositions) {
		positions = pPositions;
	}
	
	public void moveMiksher() {
		// Wraps around, so with three positions index 2 goes to 0. The starting index comes from
		// the constructor.
		posIndex = (posIndex + 1 == positions.size()) ? 0 : posIndex + 1;
		setPosition(getX(), positions.get(posIndex).y);
	}
	
	public int getPosIndex() {
		return posIndex;
	}
}
