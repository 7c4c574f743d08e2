package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.solvetro.rooms.scenes.stages.Room42;
import com.solvetro.rooms.scenes.stages.Room43;
import com.solvetro.rooms.scenes.stages.Room44;
import com.solvetro.rooms.scenes.stages.Room45;
import com.solvetro.rooms.scenes.stages.Room46;
import com.solvetro.rooms.scenes.stages.Room47;
import com.solvetro.rooms.scenes.stages.Room48;
import com.solvetro.rooms.scenes.stages.Room49;
import com.solvetro.rooms.scenes.stages.Room50;
import com.solvetro.rooms.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms 41 to 50, each played to its end by taps at its buttons' design coordinates. */
@RunWith(RobolectricTestRunner.class)
public class Rooms41To50Test {

	@Test
	public void room41() {
		Game game = Game.startRoom(41);
		game.tap(186 + 26, 309 + 38); // the keypad, which takes its code at any time
		game.tap(269 + 27, 336 + 27); // 9
		game.tap(150 + 27, 273 + 27); // 4
		game.tap(269 + 27, 273 + 27); // 6
		game.tap(269 + 27, 209 + 27); // 3
		game.tap(150 + 27, 209 + 27); // 1
		game.tap(150 + 27, 336 + 27); // 7
		game.tap(116 + 64, 228 + 140); // the open exit

		game.advance(1500);
		assertEquals(41, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room42);
	}

	@Test
	public void room42() {
		Game game = Game.startRoom(42);
		game.tap(144 + 82, 172 + 33); // hammer
		game.closeZoom();
		game.tap(52 + 40, 295 + 42); // hose
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // west
		game.tap(227 + 38, 392 + 32); // wood
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tap(370 + 35, 164 + 41); // paper
		game.closeZoom();
		game.tap(196 + 55, 356 + 43); // the window
		game.tap(268 + 74, 35 + 31); // scissors
		game.tapSlot(3); // paper, with the scissors zoomed
		game.tapZoom();
		game.tapSlot(2); // wood, with the cut paper zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(3 + 30, 372 + 30); // east
		game.tap(147 + 48, 398 + 38); // drill
		game.tapSlot(2); // wood with paper, with the drill zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(196 + 55, 356 + 43); // the window
		game.tapSlot(2); // the cut wood
		game.tap(210 + 41, 318 + 43);
		game.tap(210 + 30, 541 + 30); // south
		game.tap(418 + 30, 372 + 30); // west
		game.tapSlot(0); // hammer
		game.tap(176 + 66, 210 + 82); // the wall
		game.tapSlot(0); // hose
		game.tap(205 + 44, 261 + 36);
		game.tap(418 + 30, 372 + 30); // north
		game.tap(168 + 63, 247 + 135); // the door
		game.tap(168 + 63, 247 + 135); // leave

		game.advance(1500);
		assertEquals(42, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room43);
	}

	@Test
	public void room43() {
		Game game = Game.startRoom(43);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(62 + 44, 402 + 52); // the box
		game.tap(122 + 93, 329 + 90); // battery
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(210 + 30, 541 + 30); // west
		game.tap(298 + 30, 455 + 30); // under the chair
		game.tap(74 + 70, 339 + 65); // rod
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(3 + 30, 372 + 30); // south
		game.tap(185 + 51, 237 + 33); // the safe's pads
		int[][] pads = {{50, 96, 9}, {50, 174, 6}, {208, 96, 10}, {208, 174, 1}, {379, 96, 13}, {379, 174, 3}};
		for (int[] pad : pads) {
			for (int i = 0; i < pad[2]; i++) {
				game.tap(pad[0] + 25, pad[1] + 25);
			}
		}
		game.tap(198 + 35, 286 + 36); // open the safe
		game.tapSlot(0); // battery
		game.tap(85 + 144, 195 + 96);
		game.tap(360 + 44, 278 + 46); // up
		game.tap(3 + 30, 372 + 30); // east
		game.tap(194 + 56, 470 + 39); // under the plate
		game.tapSlot(0); // rod
		game.tap(194 + 48, 252 + 56);
		game.tap(210 + 30, 541 + 30); // east
		game.tap(418 + 30, 372 + 30); // south
		game.tap(185 + 51, 237 + 33); // the safe's pads
		game.tap(30 + 43, 278 + 45); // down, pressing the rod
		game.tap(360 + 44, 278 + 46); // up
		game.tap(3 + 30, 372 + 30); // east
		game.tap(194 + 56, 470 + 39); // under the plate
		game.tap(194 + 48, 252 + 56); // key
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tapSlot(0); // key
		game.tap(192 + 47, 242 + 117); // the door
		game.tap(192 + 47, 242 + 117); // leave

		game.advance(1500);
		assertEquals(43, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room44);
	}

	@Test
	public void room44() {
		Game game = Game.startRoom(44);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(78 + 56, 353 + 97); // the fridge
		game.tap(78 + 56, 353 + 97); // pack
		game.closeZoom();
		game.tap(242 + 72, 508 + 25); // under the stove
		game.tap(139 + 99, 233 + 56); // hammer
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(3 + 30, 372 + 30); // south
		game.tap(139 + 99, 215 + 149); // book
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tap(119 + 117, 365 + 46); // the table
		game.tap(131 + 104, 441 + 43); // pliers
		game.closeZoom();
		game.tap(135 + 33, 271 + 39); // salt
		game.tapSlot(2); // book, with the salt zoomed
		game.tapZoom();
		game.tapSlot(1); // hammer, with the salted paper zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tap(3 + 30, 372 + 30); // west
		game.tap(233 + 80, 333 + 53); // the stove
		game.tapSlot(0); // pack
		game.tap(160 + 87, 199 + 64);
		game.tapSlot(2); // the burning paper
		game.tap(161 + 86, 333 + 30);
		game.tap(210 + 30, 541 + 30); // west: the pack flies up
		game.advance(5500);
		game.tap(233 + 80, 333 + 53); // the panel
		game.tapSlot(1); // pliers
		game.tap(178 + 64, 130 + 55);
		game.tap(167 + 49, 4 + 60); // join the wire
		game.tap(210 + 30, 541 + 30); // west
		game.tap(418 + 30, 372 + 30); // north
		game.tap(107 + 26, 271 + 38); // the keypad's cover
		game.tap(172 + 71, 8 + 59);
		game.tap(274 + 26, 230 + 24); // 3
		game.tap(217 + 26, 339 + 24); // 8
		game.tap(274 + 26, 285 + 24); // 6
		game.tap(160 + 26, 285 + 24); // 4
		game.tap(274 + 26, 230 + 24); // 3
		game.tap(274 + 26, 339 + 24); // 9
		game.tap(178 + 62, 225 + 137); // the open door

		game.advance(1500);
		assertEquals(44, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room45);
	}

	@Test
	public void room45() {
		Game game = Game.startRoom(45);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(36 + 40, 292 + 73); // the shelf
		game.tap(319 + 51, 353 + 65); // knife
		game.closeZoom();
		game.tap(118 + 39, 377 + 46); // the remote's panel
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(131 + 110, 324 + 50); // the window
		game.tap(45 + 55, 349 + 76); // screwdriver
		game.tapSlot(1); // the panel, with the screwdriver zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tap(163 + 76, 307 + 51); // the TV
		game.tap(53 + 186, 186 + 113); // turn it round
		game.tapSlot(1); // screwdriver
		game.tap(342 + 36, 313 + 28); // open its back
		game.tap(210 + 30, 541 + 30); // east
		game.tap(210 + 30, 541 + 30); // west
		game.tap(367 + 34, 324 + 91); // the box
		game.tap(194 + 97, 376 + 75);
		game.tapSlot(0); // knife
		game.tap(185 + 105, 424 + 41); // its bottom
		game.tap(185 + 105, 424 + 41); // soldering iron
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(163 + 76, 307 + 51); // the TV
		game.tap(53 + 186, 186 + 113); // its open back
		game.tap(342 + 36, 313 + 28); // its scheme
		game.tapSlot(3); // soldering iron
		game.tap(55 + 177, 118 + 130); // the seven details
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(210 + 30, 541 + 30); // west
		game.tap(169 + 72, 416 + 46); // the table
		game.tap(165 + 38, 208 + 43); // the trinket's scheme, before the charm is taken
		game.tapSlot(7); // orange
		game.tap(103 + 49, 233 + 56);
		game.tapSlot(5); // green 2
		game.tap(215 + 55, 172 + 49);
		game.tapSlot(10); // purple 3: the charm's scheme, and back to the table
		game.tap(224 + 47, 326 + 58);
		game.closeZoom();
		game.tap(126 + 47, 299 + 32); // the charm without its button, still on the table
		game.tapSlot(2); // the button, with the charm zoomed
		game.tapZoom();
		game.tapSlot(10); // the charm's scheme, with the charm with its button zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // north
		game.tapSlot(10); // the full charm
		game.tap(176 + 60, 241 + 127); // the door
		game.tap(176 + 60, 241 + 127); // leave

		game.advance(1500);
		assertEquals(45, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room46);
	}

	@Test
	public void room46() {
		Game game = Game.startRoom(46);
		game.tap(46 + 58, 194 + 72); // dresses
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // east
		game.tap(88 + 36, 435 + 36); // handle
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tapSlot(1); // handle
		game.tap(180 + 60, 245 + 122); // the door: fit the handle, open it, look out
		game.tap(180 + 60, 245 + 122);
		game.tap(180 + 60, 245 + 122);
		game.tap(169 + 72, 420 + 42); // magnet
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(334 + 51, 334 + 69); // the sewing machine
		game.tap(4 + 29, 187 + 43); // knife
		game.tapSlot(0); // dresses, with the knife zoomed
		game.tapZoom();
		game.tapSlot(1); // knife, with the fabric zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tapSlot(1); // knife
		game.tap(54 + 52, 163 + 50); // rope
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // west
		game.tap(318 + 25, 422 + 49); // bag
		game.closeZoom();
		game.tap(165 + 72, 396 + 40); // the table
		game.tap(105 + 57, 272 + 60); // rings
		game.tapSlot(2); // the pierced fabric, with the rings zoomed
		game.tapZoom();
		game.tapSlot(2); // rope, with the fabric and rings zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(268 + 57, 306 + 49); // thread
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tapSlot(0); // magnet
		game.tap(166 + 69, 492 + 37); // needle
		game.tapSlot(3); // thread, with the needle zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(418 + 30, 372 + 30); // south
		game.tap(334 + 51, 334 + 69); // the sewing machine
		game.tapSlot(3); // thread and needle
		game.tap(75 + 190, 40 + 120);
		game.tapSlot(2); // the fabric with rings and ropes: the parachute
		game.tap(75 + 190, 40 + 120);
		game.tapSlot(1); // bag, with the parachute zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(180 + 60, 245 + 122); // the open door
		game.tapSlot(1); // the parachute in its bag
		game.tap(83 + 152, 45 + 180); // jump

		game.advance(1500);
		assertEquals(46, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room47);
	}

	@Test
	public void room47() {
		Game game = Game.startRoom(47);
		game.tap(47 + 39, 292 + 51); // plate
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // south
		game.tap(220 + 43, 316 + 31); // chicken
		game.closeZoom();
		game.tap(311 + 40, 437 + 40); // apples
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east
		game.tapSlot(1); // chicken
		game.tap(172 + 42, 361 + 36); // roast it on the stove
		game.tapSlot(0); // plate, with the roast chicken zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // north
		game.tap(154 + 80, 259 + 122); // open the door: the tiger
		game.tapSlot(1); // the plate with chicken is no meal, and the tiger leaves it
		game.tap(151 + 84, 292 + 110);
		game.advance(1000);
		game.tap(418 + 30, 372 + 30); // east
		game.tap(51 + 48, 372 + 30); // the table
		game.tap(226 + 73, 276 + 50); // knife
		game.tapSlot(0); // apples, with the knife zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(70 + 59, 171 + 46); // grapes
		game.closeZoom();
		game.tap(122 + 49, 381 + 61); // the box
		game.tap(74 + 86, 382 + 81); // greens
		game.tapSlot(0); // the plate with chicken, with the greens zoomed
		game.tapZoom();
		game.tapSlot(0); // the cut apples
		game.tapZoom();
		game.tapSlot(0); // grapes
		game.tapZoom();
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(3 + 30, 372 + 30); // north
		game.tap(154 + 80, 259 + 122); // open the door: the tiger
		game.tapSlot(0); // the meal
		game.tap(151 + 84, 292 + 110); // feed it
		game.advance(2500);
		game.tap(154 + 80, 259 + 122); // leave

		game.advance(1500);
		assertEquals(47, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room48);
	}

	@Test
	public void room48() {
		Game game = Game.startRoom(48);
		game.tap(210 + 30, 541 + 30); // south
		game.tap(132 + 18, 337 + 23); // red bag, 25
		game.closeZoom();
		game.tap(172 + 28, 385 + 115); // blue bag, 45
		game.closeZoom();
		game.tap(243 + 37, 383 + 117); // green bag, 70
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // east: the scales
		game.tapSlot(0); // red
		game.tap(64 + 61, 332 + 18); // the left pan, above where its bags stand
		game.tapSlot(0); // blue
		game.tap(64 + 61, 332 + 18);
		game.tapSlot(0); // green
		game.tap(274 + 69, 337 + 13); // on the right pan: 70 against 70
		game.tap(196 + 44, 252 + 104); // leave

		game.advance(1500);
		assertEquals(48, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room49);
	}

	@Test
	public void room49() {
		Game game = Game.startRoom(49);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(81 + 25, 260 + 61); // torch
		game.closeZoom();
		game.tap(240 + 40, 287 + 25); // book
		game.closeZoom();
		game.tapSlot(0); // torch
		game.tap(1 + 26, 194 + 55); // light it
		game.tapSlot(0); // book, with the burning torch zoomed: the knife in it
		game.tapZoom();
		game.tapSlot(0); // the burning torch, with the knife zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(3 + 30, 372 + 30); // south
		game.tapSlot(1); // the hot knife
		game.tap(159 + 79, 434 + 34); // open the metal box: a plate
		game.tapSlot(0); // the burning torch, with the plate zoomed
		game.tapZoom();
		game.closeZoom();
		game.tap(159 + 79, 434 + 34); // fuel and pliers
		game.tapSlot(2); // the hot plate, with the pliers zoomed
		game.tapZoom();
		game.tapSlot(1); // the hot knife, with the bent plate zoomed: a bridge
		game.tapZoom();
		game.closeZoom();
		game.tap(309 + 34, 368 + 27); // the first bridge
		game.tapSlot(3); // pliers
		game.tap(138 + 82, 210 + 77);
		game.tap(3 + 30, 372 + 30); // east
		game.tapSlot(0); // the burning torch
		game.tap(50 + 172, 183 + 155); // burn the curtain
		game.tapSlot(4); // the bridge
		game.tap(95 + 35, 373 + 30); // the second bridge
		game.tap(210 + 30, 541 + 30); // west
		game.tap(276 + 38, 379 + 27); // the third bridge, with the bridge still selected
		game.tap(121 + 120, 168 + 121);
		game.tap(418 + 30, 372 + 30); // north
		game.tapSlot(2); // fuel
		game.tap(334 + 33, 300 + 33);
		game.tapSlot(0); // the burning torch
		game.tap(335 + 51, 373 + 32); // set the room on fire
		game.tap(154 + 81, 189 + 144); // leave

		game.advance(1500);
		assertEquals(49, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room50);
	}

	/** The last room: its exit asks dialog 1986, and the game stays at Room50. */
	@Test
	public void room50() {
		Game game = Game.startRoom(50);
		game.tap(3 + 30, 372 + 30); // west
		game.tap(201 + 42, 226 + 43); // disk
		game.closeZoom();
		game.tap(268 + 68, 391 + 44); // the table
		game.tap(362 + 57, 129 + 45); // pin
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // west
		game.tap(210 + 30, 541 + 30); // east
		game.tap(296 + 72, 425 + 74); // the spaceship
		game.tap(86 + 38, 96 + 125); // hand
		game.closeZoom();
		game.tap(210 + 30, 541 + 30); // east
		game.tap(27 + 63, 270 + 56); // the saw's table
		game.tap(294 + 65, 383 + 57); // wood
		game.closeZoom();
		game.tapSlot(0); // disk, hand and pin go on the saw in turn
		game.tap(100 + 90, 242 + 97);
		game.tapSlot(1);
		game.tap(100 + 90, 242 + 97);
		game.tapSlot(0);
		game.tap(100 + 90, 242 + 97);
		for (int i = 0; i < 5; i++) {
			game.tapSlot(0); // wood, sawn into a bar
			game.tap(100 + 90, 242 + 97);
			game.closeZoom();
		}
		game.tap(3 + 30, 372 + 30); // north
		game.tap(185 + 57, 238 + 136); // the pad
		// Each bar fills a slot, whose tile taps then step on to the code 7, 6, 7, 5, 4; the
		// bottom slot must read 0, as it does unfilled.
		int[][] slots = {{9, 7}, {110, 6}, {209, 7}, {307, 5}, {408, 4}};
		for (int[] slot : slots) {
			game.tapSlot(1);
			for (int i = 0; i <= slot[1]; i++) {
				game.tap(156 + 84, slot[0] + 45);
			}
		}
		game.tap(185 + 57, 238 + 136); // leave

		assertEquals(game.activity.getString(R.string.end_message), shadowOf(game.dialog()).getMessage());
		game.answer(DialogInterface.BUTTON_POSITIVE);
		game.advance(1500);
		assertEquals(49, Constants.CURRENT_LEVEL);
		assertTrue(Constants.currentStage instanceof Room50);
	}
}
