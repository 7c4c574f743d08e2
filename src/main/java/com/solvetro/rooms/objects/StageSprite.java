/*
 * A BaseSprite with a z-index, optional rotation, a string payload and a one-second fade-out.
 * Unlike StageObject it passes coordinates and sizes through unchanged, so callers hand in values
 * already scaled with StagePosition.
 */
package com.solvetro.rooms.objects;

import javax.microedition.khronos.opengles.GL11;

import com.solvetro.rooms.base.BaseSprite;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StageSprite extends BaseSprite {
	
	private String data;
	
	public StageSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.setZIndex(zIndex);
	}
	
	public StageSprite(float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, int zIndex, float rotate) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		this.setZIndex(zIndex);
		this.setRotation(rotate);
	}
	
	public String getData() {
		return data;
	}

	/**
	 * Returns this so callers can chain it onto the constructor, as FarmGameScene does for answer
	 * tiles.
	 */
	public StageSprite setData(String data) {
		this.data = data;
		return this;
	}

	/**
	 * Same fade as StageObject.hide: blending on, alpha 1 to 0 over one second, modifier removed
	 * when finished.
	 */
	public void hide(){
		this.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		IEntityModifier iem = new AlphaModifier(1.0f, 1.0f, 0.0f);
		iem.setRemoveWhenFinished(true);
		this.registerEntityModifier(iem);
	}

}
