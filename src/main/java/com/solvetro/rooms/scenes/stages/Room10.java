/*
 * Runs one escape room: it builds the room's views, inventory items and touch areas, then answers
 * taps by switching views, handing out items and checking a keypad entry. initRoom must run first,
 * since it fills the view names, the left, right and back tables, the buttons and the keypad that
 * onAreaTouched reads. Taking an item or using one repoints a button's target view, so a scene
 * that has been emptied stays empty on later visits. Entering the code on the keypad opens the
 * door view, and tapping the door there starts the fade that completes the level.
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

public class Room10 extends TopRoom {
	/**
	 * Inventory items built in initRoom: each flashlight part and each key part names the other
	 * part's key as its second argument and the shared whole item, flashlight_full or key_full, as
	 * its last.
	 */
	private Item flashlight_empty;
	private Item flashlight_full;
	private Item buib;
	private Item key_full;
	private Item key_part_1;
	private Item key_part_2;

	/**
	 * Hit areas checked in onAreaTouched; several have their target view changed with
	 * setViewSideIndex during play.
	 */
	private UnseenButton nextLevelButton;
	private UnseenButton showChairButton;
	private UnseenButton showCodeButton;
	private UnseenButton showTableButton;
	private UnseenButton showLampButton;
	private UnseenButton showSofaButton;
	private UnseenButton showBooksButton;
	private UnseenButton showBooksButton2;
	private UnseenButton useTableButton;
	private UnseenButton useSofaButton;
	private UnseenButton takeFlashlightButton;
	private UnseenButton takeKeyPart1Button;
	private UnseenButton takeKeyPart2Button;
	private UnseenButton takeBulbButton;

	/**
	 * These match sideImages: 4 is north_door_open.jpg and 3 is north_door_key.jpg.
	 */
	private int OPEN_DOOR_VIEW_INDEX = 4;
	private int SAFE_CODE_INDEX = 3;
	/**
	 * The keypad entry builds up in clickedData and is cleared only when it contains code.
	 */
	private String code;
	private String clickedData;
	/**
	 * Keypad hit areas, handled only while the code view is shown.
	 */
	private ArrayList<UnseenButton> pads;

	public Room10(GameScene mainScene) {
		super(mainScene);

	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 9;
		flashlight_full = new Item(ItemKeys.FLASH_FULL, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_flashlight_bulb.png"),
				getSimpleTexture("items/object_flashlight_bulb.jpg"), null);
		flashlight_empty = new Item(ItemKeys.FLASH_EMPTY, ItemKeys.BUIB, getSmallSimpleTexture("items/Inv_flashlight.png"),
				getSimpleTexture("items/object_flashlight.jpg"), flashlight_full);
		buib = new Item(ItemKeys.BUIB, ItemKeys.FLASH_EMPTY, getSmallSimpleTexture("items/Inv_buib.png"),
				getSimpleTexture("items/object_light.jpg"), flashlight_full);
		key_full = new Item(ItemKeys.KEY_FULL, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_skeleton_key_all.png"),
				getSimpleTexture("items/object_skeleton_key_all.jpg"), null);
		key_part_1 = new Item(ItemKeys.KEY_PART1, ItemKeys.KEY_PART2, getSmallSimpleTexture("items/Inv_skeleton_key_nose.png"),
				getSimpleTexture("items/object_skeleton_key_nose.jpg"), key_full);
		key_part_2 = new Item(ItemKeys.KEY_PART2, ItemKeys.KEY_PART1, getSmallSimpleTexture("items/Inv_skeleton_key_hendle.png"),
				getSimpleTexture("items/object_skeleton_key_hendle.jpg"), key_full);
		// Resetting here means each initRoom starts at view 0 with no completed level and no
		// partial keypad entry.
		isLevelComplete = false;
		currentViewIndex = 0;
		code = "491777";
		clickedData = "";
		// 0 north.jpg
		// 1 north_chair.jpg
		// 2 north_chair_jimmy.jpg
		// 3 north_door_key.jpg
		// 4 north_door_open.jpg
		// 5 west.jpg
		// 6 west_table.jpg
		// 7 west_table_open.jpg
		// 8 west_table_open_flashlight.jpg
		// 9 west_under_table.jpg
		// 10 west_under_table_jimmy.jpg
		// 11 south.jpg
		// 12 east.jpg
		// 13 east_light.jpg
		// 14 east_light_bulbs_not.jpg
		// 15 east_sofa.jpg
		// 16 east_sofa_kod.jpg
		sideImages = new String[] { "north.jpg", "north_chair.jpg", "north_chair_jimmy.jpg", "north_door_key.jpg",
				"north_door_open.jpg", "west.jpg", "west_table.jpg", "west_table_open.jpg",
				"west_table_open_flashlight.jpg", "west_under_table.jpg", "west_under_table_jimmy.jpg", "south.jpg",
				"east.jpg", "east_light.jpg", "east_light_bulbs_not.jpg", "east_sofa.jpg", "east_sofa_kod.jpg" };

		// Each direction table is indexed by currentViewIndex and must keep one entry per sideImages
		// name (17). View 4 maps to itself in all three, so the open door view has no way out.
		leftDirections = new int[] { 5, 5, 5, 5, 4, 11, 11, 11, 11, 11, 11, 12, 0, 0, 0, 0, 0 };
		rightDirections = new int[] { 12, 12, 12, 12, 4, 0, 0, 0, 0, 0, 0, 5, 11, 11, 11, 11, 11 };
		backDirections = new int[] { 11, 0, 0, 0, 4, 12, 5, 5, 5, 5, 5, 0, 5, 12, 12, 12, 12 };
		nextLevelButton = new UnseenButton(194, 258, 83, 202, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);
		showLampButton = new UnseenButton(275, 188, 55, 46, getDepth(), 12, 13);
		showSofaButton = new UnseenButton(81, 520, 296, 51, getDepth(), 12, 15);
		showChairButton = new UnseenButton(64, 402, 88, 78, getDepth(), 0, 2);
		showCodeButton = new UnseenButton(196, 306, 73, 63, getDepth(), 0, SAFE_CODE_INDEX);
		showTableButton = new UnseenButton(155, 385, 173, 46, getDepth(), 5, 6);
		showBooksButton = new UnseenButton(152, 438, 81, 92, getDepth(), 5, 10);
		showBooksButton2 = new UnseenButton(68, 397, 212, 195, getDepth(), 6, 10);
		useTableButton = new UnseenButton(140, 232, 197, 153, getDepth(), 6, 8);
		useSofaButton = new UnseenButton(1, 227, 475, 156, getDepth(), 15, 16);
		// A take button leads to the same scene without the object, e.g. the flashlight button
		// goes from 8 to 7.
		takeFlashlightButton = new UnseenButton(124, 325, 144, 118, getDepth(), 8, 7);
		takeKeyPart2Button = new UnseenButton(212, 367, 144, 118, getDepth(), 10, 9);
		takeKeyPart1Button = new UnseenButton(174, 120, 144, 118, getDepth(), 2, 1);
		takeBulbButton = new UnseenButton(201, 172, 147, 147, getDepth(), 13, 14);
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(showBooksButton);
				add(showBooksButton2);
				add(showChairButton);
				add(showCodeButton);
				add(showLampButton);
				add(showSofaButton);
				add(showTableButton);
				add(useSofaButton);
				add(useTableButton);

				add(takeFlashlightButton);
				add(takeKeyPart1Button);
				add(takeKeyPart2Button);
				add(takeBulbButton);
			}
		};
		// A 3 by 3 grid, rows at y 229, 289 and 349, each pad holding one digit from 1 to 9, so no
		// code with a zero can be typed.
		pads = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(120, 229, 50, 50, getDepth(), "1"));
				add(new UnseenButton(185, 229, 50, 50, getDepth(), "2"));
				add(new UnseenButton(248, 229, 50, 50, getDepth(), "3"));

				add(new UnseenButton(120, 289, 50, 50, getDepth(), "4"));
				add(new UnseenButton(185, 289, 50, 50, getDepth(), "5"));
				add(new UnseenButton(248, 289, 50, 50, getDepth(), "6"));

				add(new UnseenButton(120, 349, 50, 50, getDepth(), "7"));
				add(new UnseenButton(185, 349, 50, 50, getDepth(), "8"));
				add(new UnseenButton(248, 349, 50, 50, getDepth(), "9"));

			}
		};

		// Both loops attach and register every area, so each can receive touches in any view; the
		// checks in onAreaTouched decide which one acts.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		for (UnseenButton pd : pads) {
			mainScene.attachChild(pd);
			mainScene.registerTouchArea(pd);
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent, final Scene.ITouchArea touchArea, final float pX, final float pY) {
		boolean result = false;
		// Only a touch-down is handled here; any other event, or a down that nothing below claims,
		// goes to the base class.
		if (touchEvent.isActionDown()) {
			// The inventory sees every tap first; while its zoom is open the room ignores the tap
			// and returns false.
			mainScene.getInventory().processItemClick(touchArea);
			if (mainScene.getInventory().isZoomActive()) {
				return result;
			}
			// The arrows look up the next view in the table for the current view, e.g. left from
			// 12 leads to 0.
			if (turnBackButton.equals(touchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(touchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(touchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			// The pad taps are checked before the general buttons, so a pad that overlaps a button
			// on the code view is handled as a pad.
			if (currentViewIndex == SAFE_CODE_INDEX && pads.contains(touchArea)) {
				for (UnseenButton pad : pads) {
					if (pad.equals(touchArea)) {
						// Each tap appends one digit, so the entry grows as a string, for example
						// "1", then "14".
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				// contains matches the code at any position, so wrong digits typed before it do
				// not block the match.
				if (clickedData.contains(code)) {
					showSide(OPEN_DOOR_VIEW_INDEX);
					clickedData = "";
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
				return true;
			}

			// The first button equal to the touched area is only acted on if it belongs to the
			// current view; otherwise the loop goes on and the tap falls through to the base
			// class.
			for (UnseenButton button : buttons) {
				if (button.equals(touchArea)) {
					if (button.getMySideIndex() == currentViewIndex) {
						if (button.equals(nextLevelButton)) {// level is complete
							// The fade is attached once, so a tap during it starts no second one.
							if (!isLevelComplete)
								mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
						} else if (button.equals(useSofaButton)) {
							// The sofa only reveals 16 with the lit flashlight selected, and the
							// sofa button is repointed to 16 so returning keeps the revealed view;
							// the tap returns false either way.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.FLASH_FULL) {
								showSide(button.getViewSideIndex());
								showSofaButton.setViewSideIndex(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
							}
							return result;
						} else if (button.equals(useTableButton)) {
							// Using the whole key on the table in view 6 shows 8, the open table
							// with the flashlight, and removes the key from the inventory.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_FULL) {
								showSide(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
							}
							return result;
						} else if (button.equals(takeFlashlightButton)) {
							showSide(button.getViewSideIndex());
							mainScene.getInventory().addItem(flashlight_empty);
							// After the flashlight is taken, useTableButton leads to 7 instead of
							// 8, so reopening the table no longer shows the flashlight.
							useTableButton.setViewSideIndex(button.getViewSideIndex());
						} else if (button.equals(takeKeyPart1Button)) {
							mainScene.getInventory().addItem(key_part_1);
							showSide(button.getViewSideIndex());
							// The chair button now leads to 1 instead of 2, the chair without the
							// key part.
							showChairButton.setViewSideIndex(button.getViewSideIndex());
						} else if (button.equals(takeBulbButton)) {
							mainScene.getInventory().addItem(buib);
							showSide(button.getViewSideIndex());
							// The lamp button now leads to 14, the lamp without the bulb.
							showLampButton.setViewSideIndex(button.getViewSideIndex());
						} else if (button.equals(takeKeyPart2Button)) {
							showSide(button.getViewSideIndex());
							mainScene.getInventory().addItem(key_part_2);
							// Both book buttons now lead to 9, so either way in shows the spot
							// without the key part.
							showBooksButton.setViewSideIndex(button.getViewSideIndex());
							showBooksButton2.setViewSideIndex(button.getViewSideIndex());
						} else {
							showSide(button.getViewSideIndex());
						}

						return true;
					}

				}
			}
		}

		// Taps not claimed above, such as a button outside its own view, reach the base class
		// handler, whose result is returned.
		result = super.onAreaTouched(touchEvent, touchArea, pX, pY);
		return result;
	}

}
