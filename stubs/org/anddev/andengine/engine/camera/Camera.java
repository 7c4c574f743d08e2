package org.anddev.andengine.engine.camera;

/**
 * Stand-in for the engine's camera, written from this project's callers: the size, in camera
 * units, that the whole surface shows.
 */
public class Camera {

	private final float mWidth;
	private final float mHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
