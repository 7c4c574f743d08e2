/*
 * Sets up an eight-view room with a keypad and handles its touches. initRoom fills the view images
 * and turn tables, builds the navigation buttons including the exit, builds a separate list of
 * keypad buttons, registers both lists with the scene and then runs the base setup. On a down
 * touch at the keypad view the pressed key's text is appended to clickedData, and once that text
 * contains either code the open-door view is shown and the arrows hidden. The exit button on that
 * view ends the level with no further check.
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

public class Room14 extends TopRoom {
	private UnseenButton nextLevelButton;
	/**
	 * Used when building a navigation button and again in the keypad check in onAreaTouched, so
	 * changing it changes both.
	 */
	private int PAD_VIEW_INDEX = 2;
	/**
	 * Shown on success; all three turn tables map index 1 to itself, so the arrows cannot leave
	 * it.
	 */
	private int OPEN_VIEW_INDEX = 1;

	private ArrayList<UnseenButton> pads;
	private String clickedData;
	private String code;
	private String code2;

	public Room14(GameScene gs) {
		super(gs);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 13;

		isLevelComplete = false;
		currentViewIndex = 0;
		clickedData = "";
		// Either string found anywhere in clickedData opens the door; they differ only in the
		// order of the "_" and "/" keys. Pressing 9, _, 9, +, 9, /, 9 appends "9_9+9/9" and
		// matches code.
		code = "9_9+9/9";
		code2 = "9/9+9_9";

		sideImages = new String[] { "North.jpg", "door_open.jpg", "Pad.jpg",
				"West.jpg", "west_BarStand.jpg", "South.jpg", "East.jpg",
				"east_Table.jpg" };

		// From the keypad view, index 2, left turns to 3, right to 6 and back to 0.
		leftDirections = new int[] { 3, 1, 3, 5, 5, 6, 0, 0 };
		rightDirections = new int[] { 6, 1, 6, 0, 0, 3, 5, 5 };
		backDirections = new int[] { 5, 1, 0, 6, 3, 0, 3, 6 };

		nextLevelButton = new UnseenButton(93, 221, 113, 290, this
				.getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);

		buttons = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(68, 353, 150, 85, Room14.this
						.getDepth(), 6, 7));
				add(new UnseenButton(50, 338, 150, 85, Room14.this
						.getDepth(), 3, 4));
				add(new UnseenButton(110, 294, 83, 99, Room14.this
						.getDepth(), 0, PAD_VIEW_INDEX));
				add(nextLevelButton);
			}
		};

		// Keys are built without a view index, so onAreaTouched limits them to PAD_VIEW_INDEX
		// instead.
		pads = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(83f, 198f, 70, 68, Room14.this.getDepth(),
						"N"));
				add(new UnseenButton(162f, 198f, 70, 68, Room14.this
						.getDepth(), "/"));
				add(new UnseenButton(239f, 198f, 70, 68, Room14.this.getDepth(),
						"*"));
				add(new UnseenButton(318f, 198f, 70, 68, Room14.this
						.getDepth(), "-"));

				add(new UnseenButton(318f, 278f, 67, 142, Room14.this
						.getDepth(), "+"));

				add(new UnseenButton(318f, 427f, 67, 142, Room14.this
						.getDepth(), "E"));

				add(new UnseenButton(83f, 427f, 70, 68,
						Room14.this.getDepth(), "1"));
				add(new UnseenButton(163f, 427f, 70, 68,
						Room14.this.getDepth(), "2"));
				add(new UnseenButton(238f, 427f, 70, 68,
						Room14.this.getDepth(), "3"));

				add(new UnseenButton(83f, 351f, 70, 68,
						Room14.this.getDepth(), "4"));
				add(new UnseenButton(163f, 351f, 70, 68,
						Room14.this.getDepth(), "5"));
				add(new UnseenButton(238f, 351f, 70, 68,
						Room14.this.getDepth(), "6"));

				add(new UnseenButton(83f, 277f, 70, 68,
						Room14.this.getDepth(), "7"));
				add(new UnseenButton(163f, 277f, 70, 68,
						Room14.this.getDepth(), "8"));
				add(new UnseenButton(238f, 277f, 70, 68,
						Room14.this.getDepth(), "9"));

				add(new UnseenButton(83f, 502f, 145,
						64, Room14.this.getDepth(), "0"));
				add(new UnseenButton(238f, 502f, 70, 64,
						Room14.this.getDepth(), "_"));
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

			// Key touches count only while the keypad view is current.
			if (currentViewIndex == PAD_VIEW_INDEX && pads.contains(pTouchArea)) {
				for (UnseenButton ub : pads) {
					if (ub.equals(pTouchArea)) {
						clickedData += ub.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				// Checked after every key press, and clickedData is not cleared on success.
				if (clickedData.contains(code) || clickedData.contains(code2)) {
					showSide(OPEN_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			}
			// Keys are not in buttons, so a key touch passes through this loop and ends in the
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
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);

		} else {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
}
