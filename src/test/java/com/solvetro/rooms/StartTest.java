/*
 * Starting with 12345 as the second argument must open the menu, whose first text shows the amount
 * grouped by thousands and padded with trailing spaces.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.scenes.MenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsMenuWithSavedMoney() {
		Game game = Game.start(0, 12345, "");

		assertTrue(game.scene() instanceof MenuScene);
		assertEquals("12,345         ", game.texts().get(0));
	}
}
