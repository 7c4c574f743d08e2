/*
 * Runs one puzzle room. initRoom builds the room's items, the view images and arrow tables, and
 * invisible hotspots, then registers the hotspots with the scene. onAreaTouched handles each tap
 * in this order: inventory click and zoom check, the turn arrows, the hammer-and-pad code, and
 * finally the hotspot whose home view equals currentViewIndex. Progress lives in shared fields.
 * currentViewIndex is the view on screen, the rune flags record which rune is placed, and
 * clickedData holds the taps so far. Some hotspots are pointed at a new target view so that later
 * visits show the changed scene.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room12NEW extends TopRoom {

	/**
	 * Indices into sideImages: 22 is the tile scheme view where the pads work, 21 is the tiles-out
	 * view, and 10 is the open safe.
	 */
	private int PLITKI_INDEX = 22;
	private int PLITKI_RESULT_INDEX = 21;
	private int OPEN_SAFE_INDEX = 10;

	/**
	 * vantuz is never given to the player directly. The stick and rubber parts each name the
	 * other's key and vantuz, and vantuz is the item the sink hotspot asks for.
	 */
	private Item rune1, rune2, key, hammer, vantuz, vantuz_stick, vantuz_rezin;

	private UnseenButton openDoorButton, nextLevelButton, takeHammerButton, showSafeButton,
			showSafeRunesButton, showSafeRunesButton2, showRoofButton, showShellButton,
			showUnderShellButton, showBathButton, showShelvesButton, takeKeyButton, showPageButton,
			takeRune1Button, takeStickButton, takeRezinButton, takeRune2Button, useRuneLeftButton,
			useRuneLeftButton2, useRuneRightButton, useRuneRightButton2, useShellButton,
			pad1Button, pad2Button, pad3Button;

	/**
	 * Kept out of buttons, so the per-button loop never acts on a pad. Pads only respond through
	 * the hammer branch in onAreaTouched.
	 */
	private ArrayList<UnseenButton> pads;

	/**
	 * Every pad tap adds that pad's digit here while the hammer is selected on the scheme view.
	 * The string is kept for the life of the room.
	 */
	private String clickedData = "";
	/**
	 * Matched with contains, so the sequence may appear anywhere in the taps. For example, taps
	 * giving "2111223333" still solve it, because the code starts at the second digit.
	 */
	private String code = "";

	private String newEast;
	private String newSouth;

	/**
	 * Records which rune went in first, so the second rune opens the safe instead of showing a
	 * one-rune view.
	 */
	private boolean isRune1Set, isRune2Set;

	public Room12NEW(GameScene scene) {
		super(scene);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 11;
		hammer = new Item(ItemKeys.HAMMER_12, ItemKeys.NONE,
				getSmallSimpleTexture("items/Hammer.png"),
				getSimpleTexture("items/Hammer_Big.jpg"), null);
		rune1 = new Item(ItemKeys.RUNE_1, ItemKeys.NONE,
				getSmallSimpleTexture("items/Rune_left.png"),
				getSimpleTexture("items/Rune_left_big.jpg"), null);
		rune2 = new Item(ItemKeys.RUNE_2, ItemKeys.NONE,
				getSmallSimpleTexture("items/Rune_Right.png"),
				getSimpleTexture("items/Rune_right_big.jpg"), null);
		key = new Item(ItemKeys.KEY_12, ItemKeys.NONE, getSmallSimpleTexture("items/Key.png"),
				getSimpleTexture("items/Key_big.jpg"), null);
		vantuz = new Item(ItemKeys.VANTUZ, ItemKeys.NONE, getSmallSimpleTexture("items/Vantuz.png"),
				getSimpleTexture("items/Vantuz_big.jpg"), null);
		vantuz_rezin = new Item(ItemKeys.VANTUZ_REZIN, ItemKeys.VANTUZ_STICK,
				getSmallSimpleTexture("items/Van_Rezin.png"),
				getSimpleTexture("items/Van_rezin_big.jpg"), vantuz);
		vantuz_stick = new Item(ItemKeys.VANTUZ_STICK, ItemKeys.VANTUZ_REZIN,
				getSmallSimpleTexture("items/Van_stick.png"),
				getSimpleTexture("items/Van_stick_big.jpg"), vantuz);

		isRune1Set = false;
		isRune2Set = false;

		clickedData = "";
		code = "111223333";

		newEast = "East_Puddle.jpg";
		newSouth = "South_puddle.jpg";

		sideImages = new String[] {
				// 0-1: north
				"North.jpg", "North_open.jpg",
				// 2-10: west
				"West.jpg", "west_Pad.jpg", "west_Pad_Both_runes.jpg", "west_Pad_Left_Rune.jpg",
				"west_Pad_Right_rune.jpg", "west_Safe.jpg", "west_Safe_empty.jpg",
				"west_Safe_hammer_out.jpg", "west_Safe_open.jpg",
				// 11-18: south
				"South.jpg", "south_Closet.jpg", "south_Page.jpg", "south_Sin_rune_out.jpg",
				"south_Sink_empty.jpg", "south_Sink_full.jpg",
				"south_Vanstick.jpg", "south_Vanstick_out.jpg",
				// 19-22: east
				"East.jpg", "east_Ceilng.jpg",

				"east_Plit_Out.jpg", "east_Plit_Scheme.jpg"

		};

		// leftDirections, rightDirections and backDirections each need exactly one entry per
		// sideImages index (23). The entry at currentViewIndex is the side that arrow leads to, so
		// adding or reordering an image in sideImages means updating all three tables.
		leftDirections = new int[] { 2, 1, // north
				11,// west
				11, 11, 11, 11, 11, 11, 11, 11,// west
				19, // south
				19, 19, 19, 19, 19, 19, 19, // south
				0, // east
				0, 0, 0 // east
		};

		rightDirections = new int[] { 19, 1, // north
				0,// west
				0, 0, 0, 0, 0, 0, 0, 0,// west
				2, // south
				2, 2, 2, 2, 2, 2, 2, // south
				11, 11, 11, 11 // east
		};

		backDirections = new int[] { 11, 1,// north
				19,// west
				2, 2, 2, 2, 2, 2, 2, 2,// west
				0, // south
				11, 11, 11, 11, 11, 11, 11,// south
				2, // east
				19, 19, 19 // east
		};

		// The last two constructor arguments are the view the hotspot is active on and the view it
		// opens. This door hotspot and nextLevelButton cover the same rectangle, on views 0 and 1.
		openDoorButton = new UnseenButton(234, 205, 108, 316, getDepth(), 0, 1);

		nextLevelButton = new UnseenButton(234, 205, 108, 316, getDepth(), 1, 1);

		showRoofButton = new UnseenButton(66 + 6, 65 + 6, 60, 50, getDepth(), 19, 20);

		showShellButton = new UnseenButton(113 + 6, 306 + 6, 121, 72, getDepth(), 11, 16);

		showUnderShellButton = new UnseenButton(111 + 6, 411 + 6, 118, 78, getDepth(), 11, 17);

		showBathButton = new UnseenButton(85 + 6, 382 + 6, 235, 98, getDepth(), 19, PLITKI_INDEX);

		showShelvesButton = new UnseenButton(314 + 6, 181 + 6, 67, 152, getDepth(), 11, 12);

		showSafeButton = new UnseenButton(247 + 6, 335 + 6, 141, 63, getDepth(), 2, 7);

		// This hotspot and showSafeRunesButton2 share a rectangle. One is active on the closed
		// safe view (7) and the other on the hammer-taken view (9), and both lead to the rune pad
		// view (3).
		showSafeRunesButton = new UnseenButton(167 + 6, 303 + 6, 211, 168, getDepth(), 7, 3);

		showSafeRunesButton2 = new UnseenButton(167 + 6, 303 + 6, 211, 168, getDepth(), 9, 3);

		showPageButton = new UnseenButton(129 + 6, 349 + 6, 147, 116, getDepth(), 12, 13);

		takeHammerButton = new UnseenButton(14 + 6, 404 + 6, 137, 150, getDepth(), 7, 9);

		takeKeyButton = new UnseenButton(170 + 6, 356 + 6, 121, 96, getDepth(), OPEN_SAFE_INDEX, 8);

		takeStickButton = new UnseenButton(172 + 6, 192 + 6, 99, 199, getDepth(), 17, 18);

		takeRune1Button = new UnseenButton(75 + 6, 484 + 6, 103, 103, getDepth(), 15, 14);

		// Its target is its own view, so tapping it changes no image. It is disabled after one
		// pickup.
		takeRezinButton = new UnseenButton(108 + 6, 70 + 6, 140, 117, getDepth(), 20, 20);

		takeRune2Button = new UnseenButton(231 + 6, 262 + 6, 51, 51, getDepth(), PLITKI_RESULT_INDEX, PLITKI_RESULT_INDEX);

		// Each rune slot has two hotspots. The first is active on the bare pad view (3). The
		// second is active on the view where the other rune is already in place (6 or 5), and its
		// target is the both-runes view (4).
		useRuneLeftButton = new UnseenButton(17 + 6, 149 + 6, 132, 205, getDepth(), 3, 5);

		useRuneLeftButton2 = new UnseenButton(17 + 6, 149 + 6, 132, 205, getDepth(), 6, 4);

		useRuneRightButton = new UnseenButton(317 + 6, 149 + 6, 132, 205, getDepth(), 3, 6);

		useRuneRightButton2 = new UnseenButton(317 + 6, 149 + 6, 132, 205, getDepth(), 5, 4);

		useShellButton = new UnseenButton(128 + 6, 243 + 6, 257, 173, getDepth(), 16, 15);

		// These take a data string, not a target view, and pad.getData() returns that string when
		// a pad is tapped.
		pad1Button = new UnseenButton(185 + 6, 311 + 6, 48, 48, getDepth(), "1");
		pad2Button = new UnseenButton(209 + 6, 263 + 6, 48, 48, getDepth(), "2");
		pad3Button = new UnseenButton(234 + 6, 216 + 6, 48, 48, getDepth(), "3");
		/**
		 * Register all buttons
		 */
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(openDoorButton);
				add(showBathButton);
				add(showPageButton);
				add(showRoofButton);
				add(showSafeButton);
				add(showSafeRunesButton);
				add(showSafeRunesButton2);
				add(showShellButton);
				add(showShelvesButton);
				add(showUnderShellButton);
				add(useRuneLeftButton);
				add(useRuneLeftButton2);
				add(useRuneRightButton);
				add(useRuneRightButton2);
				add(useShellButton);
				add(takeHammerButton);
				add(takeKeyButton);
				add(takeRezinButton);
				add(takeRune1Button);
				add(takeRune2Button);
				add(takeStickButton);

			}
		};
		pads = new ArrayList<UnseenButton>() {
			{
				add(pad1Button);
				add(pad2Button);
				add(pad3Button);
			}
		};
		// add all buttons to the scene and register an invisible area
		for (UnseenButton ub : buttons) {
			// Hotspots are both attached and registered as touch areas. Attaching alone would not
			// route taps to onAreaTouched.
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		for (UnseenButton pad : pads) {
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		super.initRoom();

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float localX,
			float localY) {

		if (touchEvent.isActionDown()) {

			// The inventory sees the tap first. While a zoomed item is shown, the tap goes no
			// further.
			mainScene.getInventory().processItemClick(touchArea);
			if (mainScene.getInventory().isZoomActive()) {
				return false;
			}
			// Arrow targets are read from the tables at the current view index, so the current
			// view decides where each arrow leads.
			if (turnBackButton.equals(touchArea) && touchEvent.isActionDown()) {
				showSide(backDirections[currentViewIndex]);

				return true;
			} else if (turnLeftButton.equals(touchArea) && touchEvent.isActionDown()) {
				showSide(leftDirections[currentViewIndex]);

				return true;
			} else if (turnRightButton.equals(touchArea) && touchEvent.isActionDown()) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			} else if (currentViewIndex == PLITKI_INDEX

			&& mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER_12
					&& pads.contains(touchArea)) {

				// Only the tapped pad adds its digit, and break stops after the first match.
				for (UnseenButton pad : pads) {
					if (pad.equals(touchArea) && touchEvent.isActionDown()) {
						clickedData = clickedData + pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}

				if (clickedData.contains(code)) {
					showSide(PLITKI_RESULT_INDEX);
					// The bath hotspot on the East view now opens the tiles-out view, so later
					// visits skip the solved scheme.
					showBathButton.setViewSideIndex(PLITKI_RESULT_INDEX);
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
					// The hammer is used up once the code matches.
					mainScene.getInventory().removeSelectedItem();
				}

			}
			for (UnseenButton button : buttons) {
				// A button reacts only while its home view is on screen. This is how identical
				// rectangles on different views stay apart.
				if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {
					if (button.equals(openDoorButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_12) {
							showSide(button.getViewSideIndex());
							hideArrows();
							mainScene.getInventory().removeSelectedItem();
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
						// The tap counts as handled whether or not the key was selected, so a door
						// tap never reaches super.
						return false;
					} else if (button.equals(nextLevelButton)) {
						// Only sets isLevelComplete and adds the fade; what follows is left to
						// other code.
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else if (button.equals(takeHammerButton)) {
						mainScene.getInventory().addItem(hammer);
						showSide(button.getViewSideIndex());
						// The safe hotspot is pointed at the hammer-out view, so returning to the
						// safe no longer offers the hammer.
						showSafeButton.setViewSideIndex(button.getViewSideIndex());
					} else if (button.equals(takeRune1Button)) {
						mainScene.getInventory().addItem(rune1);
						showSide(button.getViewSideIndex());
						showShellButton.setViewSideIndex(button.getViewSideIndex());

					} else if (button.equals(takeKeyButton)) {
						mainScene.getInventory().addItem(key);
						// Both rune pad hotspots now open the empty-safe view (8) instead of the
						// pad, since the key has been taken.
						showSafeRunesButton.setViewSideIndex(button.getViewSideIndex());
						showSafeRunesButton2.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());

					} else if (button.equals(takeStickButton)) {
						showSide(button.getViewSideIndex());
						mainScene.getInventory().addItem(vantuz_stick);
						showUnderShellButton.setViewSideIndex(button.getViewSideIndex());
					} else if (button.equals(takeRezinButton)) {
						// Home view -1 never equals a valid currentViewIndex, so this pickup can
						// happen only once.
						takeRezinButton.setMySideIndex(-1);

						mainScene.getInventory().addItem(vantuz_rezin);
					} else if (button.equals(takeRune2Button)) {
						takeRune2Button.setMySideIndex(-1);
						mainScene.getInventory().addItem(rune2);
					} else if (button.equals(useShellButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.VANTUZ) {
							showSide(button.getViewSideIndex());
							showShellButton.setViewSideIndex(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
							// Changes the South base image itself, so every later visit to view 11
							// shows the new image.
							sideImages[11] = newSouth;
						}
						return false;
					} else if (button.equals(useRuneLeftButton)
							|| button.equals(useRuneLeftButton2)) {
						// With rune 1 selected, the choice depends on the other rune. If rune 2 is
						// not yet placed, the left-rune view (5) is shown and isRune1Set is
						// recorded. If rune 2 is placed, the safe opens. Either way both pad
						// hotspots are pointed at the new state.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.RUNE_1) {
							if (!isRune2Set) {
								showSide(button.getViewSideIndex());
								showSafeRunesButton.setViewSideIndex(button.getViewSideIndex());
								showSafeRunesButton2.setViewSideIndex(button.getViewSideIndex());
								isRune1Set = true;
								mainScene.getInventory().removeSelectedItem();
							} else {
								showSide(OPEN_SAFE_INDEX);
								showSafeRunesButton.setViewSideIndex(OPEN_SAFE_INDEX);
								showSafeRunesButton2.setViewSideIndex(OPEN_SAFE_INDEX);
								mainScene.getInventory().removeSelectedItem();
							}

						}

						return false;
					} else if (button.equals(useRuneRightButton)
							|| button.equals(useRuneRightButton2)) {
						// Mirror of the left rune branch: rune 2 shows view 6 first, or opens the
						// safe if rune 1 is already set.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.RUNE_2) {
							if (!isRune1Set) {
								showSide(button.getViewSideIndex());
								showSafeRunesButton.setViewSideIndex(button.getViewSideIndex());
								showSafeRunesButton2.setViewSideIndex(button.getViewSideIndex());
								isRune2Set = true;
								mainScene.getInventory().removeSelectedItem();
							} else {
								showSide(OPEN_SAFE_INDEX);
								showSafeRunesButton.setViewSideIndex(OPEN_SAFE_INDEX);
								showSafeRunesButton2.setViewSideIndex(OPEN_SAFE_INDEX);
								mainScene.getInventory().removeSelectedItem();
							}

						}

						return false;
					} else {
						// Any other hotspot, such as showRoofButton or showPageButton, simply
						// moves to its target view.
						showSide(button.getViewSideIndex());
					}

					return true;
				}
			}

		}

		// Reached when the tap is not a down action or matches none of this room's hotspots on the
		// current view, including pad taps and taps on other views.
		return super.onAreaTouched(touchEvent, touchArea, localX, localY);
	}
}
