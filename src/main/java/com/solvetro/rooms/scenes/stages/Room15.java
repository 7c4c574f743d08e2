/*
 * Sets up an eight-view room with a numeric keypad and handles its touches. initRoom fills the
 * view images and turn tables, builds the navigation buttons including the exit, builds a separate
 * list of digit keys, registers both lists with the scene and then runs the base setup. On a down
 * touch at the keypad view the pressed digit is appended to clickedData, and once it contains code
 * the open-door view is shown and the arrows hidden. The exit button on that view ends the level
 * with no further check.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room15 extends TopRoom {
	private UnseenButton nextLevelButton;
	/**
	 * Used when building a navigation button and again in the keypad check in onAreaTouched, so
	 * changing it changes both.
	 */
	private int PAD_VIEW_INDEX = 1;
	/**
	 * Shown on success; all three turn tables map index 2 to itself, so the arrows cannot leave
	 * it.
	 */
	private int OPEN_VIEW_INDEX = 2;

	private ArrayList<UnseenButton> pads;
	private String clickedData;
	private String code;

	public Room15(GameScene gs) {
		super(gs);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 14;

		isLevelComplete = false;
		currentViewIndex = 0;
		clickedData = "";
		// Found anywhere in clickedData, so earlier wrong digits do not matter: pressing 5, 2, 2,
		// 3, 8, 1, 6 gives "5223816", which contains it.
		code = "223816";

		sideImages = new String[] { "North.jpg", "north_Pad.jpg",
				"north_door_open.jpg", "West.jpg", "west_Table_White.jpg",
				"South.jpg", "East.jpg", "east_Table_Black.jpg" };

		// From the keypad view, index 1, left turns to 3, right to 6 and back to 0.
		leftDirections = new int[] { 3, 3, 2, 5, 5, 6, 0, 0 };
		rightDirections = new int[] { 6, 6, 2, 0, 0, 3, 5, 5 };
		backDirections = new int[] { 5, 0, 2, 6, 3, 0, 3, 6 };

		nextLevelButton = new UnseenButton(185, 245, 106, 258, this
				.getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);

		buttons = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(119, 361, 248, 130, Room15.this
						.getDepth(), 6, 7));
				add(new UnseenButton(113, 331, 248, 130, Room15.this
						.getDepth(), 3, 4));
				add(new UnseenButton(160f, 304, 83, 99, Room15.this.getDepth(),
						0, PAD_VIEW_INDEX));
				add(nextLevelButton);
			}
		};

		// Keys are built without a view index and are limited to PAD_VIEW_INDEX in onAreaTouched;
		// "0" sits at the end of the middle row.
		pads = new ArrayList<UnseenButton>() {
			{
				// 1
				add(new UnseenButton(98, 15, 76, 62, Room15.this.getDepth(),
						"1"));

				add(new UnseenButton(182, 15, 76, 62,
						Room15.this.getDepth(), "2"));

				add(new UnseenButton(265, 15, 76, 62,
						Room15.this.getDepth(), "3"));
				// 4
				add(new UnseenButton(98, 87, 76, 62, Room15.this.getDepth(),
						"4"));

				add(new UnseenButton(182, 87, 76, 62,
						Room15.this.getDepth(), "5"));

				add(new UnseenButton(265, 87f, 76, 62, Room15.this.getDepth(),
						"6"));

				add(new UnseenButton(347, 87f, 76, 62, Room15.this.getDepth(),
						"0"));
				// 7
				add(new UnseenButton(98, 160f, 76, 62,
						Room15.this.getDepth(), "7"));

				add(new UnseenButton(182, 160f, 76, 62, Room15.this.getDepth(),
						"8"));

				add(new UnseenButton(265, 160f, 76, 62, Room15.this.getDepth(),
						"9"));
			}
		};
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		for (UnseenButton ub : pads) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(pTouchArea);

			if (turnBackButton.equals(pTouchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(pTouchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(pTouchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}

			// Digit touches count only while the keypad view is current.
			if (currentViewIndex == PAD_VIEW_INDEX && pads.contains(pTouchArea)) {
				for (UnseenButton ub : pads) {
					if (ub.equals(pTouchArea)) {
						clickedData += ub.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				// Checked after every key press, and clickedData is not cleared on success.
				if (clickedData.contains(code)) {
					showSide(OPEN_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			}
			// Keys are not in buttons, so a digit touch passes through this loop and ends in the
			// base handler.
			for (UnseenButton ub : buttons) {
				if (ub.equals(pTouchArea)
						&& ub.getMySideIndex() == currentViewIndex) {
					if (ub.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						return true;
					} else {
						showSide(ub.getViewSideIndex());
						return true;
					}
				}
			}
			// Touches that hit no arrow and no button on the current view go to the base handler.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);

		} else {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
}
