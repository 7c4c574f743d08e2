/*
 * Pairs a tiled texture region with a plain texture region as private fields.
 */
package com.solvetro.rooms.utils;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Skin {
	private TiledTextureRegion tiledTextureRegion;
	private TextureRegion textureRegion;
}
