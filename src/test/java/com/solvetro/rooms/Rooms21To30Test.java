package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.scenes.stages.Room22;
import com.solvetro.rooms.scenes.stages.Room23;
import com.solvetro.rooms.scenes.stages.Room24;
import com.solvetro.rooms.scenes.stages.Room25;
import com.solvetro.rooms.scenes.stages.Room26;
import com.solvetro.rooms.scenes.stages.Room27;
import com.solvetro.rooms.scenes.stages.Room28;
import com.solvetro.rooms.scenes.stages.Room29;
import com.solvetro.rooms.scenes.stages.Room30;
import com.solvetro.rooms.scenes.stages.Room31;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms 21 to 30, each played to its end by taps at its buttons' design coordinates. */
@RunWith(RobolectricTestRunner.class)
public class Rooms21To30Test {

	@Test
	public void room21() {
		Game game = Game.startRoom(21);
		game.tap(386 + 41, 296 + 30); // wires
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(150 + 95, 222 + 82); // window
		game.tap(53 + 52, 457 + 51); // bullet
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tap(234 + 72, 333 + 50); // box
		game.tap(71 + 59, 432 + 68); // matches
		game.closeZoom();
		game.tap(211 + 114, 353 + 53); // flint
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(60 + 69, 310 + 37); // table
		game.tap(10 + 53, 227 + 69); // knife
		game.closeZoom();
		game.tap(262 + 70, 323 + 71); // saltpetre
		game.closeZoom();
		game.tap(172 + 88, 218 + 43); // rod
		game.closeZoom();
		// wires 0, bullet 1, matches 2, flint 3, knife 4, saltpetre 5, rod 6
		game.tapSlot(3);
		game.tapSlot(3);
		game.tapSlot(4);
		game.tapZoom(); // stock
		game.tapSlot(5);
		game.tapZoom(); // stock and rod
		game.tapSlot(0);
		game.tapZoom(); // and wires
		game.tapSlot(1);
		game.tapZoom(); // and matches: the gun; bullet 0, matches 1, knife 2, saltpetre 3, gun 4
		game.tapSlot(1);
		game.tapSlot(1);
		game.tapSlot(2);
		game.tapZoom(); // sulfur
		game.tapSlot(3);
		game.tapZoom(); // powder
		game.tapSlot(3);
		game.tapZoom(); // gun with powder
		game.tapSlot(0);
		game.tapZoom(); // loaded gun
		game.closeZoom();
		game.tapSlot(2);
		game.tap(3 + 30, 372 + 30); // north
		game.tap(193 + 53, 239 + 116); // shoot the door open
		game.tap(193 + 53, 239 + 116); // leave

		game.advance(1500);
		assertEquals(21, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room22);
	}

	@Test
	public void room22() {
		Game game = Game.startRoom(22);
		game.tap(210 + 27, 290 + 30); // keypad
		game.tap(183 + 27, 209 + 26); // 2
		game.tap(125 + 27, 268 + 26); // 4
		game.tap(125 + 27, 268 + 26); // 4
		game.tap(125 + 27, 209 + 26); // 1
		game.tap(183 + 27, 209 + 26); // 2
		game.tap(125 + 27, 209 + 26); // 1
		game.tap(183 + 27, 387 + 26); // 0
		game.tap(125 + 27, 209 + 26); // 1
		game.tap(125 + 27, 209 + 26); // 1: the door opens
		game.tap(192 + 47, 210 + 132); // leave

		game.advance(1500);
		assertEquals(22, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room23);
	}

	@Test
	public void room23() {
		Game game = Game.startRoom(23);
		game.tap(200 + 36, 333 + 40); // keypad
		game.tap(206 + 44, 146 + 53); // 2
		game.tap(109 + 44, 259 + 53); // 4
		game.tap(109 + 44, 259 + 53); // 4
		game.tap(304 + 44, 146 + 53); // 3
		game.tap(304 + 44, 146 + 53); // 3
		game.tap(206 + 44, 372 + 53); // 8: the door opens
		game.tap(181 + 56, 241 + 133); // leave

		game.advance(1500);
		assertEquals(23, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room24);
	}

	@Test
	public void room24() {
		Game game = Game.startRoom(24);
		game.tap(203 + 32, 232 + 33); // keypad
		game.tap(241 + 30, 237 + 30); // 8
		game.tap(178 + 30, 237 + 30); // 9
		game.tap(241 + 30, 368 + 30); // 2
		game.tap(178 + 30, 300 + 30); // 6
		game.tap(304 + 30, 237 + 30); // 7
		game.tap(304 + 30, 368 + 30); // 1: the door opens
		game.tap(176 + 58, 102 + 140); // leave

		game.advance(1500);
		assertEquals(24, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room25);
	}

	@Test
	public void room25() {
		Game game = Game.startRoom(25);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(271 + 56, 463 + 49); // the parts
		game.tap(182 + 52, 117 + 52); // green
		game.closeZoom();
		game.tap(27 + 50, 138 + 46); // red
		game.closeZoom();
		game.tap(54 + 50, 395 + 50); // rose
		game.closeZoom();
		game.tap(317 + 34, 116 + 49); // blue
		game.closeZoom();
		game.tap(339 + 39, 278 + 43); // purple
		game.closeZoom();
		game.tap(246 + 62, 411 + 55); // rectangle
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(127 + 50, 370 + 45); // the pictures
		game.tap(333 + 33, 387 + 66); // the paper, with the orange stick
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(121 + 111, 233 + 93); // window
		game.tap(343 + 27, 529 + 17); // yellow
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(210 + 30, 541 + 30); // north
		game.tap(207 + 33, 292 + 66); // the pad
		// green 0, red 1, rose 2, blue 3, purple 4, rectangle 5, orange 6, paper 7, yellow 8
		game.tapSlot(6);
		game.tap(70 + 173, 123 + 172); // orange
		for (int i = 0; i < 5; i++) {
			game.tapSlot(0);
			game.tap(70 + 173, 123 + 172); // green, red, rose, blue, purple
		}
		game.tapSlot(2);
		game.tap(70 + 173, 123 + 172); // yellow
		game.tapSlot(0);
		game.tap(70 + 173, 123 + 172); // rectangle: the door opens
		game.tap(184 + 56, 241 + 133); // leave

		game.advance(1500);
		assertEquals(25, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room26);
	}

	@Test
	public void room26() {
		Game game = Game.startRoom(26);
		game.tap(3 + 30, 372 + 30); // east
		game.tap(418 + 30, 372 + 30); // right, back to north
		game.tap(179 + 30, 319 + 30); // keypad
		game.tap(206 + 37, 263 + 38); // 5
		game.tap(128 + 37, 263 + 38); // 4
		game.tap(206 + 37, 263 + 38); // 5
		game.tap(206 + 37, 348 + 38); // 8
		game.tap(285 + 37, 348 + 38); // 9
		game.tap(128 + 37, 263 + 38); // 4: the door opens
		game.tap(205 + 47, 238 + 132); // leave

		game.advance(1500);
		assertEquals(26, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room27);
	}

	@Test
	public void room27() {
		Game game = Game.startRoom(27);
		game.tap(210 + 30, 541 + 30); // south
		game.tap(260 + 41, 355 + 27); // window
		game.tap(168 + 87, 365 + 60); // knife
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tap(167 + 42, 245 + 35); // box
		game.tap(130 + 43, 288 + 56); // key
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tapSlot(0);
		game.tap(182 + 58, 227 + 133); // cut the door with the knife
		game.tapSlot(0);
		game.tap(308 + 25, 265 + 32); // the flap
		game.tap(95 + 137, 114 + 236); // open it with the key
		int[] x = {135, 202, 270};
		int[] y = {168, 235, 303, 371};
		// slide the blocks at these cells (row * 3 + column) into the gap, one after another
		for (int cell : new int[] {10, 7, 8, 5, 4, 3, 0, 1, 2, 5, 4, 3, 0, 1, 4, 5, 2}) {
			game.tap(x[cell % 3] + 33, y[cell / 3] + 33);
			game.advance(300);
		}
		game.tap(418 + 30, 372 + 30); // east
		game.tap(369 + 27, 239 + 32); // the switch board
		game.tap(166 + 67, 189 + 116); // power on
		game.tap(210 + 30, 541 + 30); // east
		game.tap(267 + 37, 303 + 41); // blade
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(152 + 44, 473 + 41); // the grinder
		game.tapSlot(0);
		game.tapZoom(); // the grinder with its blade
		game.closeZoom();
		game.tapSlot(0);
		game.tap(418 + 30, 372 + 30); // north
		game.tap(182 + 58, 227 + 133); // cut the door open
		game.tap(182 + 58, 227 + 133); // leave

		game.advance(1500);
		assertEquals(27, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room28);
	}

	@Test
	public void room28() {
		Game game = Game.startRoom(28);
		int red = 145 + 31, blue = 213 + 28, yellow = 274 + 28;
		game.tap(418 + 30, 372 + 30); // east
		game.tap(126 + 68, 350 + 41); // table
		for (int i = 0; i < 11; i++) {
			game.tap(151 + 111, 258 + 73); // an empty bottle
			game.closeZoom();
		}
		game.tap(210 + 30, 541 + 30); // east
		game.tap(210 + 30, 541 + 30); // west
		game.tap(233 + 56, 308 + 64); // sink
		// Each fill takes the first empty bottle to a plug. Then, from slot n on, blue, red, yellow
		// and red mix into violet (blue and red give green, with yellow baby blue, with red violet),
		// and blue, red, yellow and that violet into black the same way (baby blue and violet).
		for (int plug : new int[] {blue, red, yellow, red, blue, red, yellow}) {
			game.tapSlot(0);
			game.tap(plug, 280);
			game.closeZoom();
		}
		for (int n : new int[] {4, 4}) {
			game.tapSlot(n);
			game.tapSlot(n);
			game.tapSlot(n + 1);
			game.tapZoom();
			game.tapSlot(n);
			game.tapZoom();
			game.tapSlot(n);
			game.tapZoom();
		}
		game.closeZoom(); // black, after the four empty bottles
		for (int plug : new int[] {blue, red, yellow, red}) {
			game.tapSlot(0);
			game.tap(plug, 280);
			game.closeZoom();
		}
		game.tapSlot(1);
		game.tapSlot(1);
		game.tapSlot(2);
		game.tapZoom();
		game.tapSlot(1);
		game.tapZoom();
		game.tapSlot(1);
		game.tapZoom(); // violet
		game.tapSlot(0);
		game.tapZoom(); // with black: white
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(126 + 68, 350 + 41); // table
		for (int i = 0; i < 7; i++) {
			game.tap(151 + 111, 258 + 73); // an empty bottle
			game.closeZoom();
		}
		game.tap(210 + 30, 541 + 30); // east
		game.tap(210 + 30, 541 + 30); // west
		game.tap(233 + 56, 308 + 64); // sink
		for (int plug : new int[] {blue, red, yellow, red, blue, red, yellow}) {
			game.tapSlot(1); // after white
			game.tap(plug, 280);
			game.closeZoom();
		}
		for (int n : new int[] {1, 1}) {
			game.tapSlot(n);
			game.tapSlot(n);
			game.tapSlot(n + 1);
			game.tapZoom();
			game.tapSlot(n);
			game.tapZoom();
			game.tapSlot(n);
			game.tapZoom();
		}
		game.tapSlot(0);
		game.tapZoom(); // black with white: acid
		game.closeZoom();
		game.tapSlot(0);
		game.tap(210 + 30, 541 + 30); // west
		game.tap(418 + 30, 372 + 30); // north
		game.tap(156 + 30, 331 + 41); // the lock
		game.tap(180 + 53, 241 + 135); // leave

		game.advance(1500);
		assertEquals(28, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room29);
	}

	@Test
	public void room29() {
		Game game = Game.startRoom(29);
		game.tap(270 + 32, 476 + 32); // knife
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // west
		game.tap(82 + 30, 235 + 90); // robe
		game.closeZoom();
		game.tap(122 + 61, 429 + 49); // TV
		game.closeZoom();
		game.tapSlot(0);
		game.tapSlot(0);
		game.tapSlot(1);
		game.tapZoom(); // knife and robe: rags
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(272 + 30, 401 + 65); // sledge hammer
		game.tapSlot(0);
		game.tapZoom(); // hammer and TV: frame; rags 0, hammer 1, frame 2
		game.tapSlot(0);
		game.tapZoom(); // rags and frame: sieve
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(147 + 35, 388 + 50); // pail
		game.closeZoom();
		game.tapSlot(2);
		game.tap(151 + 78, 494 + 29); // dirt in the pail
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // west
		game.tap(287 + 64, 350 + 41); // aquarium
		game.tapSlot(1);
		game.tap(57 + 179, 128 + 73); // sieve
		game.tapSlot(1);
		game.tap(57 + 179, 128 + 73); // dirt
		game.tap(57 + 179, 128 + 73); // gold
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(104 + 47, 341 + 48); // the machine
		game.tapSlot(1);
		game.tap(178 + 67, 249 + 72); // gold
		game.tapSlot(0);
		game.tap(178 + 67, 249 + 72); // hammer
		game.tap(178 + 67, 249 + 72); // money
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tap(160 + 79, 240 + 87); // door
		game.tapSlot(0);
		game.tap(166 + 71, 227 + 70); // pay
		game.tap(166 + 72, 181 + 154); // leave

		game.advance(1500);
		assertEquals(29, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room30);
	}

	@Test
	public void room30() {
		Game game = Game.startRoom(30);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(334 + 42, 290 + 59); // coat
		game.closeZoom();
		game.tap(295 + 72, 493 + 21); // drawer
		game.tap(17 + 150, 187 + 33); // knife
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(111 + 52, 357 + 50); // bureau
		game.tap(128 + 53, 55 + 48); // matches
		game.closeZoom();
		game.tapSlot(0);
		game.tapSlot(0);
		game.tapSlot(1);
		game.tapZoom(); // coat and knife: wire; knife 0, matches 1, wire 2
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tapSlot(0);
		game.tap(361 + 49, 58 + 36); // cut the curtain
		game.closeZoom();
		game.tap(237 + 76, 496 + 48); // hay
		game.tapSlot(1);
		game.tap(89 + 144, 111 + 165); // burn it
		game.tap(125 + 73, 205 + 79); // hook
		game.tapSlot(2);
		game.tapZoom(); // curtain and hook
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tapSlot(2);
		game.tap(269 + 44, 43 + 38); // on the scales
		game.tap(92 + 58, 477 + 41); // the hole
		game.tap(62 + 58, 378 + 41); // key
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tap(3 + 30, 372 + 30); // west
		game.tap(111 + 52, 357 + 50); // bureau
		game.tapSlot(2);
		game.tap(280 + 40, 89 + 38); // unlock it
		game.tap(210 + 30, 541 + 30); // west
		game.tap(111 + 52, 357 + 50); // the bureau, still open
		game.tap(214 + 96, 173 + 71); // tube
		game.tapSlot(1);
		game.tapZoom(); // wire and tube: helix
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // north
		game.tap(211 + 28, 340 + 30); // pad
		game.tapSlot(1);
		game.tap(28 + 34, 159 + 110); // helix
		game.tap(182 + 57, 241 + 130); // leave

		game.advance(1500);
		assertEquals(30, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room31);
	}
}
