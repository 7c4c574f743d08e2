package com.solvetro.rooms.base;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Adds nothing to TiledSprite; position, size and region pass through unchanged.
 */
public class BaseTiledSprite extends TiledSprite {

	public BaseTiledSprite(float pX, float pY, float pTileWidth, float pTileHeight,
			TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}
}
