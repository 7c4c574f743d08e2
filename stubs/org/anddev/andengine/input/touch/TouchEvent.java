package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's touch event, written from this project's callers: a down, move or up
 * at a point in camera units.
 */
public class TouchEvent {

	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(int pAction, float pX, float pY) {
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }

	public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }

	public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }
}
