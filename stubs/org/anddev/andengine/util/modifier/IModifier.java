package org.anddev.andengine.util.modifier;

/**
 * Stand-in for the engine's modifier type, written from this project's callers: a change that runs
 * over time on an item.
 */
public interface IModifier<T> {

	/** Runs for up to pSecondsElapsed and returns how much of it was used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	boolean isRemoveWhenFinished();

	void setRemoveWhenFinished(boolean pRemoveWhenFinished);
}
