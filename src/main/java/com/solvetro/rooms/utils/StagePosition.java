/*
 * Scales design coordinates by the stage scale factors in Constants, and hands out increasing
 * depth values.
 */
package com.solvetro.rooms.utils;

import android.graphics.PointF;

import com.solvetro.rooms.vo.Constants;

public class StagePosition {
    private static int depth = 0;
	public static float applyH(float x) {
		return Constants.STAGE_SCALE_X * x;
	}
	
	public static float applyV(float y) {
		return Constants.STAGE_SCALE_Y * y;
	}
	
    public static PointF getPoint(float x, float y) {
    	             return new PointF(Constants.STAGE_SCALE_X * x, Constants.STAGE_SCALE_Y * y);
    }

    public static int getDepth() {
        // Post-increment yields 0, 1, 2, ... across calls, shared process-wide.
        return depth++;
    }

}
