package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for the engine's texture type, written from this project's callers: a sheet of the
 * given size that regions are placed on.
 */
public interface ITexture {

	int getWidth();

	int getHeight();
}
