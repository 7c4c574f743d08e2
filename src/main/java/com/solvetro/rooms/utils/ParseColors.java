package com.solvetro.rooms.utils;

import android.graphics.Color;

public class ParseColors {

	/**
	 * "#RRGGBB" to OpenGL channels: each channel over 255f, so "#FF0000" gives 1, 0, 0.
	 */
	public static FloatColor HexToOpenGL(String hex) {
		int color = Color.parseColor(hex);
		return new FloatColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
	}
}
