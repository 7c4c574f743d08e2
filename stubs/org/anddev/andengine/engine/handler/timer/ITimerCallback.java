package org.anddev.andengine.engine.handler.timer;

/**
 * Stand-in for the engine's timer callback, written from this project's callers.
 */
public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
