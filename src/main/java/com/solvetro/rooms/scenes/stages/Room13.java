/*
 * Sets up an eight-view room that opens once hidden areas are tapped in a fixed order, and handles
 * touches for it. initRoom fills the view images, the left/right/back turn tables and one list of
 * UnseenButtons spread over several views, registers each button with the scene and then runs the
 * base setup. onAreaTouched takes each down touch to the inventory first, then the turn arrows,
 * then the first matching button on the current view. Letter presses build up clickedData; once it
 * holds code, the north image is swapped and combinationComplete lets the exit button finish the
 * level, while viewIndexChanged hides the arrows on view 0.
 */
package com.solvetro.rooms.scenes.stages;

import android.util.Log;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The touch logic keeps its state in the fields below plus the inherited currentViewIndex, and
 * initRoom resets all of it, so the room starts locked each time it is set up.
 */
public class Room13 extends TopRoom {
	private UnseenButton nextLevelButton;
	/**
	 * Every non-empty button data pressed so far, in order, including the "-" of blank areas; only
	 * initRoom resets it, so the code only has to appear somewhere inside it.
	 */
	private String clickedData = "";

	private String code = "";
	private String newNorth = "";
	/**
	 * Set once the code is matched; it gates the exit button and the arrow hiding on view 0.
	 */
	private boolean combinationComplete = false;

	public Room13(GameScene gs) {
		super(gs);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 12;
		isLevelComplete = false;
		currentViewIndex = 0;
		clickedData = "";
		// Matched as a substring of clickedData, one character per press, so the letter buttons
		// must be hit in this order with no "-" area pressed in between.
		code = "OPBSDYJXWOAF";
		// Replaces the first entry of sideImages once the code is matched. It is also compared against
		// to tell that this has already happened.
		newNorth = "north_door_open.jpg";
		combinationComplete = false;
		sideImages = new String[] { "north.jpg", "north_far.jpg", "west_1.jpg",
				"west_2.jpg", "east_1.jpg", "east_2.jpg", "south.jpg",
				"south_far.jpg" };

		// Each array is indexed by the current view and gives the view to turn to, so each needs
		// one entry per entry in sideImages. From view 0, left gives 2, right gives 4 and back gives
		// 7.
		leftDirections = new int[] { 2, 3, 7, 6, 0, 1, 5, 4 };
		rightDirections = new int[] { 4, 5, 0, 1, 7, 6, 3, 2 };
		backDirections = new int[] { 7, 6, 4, 5, 2, 3, 1, 0 };
		nextLevelButton = new UnseenButton(187, 250, 100, 225, this
				.getDepth(), 0, 0);

		// The exit button comes first; the loop in onAreaTouched returns on the first button that
		// equals the touched area and lies on the current view.
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				// view buttons
				add(new UnseenButton(140, 211, 208, 335, Room13.this
						.getDepth(), 1, 0));
				add(new UnseenButton(155, 183, 176, 337, Room13.this
						.getDepth(), 7, 6));

				// pads
				add(new UnseenButton(61 * 2 - 2,
						215, 43 * 2, 61, Room13.this
								.getDepth(), 2, "P"));
				add(new UnseenButton(107 * 2 + 1, 212, 55,
						65.f, Room13.this.getDepth(), 2, "-"));
				add(new UnseenButton(277, 212,
						90, 65, Room13.this.getDepth(), 2, "O"));

				add(new UnseenButton(116,
						284, 63, 70, Room13.this
								.getDepth(), 2, "B"));
				add(new UnseenButton(187, 284,
						114, 68, Room13.this.getDepth(), 2, "-"));
				add(new UnseenButton(310, 284,
						58, 68, Room13.this.getDepth(), 2, "-"));

				// buttons
				add(new UnseenButton(125, 182, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(185, 182, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(246, 182, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(306, 182, 52, 48,
						Room13.this.getDepth(), 3, "-"));

				add(new UnseenButton(125, 119 * 2 + 1, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(185, 119 * 2 + 1, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(246, 119 * 2 + 1, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(306, 119 * 2 + 1, 52, 48,
						Room13.this.getDepth(), 3, "-"));

				add(new UnseenButton(125, 295, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(185, 295, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(246, 295, 52, 48,
						Room13.this.getDepth(), 3, "-"));
				add(new UnseenButton(306, 295, 52, 48,
						Room13.this.getDepth(), 3, "-"));

				add(new UnseenButton(125, 353, 52,
						48, Room13.this.getDepth(),
						3, "-"));
				add(new UnseenButton(185, 353, 52,
						48, Room13.this.getDepth(),
						3, "-"));
				add(new UnseenButton(246, 353, 52,
						48, Room13.this.getDepth(),
						3, "W"));
				add(new UnseenButton(306, 353, 52,
						48, Room13.this.getDepth(),
						3, "-"));

				add(new UnseenButton(50, 188, 53, 54,
						Room13.this.getDepth(), 6, "Y"));
				add(new UnseenButton(141, 165, 60, 70,
						Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(245, 174,
						54, 57, Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(330, 163,
						63, 64, Room13.this.getDepth(), 6, "-"));

				add(new UnseenButton(107, 256,
						52, 52, Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(178, 257,
						62, 63, Room13.this.getDepth(), 6, "J"));
				add(new UnseenButton(264, 241,
								 53, 53, Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(337, 252,
						48, 60, Room13.this.getDepth(), 6, "X"));

				add(new UnseenButton(86, 321,
						53, 62, Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(171, 349, 57, 55,
						Room13.this.getDepth(), 6, "-"));
				add(new UnseenButton(263, 304,
						56, 54, Room13.this.getDepth(), 6, "-"));

				add(new UnseenButton(136, 195, 73,
						90.f, Room13.this.getDepth(), 4, "F"));
				add(new UnseenButton(224, 98 * 2, 113, 81,
						Room13.this.getDepth(), 4, "-"));
				add(new UnseenButton(137, 153.5f * 2, 70,
						90, Room13.this.getDepth(), 4, "-"));

				add(new UnseenButton(225, 145 * 2, 51,
						48, Room13.this.getDepth(), 4, "-"));
				add(new UnseenButton(142 * 2, 145 * 2, 51, 48.f,
						Room13.this.getDepth(), 4, "O"));
				add(new UnseenButton(225, 173 * 2 + 1,
						51, 48, Room13.this.getDepth(), 4, "A"));
				add(new UnseenButton(142 * 2, 173 * 2 + 1, 51,
						48, Room13.this.getDepth(), 4, "-"));

				add(new UnseenButton(93, 207,
						71, 90, Room13.this.getDepth(), 5, "-"));
				add(new UnseenButton(90 * 2, 207, 111,
						82, Room13.this.getDepth(), 5, "S"));
				add(new UnseenButton(153 * 2, 206, 72,
						90, Room13.this.getDepth(), 5, "D"));
				add(new UnseenButton(90 * 2, 305,
						113, 85, Room13.this.getDepth(), 5, "-"));
			}
		};
		// Each button is attached and registered as a touch area here, whatever view it belongs
		// to; the side check in onAreaTouched decides which ones respond.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		// Runs only after sideImages, the turn tables and buttons are assigned.
		super.initRoom();
	}

	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();

		// After success, view 0 shows the open door and the arrows are hidden there.
		if (currentViewIndex == 0 && combinationComplete) {
			hideArrows();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Only the first touch down is handled here; moves and releases go straight to the base
		// handler.
		if (pSceneTouchEvent.isActionDown()) {

			// The inventory sees every down touch before any of the checks below.
			mainScene.getInventory().processItemClick(pTouchArea);

			// Each turn table is indexed by the current view, so all three must cover every index
			// of sideImages.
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

			// A button on another view is skipped even if it is touched, because all buttons stay
			// registered.
			for (UnseenButton ub : buttons) {
				if (ub.equals(pTouchArea)
						&& ub.getMySideIndex() == currentViewIndex) {
					// Before the code is matched the exit button returns false without calling the
					// base handler.
					if (ub.equals(nextLevelButton)) {
						if (combinationComplete) {
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
							return true;
						} else {
							return false;
						}
					} else if (ub.getData().length() > 0) {
						clickedData += ub.getData();
						Log.i(TAG, "DATA = " + clickedData);
						// Comparing sideImages[0] with newNorth lets success fire only once; later
						// presses keep appending and play the click sound instead.
						if (clickedData.contains(code)
								&& !sideImages[0].equals(newNorth)) {
							sideImages[0] = newNorth;
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
							combinationComplete = true;
							return true;
						} else {
							SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
							return true;
						}
					} else {
						// Buttons without data move to the view they lead to.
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
