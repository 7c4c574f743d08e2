/*
 * A staged sprite that steps its tint through a supplied colour list each time changeColor is
 * called; getIndex reports which entry is shown.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.utils.FloatColor;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ColorButton extends StageSprite {

	private int index;
	private ArrayList<FloatColor> colors;
	
	public ColorButton(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex, ArrayList<FloatColor> colors) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, zIndex);
		this.colors = colors;
		index = 0;
	}
	
	public void changeColor() {
		// Wraps to 0 after the last colour, so with three colours the index runs 1, 2, 0. The
		// constructor does not apply colour 0, even though the index starts there.
		index = (index + 1 == colors.size()) ? 0 : index + 1;
		setColor(colors.get(index).r, colors.get(index).g, colors.get(index).b);
	}
	
	public int getIndex() {
		return index;
	}
}
