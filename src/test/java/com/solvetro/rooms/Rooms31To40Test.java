package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.solvetro.rooms.scenes.stages.Room32;
import com.solvetro.rooms.scenes.stages.Room33;
import com.solvetro.rooms.scenes.stages.Room34;
import com.solvetro.rooms.scenes.stages.Room35;
import com.solvetro.rooms.scenes.stages.Room36;
import com.solvetro.rooms.scenes.stages.Room37;
import com.solvetro.rooms.scenes.stages.Room38;
import com.solvetro.rooms.scenes.stages.Room39;
import com.solvetro.rooms.scenes.stages.Room40;
import com.solvetro.rooms.scenes.stages.Room41;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms 31 to 40, each played to its end by taps at its buttons' design coordinates. */
@RunWith(RobolectricTestRunner.class)
public class Rooms31To40Test {

	@Test
	public void room31() {
		Game game = Game.startRoom(31);
		game.tap(33, 402); // west
		game.tap(78 + 64, 375 + 83); // the dry bush
		game.tap(188 + 50, 319 + 75); // the stick
		game.closeZoom();
		game.tap(240, 571); // back to the west
		game.tap(326 + 42, 238 + 76); // the confection
		game.tap(265 + 52, 231 + 35); // the candy
		game.closeZoom();
		game.tap(240, 571);
		game.tap(33, 402); // south
		game.tap(188 + 54, 219 + 75); // the window
		game.tapSlot(1); // the candy
		game.tap(128 + 118, 172 + 135); // give it to the horse
		game.tap(128 + 118, 172 + 135); // the good horse
		game.tap(128 + 118, 172 + 135); // its tail
		game.tapSlot(0); // select the stick, with the tail zoomed
		game.tapZoom(); // the bow
		game.closeZoom();
		game.tapSlot(0);
		game.tap(33, 402); // east
		game.tap(92 + 39, 329 + 88); // play the violin: the safe opens
		game.tap(190 + 37, 278 + 23); // the key
		game.closeZoom();
		game.tapSlot(0);
		game.tap(33, 402); // north
		game.tap(193 + 44, 237 + 113); // open the door with the key
		game.tap(193 + 44, 237 + 113); // leave

		game.advance(1500);
		assertEquals(31, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room32);
	}

	@Test
	public void room32() {
		Game game = Game.startRoom(32);
		game.tap(33, 402); // west
		game.tap(59 + 62, 380 + 39); // the table
		game.tap(366 + 37, 325 + 46); // the screw
		game.closeZoom();
		game.tap(33, 402); // south
		game.tapSlot(0);
		game.tap(240, 58 + 25); // unscrew the curtain rail
		game.closeZoom();
		game.tapSlot(0); // the curtain
		game.tap(33, 402); // east
		game.tap(147 + 97, 281 + 88); // the panel slides up
		game.advance(550); // it holds on top for 0.3 s
		game.tap(146 + 98, 284 + 180); // hang the curtain under it
		game.tap(208 + 35, 327 + 30); // the mixer
		for (int i = 0; i < 3; i++) { // code 3201: the first slider three steps down, following it
			game.tap(102 + 21, 254 + 23 * i + 16);
		}
		game.tap(167 + 21, 254 + 16); // the second two
		game.tap(167 + 21, 277 + 16);
		game.tap(285 + 21, 254 + 16); // the fourth one: the light turns green
		game.tap(33, 402); // north
		game.tap(204 + 34, 285 + 38); // the pad
		game.tap(90 + 46, 143 + 42); // 1
		game.tap(297 + 46, 254 + 42); // 2
		game.tap(297 + 46, 361 + 42); // 3
		game.tap(195 + 46, 254 + 42); // 4: the door opens
		game.tap(194 + 45, 255 + 124); // leave

		game.advance(1500);
		assertEquals(32, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room33);
	}

	@Test
	public void room33() {
		Game game = Game.startRoom(33);
		game.tap(33, 402); // west
		for (int i = 0; i < 6; i++) { // the sixth bottle from the shelf holds the key
			game.tap(150 + 55, 460 + 38);
			game.closeZoom();
		}
		game.tap(33, 402); // south
		for (int i = 0; i < 3; i++) { // water in three plain bottles
			game.tapSlot(0);
			game.tap(132 + 110, 465 + 46);
			game.closeZoom();
		}
		game.tapSlot(2); // and in the bottle with the key
		game.tap(132 + 110, 465 + 46);
		game.closeZoom();
		game.tap(33, 402); // east
		for (int i = 0; i < 3; i++) { // three bottles of water weigh the balance down
			game.tapSlot(2);
			game.tap(265 + 25, 255 + 37);
		}
		game.tap(78 + 47, 259 + 42); // the freezer
		game.tapSlot(2);
		game.tap(78 + 163, 182 + 135); // freeze the bottle with the key
		game.tap(240, 571);
		game.tap(78 + 47, 259 + 42); // the key, out of the ice
		game.closeZoom();
		game.tap(240, 571);
		game.tap(240, 571); // west
		game.tap(114 + 38, 224 + 55); // the shelf
		game.tapSlot(2);
		game.tap(260 + 53, 250 + 46); // unlock the locker
		game.tap(240, 571); // west
		game.tap(114 + 38, 224 + 55); // the shelf, with the locker open
		game.tap(174 + 59, 381 + 42); // the knife
		game.closeZoom();
		game.tap(33, 402); // south
		game.tapSlot(2);
		game.tap(55 + 186, 113 + 147); // cut the rope
		game.closeZoom();
		game.tap(448, 402); // west
		game.tap(284 + 33, 273 + 27); // the safe, open since the balance went down
		game.tapSlot(3);
		game.tap(102 + 137, 237 + 80); // pull it with the rope
		game.tap(102 + 137, 237 + 80); // the red button
		game.tap(176 + 64, 224 + 137); // leave

		game.advance(1500);
		assertEquals(33, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room34);
	}

	@Test
	public void room34() {
		Game game = Game.startRoom(34);
		game.tap(265 + 30, 346 + 25); // the screw's handle
		game.closeZoom();
		game.tap(33, 402); // west
		game.tap(180 + 101, 413 + 22); // behind the log
		game.tap(141 + 98, 164 + 51); // the screw's stick
		game.tapSlot(0);
		game.tapZoom(); // the screw
		game.closeZoom();
		game.tap(240, 571);
		game.tap(33, 402); // south
		game.tap(87 + 31, 402 + 70); // behind the well
		game.tap(67 + 46, 400 + 60); // the blade
		game.closeZoom();
		game.tap(240, 571);
		game.tap(353 + 29, 479 + 25); // the hands
		game.closeZoom();
		game.tap(33, 402); // east
		game.tap(96 + 109, 265 + 71); // the table
		game.tap(42 + 41, 315 + 43); // the saw's handle
		game.tapSlot(1);
		game.tapZoom(); // blade and handle
		game.closeZoom();
		game.tapSlot(0);
		game.tap(165 + 123, 334 + 68); // the bolts, with the screw
		game.tapSlot(2);
		game.tapZoom(); // the saw's parts
		game.tapSlot(0);
		game.tapZoom(); // the hand saw
		game.closeZoom();
		game.tap(33, 402); // north
		game.tap(33, 402); // west
		game.tapSlot(2);
		game.tap(180 + 101, 413 + 22); // saw the log
		game.tapSlot(1);
		game.tapZoom(); // the log with the hands
		game.closeZoom();
		game.tap(33, 402); // south
		game.tapSlot(1);
		game.tap(122 + 113, 120 + 40); // into the well
		game.tap(329 + 43, 532 + 30); // the rope
		game.tap(50 + 30, 84 + 50); // the bucket
		game.tap(182 + 53, 274 + 52); // the key
		game.closeZoom();
		game.tap(240, 571);
		game.tap(240, 571); // north
		game.tapSlot(1);
		game.tap(293 + 32, 250 + 41); // open the door
		game.tap(135 + 99, 214 + 152); // leave

		game.advance(1500);
		assertEquals(34, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room35);
	}

	@Test
	public void room35() {
		Game game = Game.startRoom(35);
		game.tap(33, 402); // west
		game.tap(33, 402); // south
		game.tap(279 + 31, 316 + 50); // the rag
		game.closeZoom();
		game.tap(448, 402); // west
		game.tapSlot(0);
		game.tap(29 + 210, 145 + 50); // wipe the wall: the computer's code shows
		game.tap(33, 402); // south
		game.tap(150 + 52, 260 + 52); // the computer: 4, 7, 1
		game.tap(321 + 36, 268 + 33);
		game.tap(244 + 36, 338 + 33);
		game.tap(90 + 36, 268 + 33);
		game.tap(153 + 109, 215 + 120); // the awl and the scheme
		game.closeZoom();
		game.tap(33, 402); // east
		game.tapSlot(1); // the awl
		game.tap(174 + 66, 144 + 73); // the lamp and the screwdriver
		game.closeZoom();
		game.tapSlot(3);
		game.tapSlot(3); // zoom the lamp
		game.tapSlot(0);
		game.tapZoom(); // with the rag: the gin
		game.tapSlot(1);
		game.tapZoom(); // the scheme with the gin: button 5
		game.tapSlot(3);
		game.tapSlot(3); // zoom the gin again
		game.tapSlot(1);
		game.tapZoom(); // button 7
		game.closeZoom();
		game.tap(33, 402); // north
		game.tap(108 + 56, 269 + 56); // the pad
		game.tapSlot(2);
		game.tap(244 + 49, 65 + 51); // the screwdriver in its slot
		game.tap(17 + 39, 292 + 39); // the red button lifts the cover
		game.tapSlot(4);
		game.tap(233 + 27, 268 + 28); // button 5
		game.tapSlot(5);
		game.tap(163 + 27, 328 + 28); // button 7
		game.drag(160, 536, 405, 536, 10); // the runner, all the way right
		game.tap(282 + 27, 328 + 28); // 9
		game.tap(223 + 27, 268 + 28); // 5
		game.tap(163 + 27, 328 + 28); // 7: the door opens
		game.tap(96 + 142, 181 + 140); // leave

		game.advance(1500);
		assertEquals(35, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room36);
	}

	@Test
	public void room36() {
		Game game = Game.startRoom(36);
		game.tap(448, 402); // east
		game.tap(72 + 54, 458 + 43); // the rope
		game.closeZoom();
		game.tap(218 + 45, 420 + 60); // the lamp
		game.closeZoom();
		game.tap(448, 402); // south
		game.tapSlot(1);
		game.tap(111 + 113, 465 + 52); // the lamp hangs no cable and stays
		game.tapSlot(0);
		game.tap(111 + 113, 465 + 52); // the rope: open the hole
		game.tap(448, 402); // west
		game.tap(218 + 79, 316 + 105); // the spades
		game.closeZoom();
		game.tap(33, 402); // south
		game.tapSlot(0);
		game.tap(111 + 113, 465 + 52); // down the hole with the lamp
		game.tapSlot(3); // the wooden spade
		// The code's trail, one letter for each dig through the wall and back, by the way faced.
		game.tap(240, 290); // T
		game.tap(240, 290);
		int[] turns = {448, 448, 448, 33, 33, 33, 448}; // to R, B, L, B, R, T, R
		int[] digs = {4, 3, 1, 2, 3, 3, 2};
		for (int i = 0; i < turns.length; i++) {
			game.tap(turns[i], 402);
			for (int j = 0; j < digs[i]; j++) {
				game.tap(240, 290);
				game.tap(240, 290);
			}
		}
		game.tapSlot(1);
		game.tap(136 + 93, 435 + 53); // the coloured spade at the monster
		game.tapSlot(1);
		game.tap(188 + 53, 208 + 112); // the metal spade at the door
		game.tap(188 + 53, 208 + 112); // leave

		game.advance(1500);
		assertEquals(36, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room37);
	}

	@Test
	public void room37() {
		Game game = Game.startRoom(37);
		game.tap(448, 402); // east
		game.tap(74 + 66, 400 + 22); // the hammer
		game.closeZoom();
		game.tap(100 + 74, 327 + 29); // the cheese board
		game.tap(72 + 164, 440 + 43); // the cheese
		game.closeZoom();
		game.tap(240, 571);
		game.tap(240, 571); // west
		game.tapSlot(0);
		game.tap(117 + 46, 246 + 58); // break the wall with the hammer
		game.tap(117 + 46, 246 + 58); // the caged dog
		game.closeZoom();
		game.tap(277 + 79, 260 + 115); // the table
		game.tap(28 + 48, 135 + 56); // the nuts
		game.closeZoom();
		game.tapSlot(0);
		game.tap(131 + 38, 135 + 57); // poison the cheese
		game.closeZoom();
		game.tap(33, 402); // south
		game.tap(148 + 84, 292 + 58); // the window
		game.tapSlot(1);
		game.tap(168 + 64, 371 + 44); // nuts for the bird
		game.tap(240, 571);
		game.tap(179 + 60, 448 + 42); // the net
		game.closeZoom();
		game.tapSlot(2);
		game.tap(167 + 52, 295 + 52); // catch the bird: the key
		game.tapSlot(0);
		game.tapZoom(); // free the dog
		game.closeZoom();
		game.tap(33, 402); // east
		game.tap(348 + 34, 459 + 31); // the hole
		game.tapSlot(0);
		game.tap(264 + 76, 384 + 66); // the poisoned cheese
		game.tap(240, 571);
		game.tap(348 + 34, 459 + 31); // the rat
		game.tap(264 + 76, 384 + 66);
		game.closeZoom();
		game.tap(33, 402); // north
		game.tapSlot(1);
		game.tap(215 + 36, 316 + 65); // the rat for the triton
		game.tapSlot(0);
		game.tap(207 + 33, 432 + 35); // the dog in the dog hole: the door key
		game.closeZoom();
		game.tapSlot(0);
		game.tap(193 + 45, 253 + 37); // open the door
		game.tap(193 + 45, 253 + 129); // leave

		game.advance(1500);
		assertEquals(37, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room38);
	}

	@Test
	public void room38() {
		Game game = Game.startRoom(38);
		game.tap(448, 402); // east: the colour pad
		float[][] tiles = {{130, 188}, {186, 188}, {242, 188}, {298, 188}, {298, 243}, {298, 300}, {298, 356},
				{242, 356}, {186, 356}, {130, 356}, {130, 300}, {130, 243}};
		String code = "GRRGBYYGBRYB";
		for (int i = 0; i < tiles.length; i++) { // each tap moves a tile one colour on through W, G, R, B, Y
			for (int n = "WGRBY".indexOf(code.charAt(i)); n > 0; n--) {
				game.tap(tiles[i][0] + 26, tiles[i][1] + 26);
			}
		}
		game.tap(33, 402); // north
		game.tap(156 + 86, 275 + 165); // the door
		game.tap(156 + 86, 275 + 165); // leave

		game.advance(1500);
		assertEquals(38, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room39);
	}

	@Test
	public void room39() {
		Game game = Game.startRoom(39);
		game.tap(129 + 36, 163 + 23); // the hammer's head
		game.closeZoom();
		game.tap(448, 402); // east
		game.tap(50 + 47, 328 + 97); // the safe
		game.tap(50 + 38, 122 + 147); // the hammer's stick
		game.tapSlot(0);
		game.tapZoom(); // the hammer
		game.closeZoom();
		game.tap(162 + 86, 66 + 151); // the safe's lock
		// The code -3, 4, -2, 7 counts quarter turns of the handle, left -1 and right +1.
		int[] turns = {-3, 7, -6, 9};
		for (int t : turns) {
			for (int i = 0; i < Math.abs(t); i++) {
				game.tap(t < 0 ? 20 + 51 : 160 + 51, 207 + 113);
				game.advance(600);
			}
		}
		game.tap(164 + 64, 259 + 54); // the stake
		game.closeZoom();
		game.tap(448, 402); // south
		game.tap(207 + 56, 288 + 100); // the stone
		game.tapSlot(1);
		game.tap(275 + 32, 395 + 32); // the stake in the stone
		game.tapSlot(0);
		game.tap(275 + 32, 395 + 32); // break it with the hammer: the sword
		game.closeZoom();
		game.tap(240, 571); // north
		game.tapSlot(0);
		game.tap(288 + 34, 252 + 41); // open the door with the sword
		game.tap(171 + 70, 241 + 133); // leave

		game.advance(1500);
		assertEquals(39, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room40);
	}

	@Test
	public void room40() {
		Game game = Game.startRoom(40);
		game.tap(33, 402); // west
		game.tap(153 + 29, 466 + 21); // the cable
		game.closeZoom();
		game.tap(349 + 25, 398 + 56); // the umbrella
		game.closeZoom();
		game.tap(146 + 80, 365 + 32); // the table
		game.tap(184 + 45, 305 + 60); // the pen
		game.closeZoom();
		game.tap(33, 402); // south
		game.tap(305 + 21, 310 + 45); // the vodka
		game.closeZoom();
		game.tap(201 + 58, 455 + 48); // the straw
		game.tapSlot(3);
		game.tapZoom(); // straw and vodka
		game.closeZoom();
		game.tap(33, 402); // east
		game.tap(250 + 38, 200 + 52); // the watch
		game.closeZoom();
		game.tap(162 + 127, 385 + 72); // the chair
		game.tapSlot(3);
		game.tapZoom(); // with the straw and vodka
		game.tapSlot(3);
		game.tapZoom(); // with the watch
		game.tapSlot(0);
		game.tapZoom(); // with the cable: the bomb
		game.tapSlot(1);
		game.tapZoom(); // with the pen
		game.closeZoom();
		game.tap(33, 402); // north
		game.tapSlot(1);
		game.tap(165 + 65, 249 + 130); // set the bomb
		game.tapSlot(0);
		game.tap(165 + 65, 249 + 130); // the umbrella over it
		game.tap(31 + 41, 431 + 62); // set it off
		game.tap(176 + 61, 239 + 123); // leave
		game.answer(DialogInterface.BUTTON_POSITIVE);

		game.advance(1500);
		assertEquals(40, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room41);
	}
}
