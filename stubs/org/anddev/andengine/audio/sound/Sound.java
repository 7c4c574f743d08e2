package org.anddev.andengine.audio.sound;

/**
 * Stand-in for the engine's sound, written from this project's callers: one sound loaded into the
 * SoundPool, played at full volume.
 */
public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundID;

	public Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, 0, 1);
	}
}
