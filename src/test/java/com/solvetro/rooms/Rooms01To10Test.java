package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.scenes.stages.Room2;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms 1 to 10, each played to its end by taps at its buttons' design coordinates. */
@RunWith(RobolectricTestRunner.class)
public class Rooms01To10Test {

	/** Also the shared room flow: the fade, the next room, and the saved progress after a restart. */
	@Test
	public void room1() {
		Game game = Game.startRoom(1);
		game.tap(215 + 25, 541 + 25); // south
		game.tap(125 + 30, 300 + 50); // flower
		game.tap(169 + 70, 379 + 70);
		game.tap(154 + 45, 481 + 45); // the lock
		game.closeZoom();
		game.tap(3 + 25, 377 + 25); // east
		game.tap(299 + 36, 441 + 56); // boxes
		game.tap(127 + 113, 323 + 35);
		game.tap(126 + 120, 345 + 35); // the handle
		game.tapSlot(0); // select the lock, with the handle zoomed
		game.tapZoom(); // combine them into the full handle
		game.closeZoom();
		game.tapSlot(0); // select the full handle
		game.tap(215 + 25, 541 + 25); // east
		game.tap(3 + 25, 377 + 25); // north
		game.tap(190 + 49, 265 + 107); // the door
		game.tap(90 + 55, 260 + 55); // open it with the handle
		game.tap(148 + 96, 44 + 266); // leave

		game.advance(100);
		assertTrue(game.scene().getChild(game.scene().getChildCount() - 1) instanceof FadeInScene);
		assertEquals(0, Constants.CURRENT_LEVEL);
		game.advance(1500);
		assertEquals(1, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room2);

		game = Game.restart();
		game.tap(177, 355);
		assertEquals(0, ((StageObject) game.scene().getChild(1)).getCurrentTileIndex());
		assertEquals(1, ((StageObject) game.scene().getChild(2)).getCurrentTileIndex());
	}
}
