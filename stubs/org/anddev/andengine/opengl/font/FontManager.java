package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the engine's font manager, written from this project's callers: keeps the loaded
 * fonts.
 */
public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		mFonts.add(pFont);
	}

	public void loadFonts(Font... pFonts) {
		mFonts.addAll(Arrays.asList(pFonts));
	}
}
