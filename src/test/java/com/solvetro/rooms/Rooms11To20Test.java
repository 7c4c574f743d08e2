package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.scenes.stages.Room12NEW;
import com.solvetro.rooms.scenes.stages.Room13;
import com.solvetro.rooms.scenes.stages.Room14;
import com.solvetro.rooms.scenes.stages.Room15;
import com.solvetro.rooms.scenes.stages.Room16;
import com.solvetro.rooms.scenes.stages.Room17;
import com.solvetro.rooms.scenes.stages.Room18;
import com.solvetro.rooms.scenes.stages.Room19;
import com.solvetro.rooms.scenes.stages.Room20;
import com.solvetro.rooms.scenes.stages.Room21;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms 11 to 20, each played to its end by taps at its buttons' design coordinates. */
@RunWith(RobolectricTestRunner.class)
public class Rooms11To20Test {

	@Test
	public void room11() {
		Game game = Game.startRoom(11);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(34 + 59, 422 + 35); // the safe
		game.tap(3 + 57, 218 + 51); // the coin
		game.closeZoom();
		game.tap(152 + 65, 146 + 60); // the pad
		for (float[] pad : new float[][] { { 296, 247 }, { 351, 247 }, { 296, 184 }, { 351, 184 }, { 296, 310 }, { 406, 310 } }) {
			game.tap(pad[0] + 25, pad[1] + 30); // 451279
		}
		game.tap(173 + 65, 182 + 60); // the first form half
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(149 + 93, 298 + 57); // the window
		game.tap(97 + 30, 440 + 30); // the knife
		game.closeZoom();
		game.tap(328 + 36, 380 + 32); // the spoon
		game.closeZoom();
		game.tapSlot(2); // the knife
		game.tap(153 + 85, 420 + 71); // the pie gives the second form half
		game.tapSlot(1); // the first half, with the second zoomed
		game.tapZoom(); // the form
		game.tapSlot(1);
		game.tapSlot(1); // zoom the spoon
		game.tapSlot(0); // the coin
		game.tapZoom(); // the spoon with the coin
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(418 + 30, 372 + 30); // west
		game.tapSlot(1);
		game.tap(172 + 30, 274 + 30); // melt the coin on the fire
		game.tapSlot(0); // the form, with the molten metal zoomed
		game.tapZoom(); // the key
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // north
		game.tapSlot(0);
		game.tap(181 + 54, 249 + 127); // open the door
		game.tap(181 + 54, 249 + 127); // leave

		game.advance(1500);
		assertEquals(11, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room12NEW);
	}

	@Test
	public void room12() {
		Game game = Game.startRoom(12);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(253 + 70, 341 + 31); // the safe
		game.tap(20 + 68, 410 + 75); // the hammer
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(72 + 30, 71 + 25); // the ceiling
		game.tap(114 + 70, 76 + 58); // the rubber cup
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(91 + 117, 388 + 49); // the tiles
		game.tapSlot(0); // the hammer, kept selected for the tiles 111223333
		float[][] pads = { { 191, 317 }, { 215, 269 }, { 240, 222 } };
		for (char c : "111223333".toCharArray()) {
			game.tap(pads[c - '1'][0] + 24, pads[c - '1'][1] + 24);
		}
		game.tap(237 + 25, 268 + 25); // the right rune
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(117 + 59, 417 + 39); // under the sink
		game.tap(178 + 49, 198 + 99); // the stick, zoomed
		game.tapSlot(0); // the rubber cup
		game.tapZoom(); // the plunger
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(119 + 60, 312 + 36); // the sink
		game.tapSlot(1); // the plunger
		game.tap(134 + 128, 249 + 86); // drain it
		game.tap(81 + 51, 490 + 51); // the left rune
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // west
		game.tap(253 + 70, 341 + 31); // the safe
		game.tap(173 + 105, 309 + 84); // its pad
		game.tapSlot(1); // the left rune
		game.tap(23 + 66, 155 + 102); // set it
		game.tapSlot(0); // the right rune
		game.tap(323 + 66, 155 + 102); // the safe opens
		game.tap(176 + 60, 362 + 48); // the key
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // north
		game.tapSlot(0);
		game.tap(234 + 54, 205 + 158); // the door opens
		game.tap(234 + 54, 205 + 158); // leave

		game.advance(1500);
		assertEquals(12, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room13);
	}

	@Test
	public void room13() {
		Game game = Game.startRoom(13);
		game.tap(3 + 30, 372 + 30); // view 2
		game.tap(277 + 45, 212 + 32); // O
		game.tap(120 + 43, 215 + 30); // P
		game.tap(116 + 31, 284 + 35); // B
		game.tap(3 + 30, 372 + 30); // view 7
		game.tap(155 + 88, 183 + 168); // view 6
		game.tap(3 + 30, 372 + 30); // view 5
		game.tap(180 + 55, 207 + 41); // S
		game.tap(306 + 36, 206 + 45); // D
		game.tap(418 + 30, 372 + 30); // view 6
		game.tap(50 + 26, 188 + 27); // Y
		game.tap(178 + 31, 257 + 31); // J
		game.tap(337 + 24, 252 + 30); // X
		game.tap(418 + 30, 372 + 30); // view 3
		game.tap(246 + 26, 353 + 24); // W
		game.tap(418 + 30, 372 + 30); // view 1
		game.tap(140 + 104, 211 + 167); // north
		game.tap(418 + 30, 372 + 30); // view 4
		game.tap(284 + 25, 290 + 24); // O
		game.tap(225 + 25, 347 + 24); // A
		game.tap(136 + 36, 195 + 45); // F
		game.tap(3 + 30, 372 + 30); // north
		game.tap(187 + 50, 250 + 112); // leave

		game.advance(1500);
		assertEquals(13, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room14);
	}

	@Test
	public void room14() {
		Game game = Game.startRoom(14);
		game.tap(110 + 41, 294 + 49); // the keypad
		game.tap(238 + 35, 277 + 34); // 9
		game.tap(238 + 35, 502 + 32); // _
		game.tap(238 + 35, 277 + 34); // 9
		game.tap(318 + 33, 278 + 71); // +
		game.tap(238 + 35, 277 + 34); // 9
		game.tap(162 + 35, 198 + 34); // /
		game.tap(238 + 35, 277 + 34); // 9
		game.tap(93 + 56, 221 + 145); // leave

		game.advance(1500);
		assertEquals(14, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room15);
	}

	@Test
	public void room15() {
		Game game = Game.startRoom(15);
		game.tap(160 + 41, 304 + 49); // the keypad
		for (float[] key : new float[][] { { 182, 15 }, { 182, 15 }, { 265, 15 }, { 182, 160 }, { 98, 15 }, { 265, 87 } }) {
			game.tap(key[0] + 38, key[1] + 31); // 223816
		}
		game.tap(185 + 53, 245 + 129); // leave

		game.advance(1500);
		assertEquals(15, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room16);
	}

	@Test
	public void room16() {
		Game game = Game.startRoom(16);
		game.tap(180 + 51, 303 + 38); // the dial
		// A symbol is entered where the key turns back: right to O, left to U, right to A, left to U.
		for (int[] turns : new int[][] { { 347, 8 }, { 31, 2 }, { 347, 4 }, { 31, 4 } }) {
			for (int i = 0; i < turns[1]; i++) {
				game.tap(turns[0] + 55, 180 + 55);
			}
		}
		game.tap(181 + 50, 249 + 126); // leave

		game.advance(1500);
		assertEquals(16, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room17);
	}

	@Test
	public void room17() {
		Game game = Game.startRoom(17);
		game.tap(205 + 35, 315 + 30); // the keypad
		for (char c : "674359".toCharArray()) {
			game.tap(45 + 137 * ((c - '1') % 3) + 56, 112 + 139 * ((c - '1') / 3) + 52);
		}
		game.tap(192 + 47, 254 + 128); // leave

		game.advance(1500);
		assertEquals(17, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room18);
	}

	@Test
	public void room18() {
		Game game = Game.startRoom(18);
		game.tap(197 + 37, 331 + 39); // the door's keypad
		game.tap(20 + 55, 135 + 34); // 0
		game.tap(143 + 55, 215 + 39); // 5
		game.tap(376 + 37, 404 + 37); // G
		game.tap(142 + 55, 404 + 35); // D
		game.tap(262 + 55, 135 + 34); // 2
		game.tap(20 + 55, 406 + 37); // C
		game.tap(183 + 53, 244 + 130); // leave

		game.advance(1500);
		assertEquals(18, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room19);
	}

	@Test
	public void room19() {
		Game game = Game.startRoom(19);
		game.tap(195 + 44, 417 + 33); // the keypad
		for (char c : "041532".toCharArray()) {
			game.tap(23 + 152.5f * ((c - '0') % 3) + 64, 135 + 166 * ((c - '0') / 3) + 72);
		}
		game.tap(190 + 52, 245 + 131); // leave

		game.advance(1500);
		assertEquals(19, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room20);
	}

	@Test
	public void room20() {
		Game game = Game.startRoom(20);
		game.tap(210 + 30, 541 + 30); // south, the sixteen pads
		float[] x = { 52, 144, 236, 331, 51, 145, 236, 332, 50, 144, 236, 332, 50, 144, 235, 330 };
		float[] y = { 63, 63, 63, 63, 155.5f, 155.2f, 154, 155, 246, 248, 248, 248, 340, 340, 340, 340 };
		// Pad j shows tile 15 - j: swap each pair of pads through the inventory. A taken tile opens
		// zoomed, and the zoom's close area, over pad 7, answers before the pads: close it each time.
		for (int j = 0; j < 8; j++) {
			game.tap(x[j] + 50, y[j] + 50); // tile 15 - j to slot 0
			game.closeZoom();
			game.tap(x[15 - j] + 50, y[15 - j] + 50); // tile j to slot 1
			game.closeZoom();
			game.tapSlot(1);
			game.tap(x[j] + 50, y[j] + 50);
			game.tapSlot(0);
			game.tap(x[15 - j] + 50, y[15 - j] + 50);
		}
		game.tap(187 + 49, 232 + 115); // leave

		game.advance(1500);
		assertEquals(20, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room21);
	}
}
