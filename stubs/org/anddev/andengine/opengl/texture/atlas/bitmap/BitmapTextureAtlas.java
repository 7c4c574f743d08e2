package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

/**
 * Stand-in for the engine's bitmap atlas, written from this project's callers: a sheet of a fixed
 * size that asset images are placed on. It lists the assets placed on it until they are cleared.
 */
public class BitmapTextureAtlas implements ITexture {

	private final int mWidth;
	private final int mHeight;
	private final ArrayList<String> mSources = new ArrayList<String>();

	public BitmapTextureAtlas(int pWidth, int pHeight) {
		this(pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public BitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() { return mWidth; }

	@Override
	public int getHeight() { return mHeight; }

	public ArrayList<String> getTextureAtlasSources() { return mSources; }

	public void clearTextureAtlasSources() {
		mSources.clear();
	}
}
