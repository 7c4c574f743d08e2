package com.solvetro.rooms.utils;

/**
 * One colour as OpenGL channels, each from 0 to 1.
 */
public class FloatColor {
	public float r;
	public float g;
	public float b;

	public FloatColor(float r, float g, float b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
