/*
 * Builds a twelve-view room in which the player collects a blade, an arc and a saw handle, and
 * opens the door only with the saw selected. Items are wired in pairs through their constructors,
 * each partner naming the other's key and a shared result: blade and arc point to blade_with_arc,
 * then blade_with_arc and saw_handle point to saw. Touches go first to the inventory, then to the
 * turn buttons and direction tables, then to the hidden buttons. Reaching a pickup view adds that
 * item once and retargets the button that led there.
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

public class Room2 extends TopRoom {

	/**
	 * Indexes into sideImages: 9, 5 and 11 are "shelves_empty.jpg", "flower_empty.jpg" and
	 * "widnow_empty.jpg", and arriving at one of them triggers a pickup.
	 */
	private int HANDLE_VIEW_INDEX = 9;
	private int BLADE_VIEW_INDEX = 5;
	private int ARC_VIEW_INDEX = 11;

	private String westNew;
	private Item blade, blade_with_arc, saw, arc, saw_handle;
	
	private UnseenButton nextLevelButton, arcButton, openDoorButton,
			bladeButton, handleButton;

	public Room2(GameScene mainScene) {
		super(mainScene);
	}

	protected void initRoom() {
		Constants.CURRENT_LEVEL = 1;
		// saw is built first because saw_handle and blade_with_arc take it as their last argument,
		// and blade and arc take blade_with_arc; building them in another order would pass the
		// field's default null.
		saw = new Item(ItemKeys.SAW, ItemKeys.NONE,
				getSmallSimpleTexture("items/saw.png"),
				getSimpleTexture("items/saw_big.jpg"), null);

		blade_with_arc = new Item(ItemKeys.BLADE_WITH_ARC, ItemKeys.SAW_HANDLE,
				getSmallSimpleTexture("items/blade_with_arc.png"),
				getSimpleTexture("items/blade_with_arc_big.jpg"), saw);

		blade = new Item(ItemKeys.BLADE, ItemKeys.ARC,
				getSmallSimpleTexture("items/blade.png"),
				getSimpleTexture("items/blade_big.jpg"), blade_with_arc);

		arc = new Item(ItemKeys.ARC, ItemKeys.BLADE,
				getSmallSimpleTexture("items/arc.png"),
				getSimpleTexture("items/arc_big.jpg"), blade_with_arc);

		saw_handle = new Item(ItemKeys.SAW_HANDLE, ItemKeys.BLADE_WITH_ARC,
				getSmallSimpleTexture("items/saw_handle.png"),
				getSimpleTexture("items/saw_handle_big.jpg"), saw);

		currentViewIndex = 0;
		isLevelComplete = false;
		westNew = "west_new.jpg";

		// init arrays with positions - use index of side array
		sideImages = new String[] { "north.jpg", "west.jpg", "south.jpg",
				"east.jpg", "flower_with_blade.jpg", "flower_empty.jpg",
				"cupboard_empty.jpg", "north_opened.jpg",
				"shelves_with_handle.jpg", "shelves_empty.jpg",
				"widnow.jpg", "widnow_empty.jpg" };

		// These arrays have 12 entries, one per sideImages index. View 7, the opened door, maps to
		// itself.
		leftDirections = new int[] { 1, 2, 3, 0, 2, 2, 2, 7, 0, 0, 3, 3 };
		rightDirections = new int[] { 3, 0, 1, 2, 0, 0, 0, 7, 2, 2, 1, 1 };
		backDirections = new int[] { 2, 3, 0, 1, 1, 1, 1, 7, 3, 3, 2, 2 };

		arcButton = new UnseenButton(146, 259, 192, 150, getDepth(), 2, 10);
		handleButton = new UnseenButton(91, 247, 181, 139,
				getDepth(), 3, 8);
		bladeButton = new UnseenButton(157, 165, 67, 67,
				getDepth(), 1, 4);
		openDoorButton = new UnseenButton(300, 300, 70, 83, getDepth(), 0, 7);
		nextLevelButton = new UnseenButton(176, 242, 136, 247, getDepth(), 7, 7);

		buttons = new ArrayList< UnseenButton >() {
			{
				add(openDoorButton);
				add(new UnseenButton(223, 240, 90, 280, getDepth(), 1, 6));
				add(bladeButton);
				add(new UnseenButton(132, 66, 78, 250, getDepth(), 4, BLADE_VIEW_INDEX));
				add(arcButton);
				add(new UnseenButton(189, 237, 107, 44, getDepth(), 10, ARC_VIEW_INDEX));
				add(handleButton);
				add(new UnseenButton(318, 347, 70, 70, getDepth(), 8, HANDLE_VIEW_INDEX));
				add(nextLevelButton);
			}
		};

		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}

		super.initRoom();
	}

	@Override
	protected void runRoom() {
		super.runRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea iArea,
			float arg2, float arg3) {
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(iArea);

			// While the inventory zoom is active, the method returns false right after the
			// inventory has seen the touch, so no turning, button or superclass handling happens.
			if (mainScene.getInventory().isZoomActive())
				return false;

			// These turns don't check arrow visibility, so they still run after hideArrows.
			if (turnBackButton.equals(iArea)) {

				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(iArea)) {

				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(iArea)) {

				showSide(rightDirections[currentViewIndex]);
				return true;
			}

			for (UnseenButton b : buttons) {
				if (b.equals(iArea)) {
					if (b.getMySideIndex() == currentViewIndex) {

						// the door opens only with the saw selected
						if (b.equals(openDoorButton)) {
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SAW) {
								showSide(b.getViewSideIndex());
								hideArrows();
								mainScene.getInventory().removeSelectedItem();
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
							}
							// Returns true whether or not the saw was selected, so a tap without
							// it is swallowed with no change; removeSelectedItem runs only after
							// the check passes, taking the saw out.
							return true;
						}

						if (b.equals(nextLevelButton)) {
							// level complete
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
							return true;
						}

						showSide(b.getViewSideIndex());

						// Pickup checks run after showSide, on the new view. For example, from
						// view 4 the button leading to 5 shows the empty flower; bladeButton does
						// not yet target 5, so it is set to 5, blade is added and the west image
						// changes. On later visits the test fails, so nothing is added twice.
						if (currentViewIndex == BLADE_VIEW_INDEX
								&& bladeButton.getViewSideIndex() != BLADE_VIEW_INDEX) {
							bladeButton.setViewSideIndex(BLADE_VIEW_INDEX);
							mainScene.getInventory().addItem(blade);
							// This replaces the west image name at entry 1 of sideImages.
							sideImages[1] = westNew;
						} else if (currentViewIndex == HANDLE_VIEW_INDEX
								&& handleButton.getViewSideIndex() != HANDLE_VIEW_INDEX) {
							handleButton
									.setViewSideIndex(HANDLE_VIEW_INDEX);
							mainScene.getInventory().addItem(saw_handle);
						} else if (currentViewIndex == ARC_VIEW_INDEX
								&& arcButton.getViewSideIndex() != ARC_VIEW_INDEX) {
							arcButton.setViewSideIndex(ARC_VIEW_INDEX);
							mainScene.getInventory().addItem(arc);
						}
						return true;
					}
				}
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, iArea, arg2, arg3);
	}
}
