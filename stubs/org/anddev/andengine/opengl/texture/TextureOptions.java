package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for the engine's texture filtering options, written from this project's callers.
 * Nothing is drawn, so the options only name themselves.
 */
public class TextureOptions {

	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
