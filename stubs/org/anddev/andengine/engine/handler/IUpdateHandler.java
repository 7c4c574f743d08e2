package org.anddev.andengine.engine.handler;

/**
 * Stand-in for the engine's update handler, written from this project's callers: called on every
 * tick of the scene it is registered with.
 */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
