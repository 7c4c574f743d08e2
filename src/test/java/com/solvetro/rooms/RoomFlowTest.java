/*
 * Checks the ad flow around rooms through Game. Appodeal.setLoaded marks an ad kind as ready, and
 * Appodeal.SHOWN records in order what was shown. Game.restart clears both, so every test starts
 * with nothing ready and nothing shown.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.appodeal.ads.Appodeal;
import com.solvetro.rooms.scenes.stages.Room12NEW;
import com.solvetro.rooms.scenes.stages.Room13;
import com.solvetro.rooms.vo.Constants;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What all rooms share: skipping with a rewarded video, and the interstitial between rooms. */
@RunWith(RobolectricTestRunner.class)
public class RoomFlowTest {

	@Test
	public void skipButtonShowsTheVideoAndStartsTheNextRoomWithoutAnInterstitial() {
		Game game = Game.start(11, 0, "");
		// With both kinds ready, opening index 11 shows one interstitial first.
		Appodeal.setLoaded(128, true);
		Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
		game.tap(177, 355);
		game.openLevel(11);
		assertTrue(Constants.currentStage instanceof Room12NEW);
		assertEquals(Arrays.asList(Appodeal.INTERSTITIAL), Appodeal.SHOWN);

		game.tap(427 + 26, 8 + 26); // skip
		assertEquals(game.activity.getString(R.string.skip_message), shadowOf(game.dialog()).getMessage());
		// Confirming shows the video, and within 100 ms Room13 runs at CURRENT_LEVEL 12, with no
		// second interstitial and the skipped flag cleared again.
		game.answer(DialogInterface.BUTTON_POSITIVE);
		game.advance(100);

		assertEquals(12, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room13);
		assertEquals(Arrays.asList(Appodeal.INTERSTITIAL, 128), Appodeal.SHOWN);
		assertFalse(Constants.IS_PREV_LEVEL_WAS_SKIPPED);
	}

	@Test
	public void interstitialShowsOnlyPastLevelIndexTen() {
		Game game = Game.start(11, 0, "");
		Appodeal.setLoaded(Appodeal.INTERSTITIAL, true);
		game.tap(177, 355);
		// Index 10 shows nothing even with an interstitial ready, while index 11 shows one.
		game.openLevel(10);
		assertTrue(Appodeal.SHOWN.isEmpty());

		game.back();
		game.tap(177, 355);
		game.openLevel(11);
		assertEquals(Arrays.asList(Appodeal.INTERSTITIAL), Appodeal.SHOWN);
	}

	@Test
	public void withNothingLoadedNothingShowsAndTheRoomPlays() {
		Game game = Game.startRoom(12);
		assertTrue(Appodeal.SHOWN.isEmpty());

		// With no video ready, tapping the skip button's place raises no dialog, yet the room
		// still turns.
		game.tap(427 + 26, 8 + 26); // the hidden skip button
		assertNull(game.dialog());

		Sprite north = game.scene().getBackground().getSprite();
		game.tap(3 + 30, 372 + 30); // turn left
		assertNotSame(north, game.scene().getBackground().getSprite());
	}
}
