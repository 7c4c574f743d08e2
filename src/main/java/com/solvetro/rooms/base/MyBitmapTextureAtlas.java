/*
 * Subclasses the engine's bitmap texture atlas and forwards both constructors unchanged: one takes
 * only a size, the other a size plus texture options.
 */
package com.solvetro.rooms.base;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class MyBitmapTextureAtlas extends BitmapTextureAtlas {

	public MyBitmapTextureAtlas(int pWidth, int pHeight) {
		super(pWidth, pHeight);
	}
	
	public MyBitmapTextureAtlas(int pWidth, int pHeight,
			final TextureOptions pTextureOptions) throws IllegalArgumentException {
			super(pWidth, pHeight, pTextureOptions);
	}

}
