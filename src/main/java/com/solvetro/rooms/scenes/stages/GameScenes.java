/*
 * Declares the one clearScene operation that stage scenes implement.
 */
package com.solvetro.rooms.scenes.stages;

public interface GameScenes {
	void clearScene();
}
