package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Stand-in for the engine's texture manager, written from this project's callers: keeps the set of
 * loaded textures.
 */
public class TextureManager {

	private final HashSet<ITexture> mLoaded = new HashSet<ITexture>();

	public boolean loadTexture(ITexture pTexture) {
		return mLoaded.add(pTexture);
	}

	public void loadTextures(ITexture... pTextures) {
		for (ITexture texture : pTextures) {
			loadTexture(texture);
		}
	}

	public boolean unloadTexture(ITexture pTexture) {
		return mLoaded.remove(pTexture);
	}
}
