/*
 * A tiled sprite for scene pieces that picks its frame and z-index when built, carries an optional
 * string payload, and can fade itself out. Design-space values are converted with StagePosition:
 * the first constructor scales only the size read from the texture region, while the other two
 * scale both position and size before passing them on.
 */
package com.solvetro.rooms.objects;

import javax.microedition.khronos.opengles.GL11;

import com.solvetro.rooms.utils.StagePosition;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StageObject extends TiledSprite{
	
	private String objData;

	/**
	 * Position is used as given; only the width and height taken from the region are scaled, and
	 * objData starts as an empty string.
	 */
	public StageObject(float pX, float pY, TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
		super(pX, pY, pTiledTextureRegion);
		this.setCurrentTileIndex(frame);
		this.setZIndex(zIndex);
		objData="";
		this.setSize(StagePosition.applyH(this.getWidth()), StagePosition.applyV(this.getHeight()));
	}
	
	public String getObjData() {
		return objData;
	}

	/**
	 * Returns this so the payload can be set in the same expression that builds the object.
	 */
	public StageObject setObjData(String objData) {
		this.objData = objData;
		return this;
	}

	/**
	 * Both position and tile size are run through StagePosition, and objData is left unset.
	 */
	public StageObject(float pX, float pY,float pTileWidth,float pTileHeight, TiledTextureRegion pTiledTextureRegion, int frame, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight), pTiledTextureRegion);
		this.setCurrentTileIndex(frame);
		this.setZIndex(zIndex);
	}

	public StageObject(float pX, float pY,float pTileWidth,float pTileHeight, TiledTextureRegion pTiledTextureRegion, int frame,int rot, int zIndex) {
		super(StagePosition.applyH(pX), StagePosition.applyV(pY), StagePosition.applyH(pTileWidth), StagePosition.applyV(pTileHeight), pTiledTextureRegion);
		this.setCurrentTileIndex(frame);
		this.setZIndex(zIndex);
		this.setRotation(rot);
	}
	
	/**
	 * Alpha blending is switched on so the AlphaModifier's fade from 1 to 0 over one second is
	 * drawn, and the modifier removes itself when done; the sprite stays attached at alpha 0.
	 */
	public void hide() {		
		this.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		IEntityModifier iem = new AlphaModifier(1.0f, 1.0f, 0.0f);
		iem.setRemoveWhenFinished(true);
		registerEntityModifier(iem);
	}



}
