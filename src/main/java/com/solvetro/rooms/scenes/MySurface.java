/*
 * Render surface view that adds nothing to its parent; the (Context, AttributeSet) constructor
 * lets layout XML inflate it.
 */
package com.solvetro.rooms.scenes;

import android.content.Context;
import android.util.AttributeSet;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class MySurface extends RenderSurfaceView {

	public MySurface(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

}
