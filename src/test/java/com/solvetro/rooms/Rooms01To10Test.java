package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.scenes.stages.Room10;
import com.solvetro.rooms.scenes.stages.Room11;
import com.solvetro.rooms.scenes.stages.Room2;
import com.solvetro.rooms.scenes.stages.Room3;
import com.solvetro.rooms.scenes.stages.Room4;
import com.solvetro.rooms.scenes.stages.Room5;
import com.solvetro.rooms.scenes.stages.Room6;
import com.solvetro.rooms.scenes.stages.Room7;
import com.solvetro.rooms.scenes.stages.Room8;
import com.solvetro.rooms.scenes.stages.Room9;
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

	@Test
	public void room2() {
		Game game = Game.startRoom(2);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(157 + 33, 165 + 33); // flower
		game.tap(132 + 39, 66 + 125); // the blade
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tap(146 + 96, 259 + 75); // window
		game.tap(189 + 53, 237 + 22); // the arc, zoomed
		game.tapSlot(0); // select the blade
		game.tapZoom(); // blade with arc
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tap(91 + 90, 247 + 70); // shelves
		game.tap(318 + 35, 347 + 35); // the saw handle, zoomed
		game.tapSlot(0); // select the blade with arc
		game.tapZoom(); // the saw
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(300 + 35, 300 + 41); // saw the door open
		game.tap(176 + 68, 242 + 123); // leave

		game.advance(1500);
		assertEquals(2, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room3);
	}

	@Test
	public void room3() {
		Game game = Game.startRoom(3);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(349 + 37, 408 + 59); // the trash
		game.tap(284 + 75, 77 + 124); // the box
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east, now without the box
		assertEquals("gfx/room3/east_without_box.jpg", game.view());
		game.tap(349 + 37, 408 + 59); // the trash, now without the box
		assertEquals("gfx/room3/east_trash_without_box.jpg", game.view());
		game.tap(3 + 30, 372 + 30); // north
		game.tap(168 + 75, 260 + 124); // door
		game.tap(207 + 33, 199 + 37); // keypad
		game.tap(102 + 32, 314 + 32); // 7
		game.tap(172 + 32, 314 + 32); // 8
		game.tap(242 + 32, 162 + 32); // 3
		game.tap(102 + 32, 237 + 32); // 4
		game.tap(242 + 32, 237 + 32); // 6
		game.tap(102 + 32, 162 + 32); // 1: the door opens
		game.tap(141 + 96, 450); // leave, below the pads

		game.advance(1500);
		assertEquals(3, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room4);
	}

	@Test
	public void room4() {
		Game game = Game.startRoom(4);
		game.tap(279 + 32, 183 + 46); // the axe on the north wall
		game.tap(160 + 66, 144 + 111); // take it
		game.closeZoom();
		game.tapSlot(0);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(185 + 56, 237 + 38); // the planks over the safe answer first: the axe breaks them
		game.tap(185 + 56, 237 + 38); // safe
		game.tap(349 + 25, 204 + 30); // 5
		game.tap(295 + 25, 141 + 30); // 1
		game.tap(295 + 25, 204 + 30); // 4
		game.tap(295 + 25, 267 + 30); // 7
		game.tap(403 + 25, 267 + 30); // 9
		game.tap(403 + 25, 204 + 30); // 6: the safe opens
		game.tap(201 + 51, 269 + 34); // the key
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(185 + 19, 338 + 27); // lock
		game.tap(203 + 58, 296 + 70); // open the door with the key
		game.tap(159 + 70, 134 + 190); // leave

		game.advance(1500);
		assertEquals(4, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room5);
	}

	@Test
	public void room5() {
		Game game = Game.startRoom(5);
		game.tap(210 + 30, 541 + 30); // south
		game.tap(140 + 100, 203 + 90); // shooting gallery
		// Ducks cross the middle 1.5 s apart, the top row (y 199) and the bottom row (y 289) each
		// from its own side. Shoot yellow, yellow, four green and five red in a row.
		game.advance(2000);
		game.tap(241, 210); // yellow
		game.advance(1500);
		game.tap(241, 300); // yellow
		game.tap(241, 210); // green
		game.advance(1500);
		game.tap(241, 300); // green
		game.advance(1500);
		game.tap(241, 210); // green
		game.advance(1500);
		game.tap(241, 300); // green
		game.tap(241, 210); // red
		game.advance(1500);
		game.tap(241, 300); // red
		game.advance(1500);
		game.tap(241, 210); // red
		game.tap(241, 300); // red
		game.advance(3000);
		game.tap(241, 210); // red: the prize shows
		game.tap(139 + 103, 449 + 75); // the hammer in it
		game.closeZoom();
		game.tapSlot(0);
		game.tap(210 + 30, 541 + 30); // south
		game.tap(418 + 30, 372 + 30); // west
		game.tap(47 + 120, 412 + 26); // table
		game.tap(40 + 55, 282 + 42); // break the glass with the hammer
		game.tap(40 + 55, 282 + 42); // the glass
		game.closeZoom();
		game.tapSlot(0);
		game.tap(418 + 30, 372 + 30); // north
		game.tap(418 + 30, 372 + 30); // east
		game.tap(166 + 74, 223 + 61); // cut the picture with the glass
		// The turns that open the door, ending north: left, (from north) left, right, right,
		// right, left, left.
		game.tap(3 + 30, 372 + 30);
		game.tap(3 + 30, 372 + 30);
		game.tap(418 + 30, 372 + 30);
		game.tap(418 + 30, 372 + 30);
		game.tap(418 + 30, 372 + 30);
		game.tap(3 + 30, 372 + 30);
		game.tap(3 + 30, 372 + 30);
		game.tap(200 + 38, 268 + 114); // leave

		game.advance(1500);
		assertEquals(5, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room6);
	}

	@Test
	public void room6() {
		Game game = Game.startRoom(6);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(173 + 33, 421 + 40); // bucket
		game.tap(151 + 76, 347 + 61); // take it
		game.closeZoom();
		game.tapSlot(0);
		game.tap(210 + 30, 541 + 30); // west
		game.tap(280 + 19, 300 + 69); // bulb
		game.tap(175 + 50, 75 + 150); // water it
		game.tap(168 + 50, 55 + 43); // the wooden key
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tap(178 + 40, 329 + 31); // safe
		game.tap(280 + 53, 225 + 46); // B
		game.tap(93 + 53, 225 + 46); // A
		game.tap(280 + 53, 225 + 46); // B
		game.tap(93 + 53, 323 + 46); // C
		game.tap(280 + 53, 323 + 46); // D: the safe opens
		game.tap(186 + 80, 247 + 92); // the bear
		game.closeZoom();
		game.tapSlot(1);
		game.tap(3 + 30, 372 + 30); // east
		game.tap(162 + 77, 201 + 63); // picture
		game.tap(216 + 50, 153 + 45); // put the bear in
		game.tapSlot(0);
		game.tap(196 + 39, 325 + 33); // open it with the wooden key
		game.tap(195 + 46, 203 + 62); // the door key
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(189 + 60, 267 + 70); // open the door
		game.tap(171 + 68, 244 + 137); // leave

		game.advance(1500);
		assertEquals(6, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room7);
	}

	@Test
	public void room7() {
		Game game = Game.startRoom(7);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(202 + 36, 395 + 28); // safe
		game.tap(403 + 25, 267 + 30); // 9
		game.tap(349 + 25, 267 + 30); // 8
		game.tap(295 + 25, 141 + 30); // 1
		game.tap(295 + 25, 204 + 30); // 4
		game.tap(295 + 25, 267 + 30); // 7
		game.tap(295 + 25, 141 + 30); // 1: the safe opens
		game.tap(153 + 82, 325 + 42); // the pliers
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // south
		game.tap(10 + 48, 245 + 54); // books and metal
		game.tap(206 + 80, 241 + 55); // cut the metal with the pliers
		game.tapSlot(0); // select the pliers, with the metal zoomed
		game.tapZoom(); // the hook
		game.closeZoom();
		game.tapSlot(0);
		game.tap(418 + 30, 372 + 30); // west
		game.tap(418 + 30, 372 + 30); // north
		game.tap(331 + 24, 325 + 33); // mailbox
		game.tap(72 + 172, 147 + 45); // fish out the key with the hook
		game.closeZoom();
		game.tapSlot(0);
		game.tap(210 + 30, 541 + 30); // north
		game.tap(194 + 55, 315 + 60); // open the door
		game.tap(204 + 42, 270 + 111); // leave

		game.advance(1500);
		assertEquals(7, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room8);
	}

	@Test
	public void room8() {
		Game game = Game.startRoom(8);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(308 + 72, 530 + 26); // chair
		game.tap(64 + 177, 442 + 45); // the crowbar
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // south
		game.tap(127 + 108, 217 + 97); // window
		game.tap(25 + 105, 461 + 40); // open it with the crowbar
		game.tap(25 + 105, 461 + 40); // the screw
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // east
		game.tap(163 + 85, 270 + 125); // table
		game.tap(117 + 127, 189 + 70); // the safe with the screw
		game.tap(117 + 127, 189 + 70); // keypad
		game.tap(353 + 26, 246 + 31); // 5
		game.tap(410 + 26, 311 + 31); // 9
		game.tap(353 + 26, 180 + 31); // 2
		game.tap(410 + 26, 180 + 31); // 3
		game.tap(353 + 26, 246 + 31); // 5
		game.tap(296 + 26, 180 + 31); // 1: the safe opens
		game.tap(124 + 100, 288 + 62); // the key
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(155 + 50, 262 + 105); // open the door
		game.tap(155 + 50, 262 + 105); // leave

		game.advance(1500);
		assertEquals(8, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room9);
	}

	@Test
	public void room9() {
		Game game = Game.startRoom(9);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(377 + 46, 433 + 55); // move the poof
		game.tap(175 + 53, 168 + 26); // safe
		game.tap(188 + 105, 227 + 55); // its buttons
		game.tap(42 + 55, 197 + 64); // G
		game.tap(183 + 55, 197 + 64); // R
		game.tap(183 + 55, 197 + 64); // R
		game.tap(328 + 55, 197 + 64); // B
		game.tap(42 + 55, 197 + 64); // G
		game.tap(328 + 55, 197 + 64); // B
		game.tap(183 + 55, 197 + 64); // R: the safe opens
		game.tap(187 + 63, 242 + 56); // the hook
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tap(275 + 31, 395 + 50); // battery
		game.tap(193 + 54, 266 + 128); // the rod, zoomed
		game.tapSlot(0); // select the hook
		game.tapZoom(); // the long hook
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // east
		game.tap(148 + 107, 332 + 52); // aquarium
		game.tap(168 + 116, 302 + 98); // fish out the key with the long hook
		game.closeZoom();
		game.tapSlot(0);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(180 + 55, 241 + 119); // open the door
		game.tap(180 + 55, 241 + 119); // leave

		game.advance(1500);
		assertEquals(9, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room10);
	}

	@Test
	public void room10() {
		Game game = Game.startRoom(10);
		game.tap(196 + 36, 306 + 31); // door lock
		game.tap(120 + 25, 289 + 25); // 4
		game.tap(248 + 25, 349 + 25); // 9
		game.tap(120 + 25, 229 + 25); // 1
		game.tap(120 + 25, 349 + 25); // 7
		game.tap(120 + 25, 349 + 25); // 7
		game.tap(120 + 25, 349 + 25); // 7: the door opens
		game.tap(194 + 41, 430); // leave, below the pads

		game.advance(1500);
		assertEquals(10, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room11);
	}
}
