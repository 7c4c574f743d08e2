/*
 * Runs a nine-view room in which the player turns between walls through the direction tables and
 * reaches close-up views through hidden buttons. Six pad buttons count only while the pad view is
 * shown, and each tap appends that pad's data string to clickedData. Once that history contains
 * code, the room switches to the open door view and calls hideArrows. Touching the next level
 * button there attaches a FadeInScene and sets isLevelComplete.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room19 extends TopRoom {

	private UnseenButton nextLevelButton;
	private ArrayList< UnseenButton > pads;
	private String code;
	private String clickedData;
	/**
	 * Index into sideImages of "north_Pad.jpg"; pad taps are handled only while this view is
	 * current.
	 */
	private int PAD_VIEW_INDEX = 2;
	private int OPEN_DOOR_VIEW_INDEX = 1;

	public Room19(GameScene mainScene) {
		super(mainScene);
	}

	protected void initRoom() {

		isLevelComplete = false;

		currentViewIndex = 0;
		clickedData = "";
		// The pad history is matched with contains, not equality, so earlier wrong taps don't
		// matter: taps giving "3041532" still open the door, because that string holds "041532".
		code = "041532";
		sideImages = new String[] { "North.jpg", "North_Open.jpg", "north_Pad.jpg",
				"West.jpg", "South.jpg", "south_Globe.jpg", "East.jpg",
				"Ceiling.jpg", "Floor.jpg" };

		// Each direction array has one entry per sideImages index. Index 1, the open door view, maps
		// to itself in every direction.
		leftDirections = new int[] { 3, 1, 3, 4, 6, 6, 0, 0, 0 };
		rightDirections = new int[] { 6, 1, 6, 0, 3, 3, 4, 0, 0 };
		backDirections = new int[] { 4, 1, 0, 6, 0, 4, 3, 0, 0 };

		nextLevelButton = new UnseenButton(190, 245, 104, 263, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);

		buttons = new ArrayList< UnseenButton >() {
			{
				add(nextLevelButton);

				// Ceiling
				add(new UnseenButton(52, 0, 381, 83, getDepth(), 3, 7));
				add(new UnseenButton(52, 0, 381, 83, getDepth(), 0, 7));
				add(new UnseenButton(52, 0, 381, 83, getDepth(), 4, 7));
				add(new UnseenButton(52, 0, 381, 83, getDepth(), 6, 7));

				// Pad
				add(new UnseenButton(195, 417, 89, 67, getDepth(), 0, PAD_VIEW_INDEX));

				// Globe
				add(new UnseenButton(182, 332, 91, 92, getDepth(), 4, 5));

				// Floor
				add(new UnseenButton(118, 527, 89, 70, getDepth(), 4, 8));
				add(new UnseenButton(278, 527, 89, 70, getDepth(), 4, 8));
				add(new UnseenButton(118, 527, 89, 70, getDepth(), 3, 8));
				add(new UnseenButton(278, 527, 89, 70, getDepth(), 3, 8));
				add(new UnseenButton(118, 527, 89, 70, getDepth(), 0, 8));
				add(new UnseenButton(278, 527, 89, 70, getDepth(), 0, 8));
			}
		};

		// Pads are kept out of buttons, so the generic loop in onAreaTouched never navigates from
		// them; they are still attached and registered below so that they receive touches.
		pads = new ArrayList< UnseenButton >() {
			{
				add(new UnseenButton(23, 135, 129, 145, getDepth(), "0"));
				add(new UnseenButton(176, 135, 129, 145, getDepth(), "1"));
				add(new UnseenButton(328, 135, 129, 145, getDepth(), "2"));

				add(new UnseenButton(23, 301, 129, 145, getDepth(), "3"));
				add(new UnseenButton(176, 301, 129, 145, getDepth(), "4"));
				add(new UnseenButton(328, 301, 129, 145, getDepth(), "5"));
			}
		};

		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}

		for (UnseenButton b : pads) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea iArea,
			float arg2, float arg3) {

		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(iArea);

			// The left and right turns below also need their arrows visible, so once hideArrows
			// has run they fall through to the rest of the method.
			if (turnBackButton.equals(iArea)) {

				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(iArea) && turnLeftArrow.isVisible()) {

				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(iArea)
					&& turnRightArrow.isVisible()) {

				showSide(rightDirections[currentViewIndex]);
				return true;
			}

			else if (currentViewIndex == PAD_VIEW_INDEX
					&& pads.contains(iArea)) {

				// get clicked button data
				for (UnseenButton pad : pads) {
					if (pad.equals(iArea)) {
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}

				// clickedData is never cleared, but once the door view replaces the pad view this
				// branch stops running, because currentViewIndex is then 1, not 2.
				if (clickedData.contains(code)) {
					showSide(OPEN_DOOR_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}

			}

			// A pad tap also reaches this loop but matches no entry, so it ends in the superclass
			// handler.
			for (UnseenButton b : buttons) {
				if (b.equals(iArea)) {
					// A button acts only while the current view equals its own side index.
					if (b.getMySideIndex() == currentViewIndex) {

						// when we click next level
						if (b.equals(nextLevelButton)) {
							// level complete
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
							return true;
						}
						showSide(b.getViewSideIndex());
						return true;
					}
				}
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, iArea, arg2, arg3);
	}
}
