/*
 * Builds the first room's views and invisible touch buttons, then routes touches through them.
 * initRoom fills sideImages, creates the items and buttons, and registers each button with
 * mainScene. onAreaTouched matches a touch to the button on the current view and shows the view
 * that button points to. Two buttons are retargeted once their item is picked up, so each item is
 * added only once. The door opens only while the combined item is selected, and touching the open
 * door ends the level.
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

/**
 * First room. Every view is an index into sideImages, and buttons move the player between views.
 */
public class Room1 extends TopRoom {

	/**
	 * Kept as fields so onAreaTouched can tell them apart from the plain buttons and change where
	 * they lead.
	 */
	UnseenButton lockButton;
	UnseenButton handleButton;
	UnseenButton openDoorButton;
	UnseenButton nextLevelButton;

	/**
	 * Index 6 is flower_empty.jpg in sideImages; reaching it for the first time hands out the lock
	 * item.
	 */
	private int LOCK_VIEW_INDEX = 6;
	/**
	 * Index 11 is middle_box.jpg; reaching it for the first time hands out the door handle item.
	 */
	private int HANDLE_VIEW_INDEX = 11;

	private Item lock;
	private Item doorhandle;
	private Item full_lock;

	public Room1(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {

		Constants.CURRENT_LEVEL = 0;

		// full_lock's key FULL_DOOR_HANDLE is the one the door check in onAreaTouched asks for.
		// doorhandle and lock each name the other's key and pass full_lock as their last argument.
		full_lock = new Item(ItemKeys.FULL_DOOR_HANDLE, ItemKeys.NONE,
				getSmallSimpleTexture("items/full_handle.png"),
				getSimpleTexture("items/full_handle_big.jpg"), null);
		doorhandle = new Item(ItemKeys.DOORHANDLE, ItemKeys.LOCK, getSmallSimpleTexture("items/doorhandle.png"),
				getSimpleTexture("items/doorhandle_big.jpg"), full_lock);
		lock = new Item(ItemKeys.LOCK, ItemKeys.DOORHANDLE, getSmallSimpleTexture("items/door_larva.png"),
				getSimpleTexture("items/door_larva_big.jpg"), full_lock);

		currentViewIndex = 0;

		isLevelComplete = false;

		sideImages = new String[] {"north.jpg", "west.jpg", "south.jpg", "east.jpg",
				"flower.jpg", "flower_with_item.jpg", "flower_empty.jpg",
				"table.jpg", "boxes.jpg", "top_box.jpg", "middle_box_with_item.jpg", "middle_box.jpg", "bottom_box.jpg",
				"door2.jpg", "opened_door.jpg"
		};

		// The last two numbers index sideImages: the view the button sits on, and the view it opens.
		lockButton = new UnseenButton(169, 379, 139, 142, getDepth(), 4, 5);
		handleButton = new UnseenButton(127, 323, 227, 70, getDepth(), 8, 10);
		openDoorButton = new UnseenButton(90, 260, 110, 110, getDepth(), 13, 14);
		nextLevelButton = new UnseenButton(148, 44, 193, 533, getDepth(), 14, 14);

		// The double-brace initializer is an anonymous subclass that reads lockButton,
		// handleButton and openDoorButton from this room, so those must be built above; if they
		// were built later, null would be added.
		buttons = new ArrayList<UnseenButton>() {{
			//north
			add(new UnseenButton(190, 265, 98, 214, getDepth(), 0, 13));

			//flower
			add(new UnseenButton(125, 300, 60, 103, getDepth(), 2, 4));
			add(lockButton);

			//flower item, table and boxes
			add(new UnseenButton(154, 481, 89, 89, getDepth(), 5, LOCK_VIEW_INDEX));
			add(new UnseenButton(101, 384, 188, 58, getDepth(), 3, 7));
			add(new UnseenButton(299, 441, 72, 112, getDepth(), 3, 8));

			//box drawers
			add(new UnseenButton(127, 238, 227, 70, getDepth(), 8, 9));
			add(handleButton);
			add(new UnseenButton(127, 408, 227, 70, getDepth(), 8, 12));

			//open boxes
			add(new UnseenButton(126, 247, 239, 167, getDepth(), 9, 8));
			add(new UnseenButton(126, 440, 239, 70, getDepth(), 10, 8));
			add(new UnseenButton(126, 350, 230, 160, getDepth(), HANDLE_VIEW_INDEX, 8));
			add(new UnseenButton(126, 420, 239, 107, getDepth(), 12, 8));
			add(new UnseenButton(126, 345, 239, 70, getDepth(), 10, HANDLE_VIEW_INDEX));

			//doors
			add(openDoorButton);

			//nav
			add(new UnseenButton(3, 377, 50, 50, getDepth(), 0, 1));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 0, 2));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 0, 3));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 1, 2));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 1, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 1, 0));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 2, 3));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 2, 0));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 2, 1));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 3, 0));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 3, 1));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 3, 2));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 4, 3));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 4, 2));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 4, 1));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 5, 3));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 5, 2));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 5, 1));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 6, 3));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 6, 2));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 6, 1));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 7, 0));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 7, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 7, 2));

			//boxes
			add(new UnseenButton(3, 377, 50, 50, getDepth(), 8, 7));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 8, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 8, 2));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 9, 7));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 9, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 9, 2));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 10, 7));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 10, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 10, 2));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 11, 7));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 11, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 11, 2));

			add(new UnseenButton(3, 377, 50, 50, getDepth(), 12, 7));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 12, 3));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 12, 2));

			//doors
			add(new UnseenButton(3, 377, 50, 50, getDepth(), 13, 1));
			add(new UnseenButton(215, 541, 50, 50, getDepth(), 13, 0));
			add(new UnseenButton(425, 377, 50, 50, getDepth(), 13, 3));

			//next level
			add(nextLevelButton);
		}};

		// Attaching shows the button in mainScene, and registering is what routes touches on it to
		// onAreaTouched.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		// Runs last, once sideImages, currentViewIndex and buttons hold this room's values.
		super.initRoom();
	}

	@Override
	protected void runRoom() {
		super.runRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float x, float y) {
		if (!isLevelComplete) {
			if (touchEvent.isActionDown()) {
				//inventory
				mainScene.getInventory().processItemClick(touchArea);
				if (mainScene.getInventory().isZoomActive())
					return false;

				for (UnseenButton button : buttons) {
					// Arrows on different views share the same rectangle, so the side check keeps
					// only the one that belongs to the view now shown.
					if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {

						//doors
						if (button.equals(openDoorButton)) {
							// Returns true even without the right item, so a wrong touch on the
							// door does nothing else.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.FULL_DOOR_HANDLE) {
								showSide(button.getViewSideIndex());
								hideArrows();
								mainScene.getInventory().removeSelectedItem();
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
							}
							return true;
						} else if (button.equals(nextLevelButton)) {
							// Once isLevelComplete is set, every later touch is swallowed by the
							// outer else.
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
							return true;
						}

						//lock & handle
						showSide(button.getViewSideIndex());
						// The checks below read currentViewIndex after showSide. Example:
						// lockButton starts at (4, 5), so the flower shows the item view 5, and
						// the button there opens 6. On the first arrival at 6, lockButton still
						// targets 5, so it is pointed at 6 and lock is added. From then on the
						// flower leads straight to the empty view, and this branch is skipped.
						if (currentViewIndex == LOCK_VIEW_INDEX && lockButton.getViewSideIndex() != LOCK_VIEW_INDEX) {
							lockButton.setViewSideIndex(LOCK_VIEW_INDEX);
							mainScene.getInventory().addItem(lock);
							return true;

						} else if (currentViewIndex == HANDLE_VIEW_INDEX && handleButton.getViewSideIndex() != HANDLE_VIEW_INDEX) {
							handleButton.setViewSideIndex(HANDLE_VIEW_INDEX);
							mainScene.getInventory().addItem(doorhandle);
							return true;

						} else
							return true;
					}
				}

				// Touches that match no button on the current view go to the base room.
				return super.onAreaTouched(touchEvent, touchArea, x, y);
			} else
				return super.onAreaTouched(touchEvent, touchArea, x, y);
		} else {
			return true;
		}
	}
}
