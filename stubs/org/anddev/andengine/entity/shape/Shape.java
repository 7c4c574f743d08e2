package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine's shape, written from this project's callers: an entity with a size
 * that can be a touch area. It is hit where its box lies in the scene.
 */
public abstract class Shape extends Entity implements Scene.ITouchArea {

	private float mWidth;
	private float mHeight;
	private boolean mFlippedHorizontal;
	private boolean mFlippedVertical;

	protected Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** No effect: nothing is drawn. */
	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }

	public void setFlippedHorizontal(boolean pFlippedHorizontal) { mFlippedHorizontal = pFlippedHorizontal; }

	public boolean isFlippedVertical() { return mFlippedVertical; }

	public void setFlippedVertical(boolean pFlippedVertical) { mFlippedVertical = pFlippedVertical; }

	@Override
	public boolean contains(float pX, float pY) {
		float left = getSceneX();
		float top = getSceneY();
		return pX >= left && pX <= left + mWidth && pY >= top && pY <= top + mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
