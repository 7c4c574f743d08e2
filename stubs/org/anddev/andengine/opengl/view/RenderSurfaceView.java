package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine's surface view, written from this project's callers: nothing is drawn;
 * it takes Android touches, scales view pixels to camera units and hands them to the engine.
 */
public class RenderSurfaceView extends View {

	private Engine mEngine;

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		float x = pEvent.getX() * mEngine.getCamera().getWidth() / getWidth();
		float y = pEvent.getY() * mEngine.getCamera().getHeight() / getHeight();
		return mEngine.onTouch(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
