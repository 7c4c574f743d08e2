/*
 * Wraps the engine's Rectangle with the same position-and-size constructor and adds no behaviour
 * of its own.
 */
package com.solvetro.rooms.base;

import org.anddev.andengine.entity.primitive.Rectangle;

public class BaseRectangle extends Rectangle {
	
	public BaseRectangle(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
