package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the engine's animated sprite, written from this project's callers: once animated,
 * it steps its tile index every frame duration, from the first tile to the last, and loops if
 * asked.
 */
public class AnimatedSprite extends TiledSprite {

	private long mFrameDurationMs;
	private boolean mLoop;
	private float mFrameSeconds;

	public AnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach, boolean pLoop) {
		mFrameDurationMs = pFrameDurationEach;
		mLoop = pLoop;
		mFrameSeconds = 0;
		setCurrentTileIndex(0);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mFrameDurationMs <= 0) {
			return;
		}
		mFrameSeconds += pSecondsElapsed;
		int tileCount = getTextureRegion().getTileCount();
		while (mFrameSeconds * 1000 >= mFrameDurationMs && (mLoop || getCurrentTileIndex() < tileCount - 1)) {
			mFrameSeconds -= mFrameDurationMs / 1000f;
			setCurrentTileIndex((getCurrentTileIndex() + 1) % tileCount);
		}
	}
}
