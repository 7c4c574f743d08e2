/*
 * Runs a twelve-view puzzle room where hidden touch zones are live on one view each, and solving a
 * step turns other zones on or off by changing their side index. onAreaTouched first lets the
 * inventory see the touch, then handles the three turn arrows through the direction tables, then
 * finds the live button under the touch and runs its step. The flags isNetTaken, isNutsIsUsed and
 * isCheeseIsUsed carry progress between touches. Several steps write a new image into sideImages
 * before calling showSide, so the reloaded view shows the change.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room37 extends TopRoom {
	/**
	 * View index of East_Hole_Rat. showHoleButton jumps here once the poisoned cheese is placed,
	 * and takeMouseButton is live only here.
	 */
	private int RAT_INDEX = 10;
	private Item hammer;
	private Item mops;
	private Item cagedMops;
	private Item cheese;
	private Item nuts;
	private Item net;
	/**
	 * Replacement images written into sideImages as steps are solved; newSouth, newSouth1 and
	 * newSouth2 all go into slot 4.
	 */
	private String newNorth;
	private String newEast;
	private String newWest;
	private String newSouth;
	private String newSouth2;
	private String newSouth1; // bird
	/**
	 * Progress flags. The bird appears only once the net is taken and the nuts are used, in either
	 * order, and isCheeseIsUsed decides which view showHoleButton opens.
	 */
	private boolean isNetTaken;
	private boolean isNutsIsUsed;
	private boolean isCheeseIsUsed;
	private Item poisoned_cheese;
	private Item rat;
	private Item key;
	private Item doorKey;

	private UnseenButton useDogHoleButton;
	private UnseenButton useMouseButton;
	private UnseenButton openDoorButton;
	private UnseenButton nextLevelButton;
	private UnseenButton useHammerButton;
	private UnseenButton takeMopsButton;
	private UnseenButton showTableButton;
	private UnseenButton takeNutsButton;
	private UnseenButton usePoisonButton;
	private UnseenButton showWindowButton;
	private UnseenButton takeNetButton;
	private UnseenButton useNutsButton;
	private UnseenButton useNetButton;
	private UnseenButton takeHammerButton;
	private UnseenButton showCheeseButton;
	private UnseenButton showHoleButton;
	private UnseenButton takeCheeseButton;
	private UnseenButton usePoisonedCheeseButton;
	private UnseenButton takeMouseButton;

	public Room37(GameScene main_scene) {
		super(main_scene);
	}

	@Override
	protected void initRoom() {
		mops = new Item(ItemKeys.MOPS_37, ItemKeys.NONE, getSmallSimpleTexture("items/Mops.png"), getSimpleTexture("items/Mops_Big.jpg"), null);
		// key and cagedMops each name the other's key as their second argument, and both pass mops
		// as their last argument.
		key = new Item(ItemKeys.KEY_37, ItemKeys.CAGED_MOPS, getSmallSimpleTexture("items/Key.png"), getSimpleTexture("items/Key_big.jpg"), mops);
		cagedMops = new Item(ItemKeys.CAGED_MOPS, ItemKeys.KEY_37, getSmallSimpleTexture("items/Caged_Mops.png"), getSimpleTexture("items/Caged_Mops_Big.jpg"), mops);
		cheese = new Item(ItemKeys.CHEESE, ItemKeys.NONE, getSmallSimpleTexture("items/Cheese.png"), getSimpleTexture("items/Cheese_Big.jpg"), null);
		hammer = new Item(ItemKeys.HAMMER_37, ItemKeys.NONE, getSmallSimpleTexture("items/Hammer.png"), getSimpleTexture("items/Hammer_Big.jpg"), null);
		doorKey = new Item(ItemKeys.DOOR_KEY_37, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_key.png"), getSimpleTexture("items/subject_key.jpg"), null);
		net = new Item(ItemKeys.NET_37, ItemKeys.NONE, getSmallSimpleTexture("items/Net.png"), getSimpleTexture("items/Net_Big.jpg"), null);
		nuts = new Item(ItemKeys.NUTS_37, ItemKeys.NONE, getSmallSimpleTexture("items/Nuts.png"), getSimpleTexture("items/Nuts_Big.jpg"), null);
		poisoned_cheese = new Item(ItemKeys.POISONED_CHEESE_37, ItemKeys.NONE, getSmallSimpleTexture("items/Poisoned_Cheese.png"), getSimpleTexture("items/Poisoned_Cheese_Big.jpg"), null);
		rat = new Item(ItemKeys.RAT_37, ItemKeys.NONE, getSmallSimpleTexture("items/Rat.png"), getSimpleTexture("items/Rat_Big.jpg"), null);
		isNutsIsUsed = false;
		isCheeseIsUsed = false;
		isNetTaken = false;
		isLevelComplete = false;
		currentViewIndex = 0;
		newNorth = "North_Triton_Poisoned.jpg";
		newEast = "East_Hammer_Taken.jpg";
		newWest = "West_Hole.jpg";
		newSouth = "South_Net_Taken.jpg";
		newSouth1 = "South_Bird.jpg";
		newSouth2 = "South_Bird_Caught.jpg";
		// Keep this order fixed: the direction tables, the button side indexes, RAT_INDEX and the
		// literal index 4 in onAreaTouched all point into this array.
		sideImages = new String[] { 
				"North.jpg", 
				"North_Open.jpg", //1
				"West.jpg", //2
				"West_Table.jpg", //3_table
				"South.jpg", //4
				"Window.jpg", //5
				"Window_Nuts.jpg",  //6
				"East.jpg", //7_hammer
				"East_Cheese.jpg", //8_cheese
				"East_Hole.jpg", //9_to rat
				"East_Hole_Rat.jpg", //10_b_rat
				"Hole.jpg" //11_rat
		};
		// Each direction table needs one entry per sideImages entry and is indexed by the current
		// view. From view 0, left goes to 2, right to 7 and back to 4. View 1 maps to itself in
		// all three tables, so the open door is a dead end.
		leftDirections = new int[] { 2, 1, 4, 4, 7, 7, 7, 0, 0, 0, 0, 0 };
		rightDirections = new int[] { 7, 1, 0, 0, 2, 2, 2, 4, 4, 4, 4, 4 };
		backDirections = new int[] { 4, 1, 7, 2, 0, 4, 4, 2, 7, 7, 7, 7 };
		// In each UnseenButton the last two arguments are the view where it is live and the view
		// it opens. The live view is read by getMySideIndex, and -1 keeps the zone off until a
		// setMySideIndex call; the view it opens is read by getViewSideIndex.
		useDogHoleButton = new UnseenButton(207, 432, 67, 70, getDepth(), -1, 0);
		useMouseButton = new UnseenButton(215, 316, 73, 130, getDepth(), 0, 0);
		// openDoorButton and nextLevelButton share one rectangle and are told apart only by their
		// side index.
		openDoorButton = new UnseenButton(193, 253, 90, 258, getDepth(), -1, 1);
		nextLevelButton = new UnseenButton(193, 253, 90, 258, getDepth(), 1, 1);
		// useHammerButton and takeMopsButton share a rectangle on view 2. The hammer zone is live
		// first and hands view 2 over to the mops zone once it is used.
		useHammerButton = new UnseenButton(117, 246, 92, 117, getDepth(), 2, 2);
		takeMopsButton = new UnseenButton(117, 246, 92, 117, getDepth(), -1, 2);
		showTableButton = new UnseenButton(277, 260, 158, 230, getDepth(), 2, 3);
		takeNutsButton = new UnseenButton(28, 135, 97, 112, getDepth(), 3, 3);
		usePoisonButton = new UnseenButton(131, 135, 76, 114, getDepth(), 3, 3);
		showWindowButton = new UnseenButton(148, 292, 168, 116, getDepth(), 4, 5);
		takeNetButton = new UnseenButton(179, 448, 120, 84, getDepth(), 4, 4);
		useNutsButton = new UnseenButton(168, 371, 128, 88, getDepth(), 5, 6);
		useNetButton = new UnseenButton(167, 295, 105, 104, getDepth(), -1, 4);
		takeHammerButton = new UnseenButton(74, 400, 133, 44, getDepth(), 7, 7);
		showCheeseButton = new UnseenButton(100, 327, 149, 59, getDepth(), 7, 8);
		showHoleButton = new UnseenButton(348, 459, 68, 62, getDepth(), 7, 9);
		takeCheeseButton = new UnseenButton(72, 440, 328, 86, getDepth(), 8,8);
		// These two share the hole rectangle: view 9 for placing the poisoned cheese and RAT_INDEX
		// for picking up the rat.
		usePoisonedCheeseButton = new UnseenButton(264, 384, 152, 133, getDepth(), 9, 11);
		takeMouseButton = new UnseenButton(264, 384, 152, 133, getDepth(), RAT_INDEX, 9);
		
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(openDoorButton);
				add(showCheeseButton);
				add(showHoleButton);
				add(showTableButton);
				add(showWindowButton);
				add(useDogHoleButton);
				add(useHammerButton);
				add(useMouseButton);
				add(useNetButton);
				add(useNutsButton);
				add(usePoisonButton);
				add(usePoisonedCheeseButton);
				add(takeCheeseButton);
				add(takeHammerButton);
				add(takeMopsButton);
				add(takeMouseButton);
				add(takeNetButton);
				add(takeNutsButton);
			}
		};
		
		for (UnseenButton ub : buttons) {
			// Each zone is attached for drawing and registered so the scene reports touches on it.
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, final Scene.ITouchArea touchArea,	final float touchAreaLocalX, final float touchAreaLocalY) {
		// Only the down part of a touch is handled here; other touch actions go straight to
		// TopRoom.
		if (event.isActionDown()) {
			mainScene.getInventory().processItemClick(touchArea);
			// While an item is zoomed the touch is not consumed, and nothing in the room reacts.
			if (mainScene.getInventory().isZoomActive())
				return false;
			if (turnBackButton.equals(touchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(touchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(touchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			UnseenButton button;
			for (Iterator<UnseenButton> iterator = buttons.iterator(); iterator.hasNext();) {
				button = iterator.next();
				// A button fires only when it is under the touch and its side index equals the
				// current view, so zones set to -1 and zones on other views are ignored.
				if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {
					if (button.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else if (button.equals(takeNutsButton)) {
						mainScene.getInventory().addItem(nuts);
						takeNutsButton.setMySideIndex(-1);
					} else if (button.equals(takeCheeseButton)) {
						mainScene.getInventory().addItem(cheese);
						takeCheeseButton.setMySideIndex(-1);
					} else if (button.equals(useHammerButton)) {
						// Each use step checks the selected inventory item. With the wrong item,
						// or none, the branch does nothing, but the return true below still
						// consumes the touch.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER_37) {
							mainScene.getInventory().removeSelectedItem();
							// Swap the image before showSide so the reload shows it. Read the side
							// index before it is set to -1 below, since sideImages[-1] would throw.
							sideImages[button.getMySideIndex()] = newWest;
							showSide(button.getViewSideIndex());
							useHammerButton.setMySideIndex(-1);
							// Breaking the wall hands view 2 to takeMopsButton, which covers the
							// same rectangle.
							takeMopsButton.setMySideIndex(2);
						}
					} else if (button.equals(usePoisonButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CHEESE) {
							mainScene.getInventory().removeSelectedItem();
							// Cheese is swapped for poisoned_cheese, the item
							// usePoisonedCheeseButton accepts.
							mainScene.getInventory().addItem(poisoned_cheese);
							usePoisonButton.setMySideIndex(-1);
						}
					} else if (button.equals(useNutsButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.NUTS_37) {
							mainScene.getInventory().removeSelectedItem();
							// Shows view 6, Window_Nuts. If the net was already taken the bird now
							// appears on South; otherwise takeNetButton does that later.
							showSide(button.getViewSideIndex());
							isNutsIsUsed = true;
							if (isNetTaken && isNutsIsUsed) {
								sideImages[4] = newSouth1;
								useNetButton.setMySideIndex(4);
								useNutsButton.setMySideIndex(-1);
								// showWindowButton is turned off so view 4 no longer leads to the
								// window, and useNetButton takes over view 4.
								showWindowButton.setMySideIndex(-1);
							}
						}
					} else if (button.equals(takeNetButton)) {
						mainScene.getInventory().addItem(net);
						takeNetButton.setMySideIndex(-1);
						isNetTaken=true;
						// This is the same bird check as in the nuts step, reached in the other
						// order. With the nuts already used the bird shows; otherwise South only
						// shows the net gone.
						if (isNutsIsUsed) {
							sideImages[4] = newSouth1;
							useNetButton.setMySideIndex(4);
							showWindowButton.setMySideIndex(-1);
						}else{
							sideImages[4] = newSouth;
						}
						// Reloads view 4 so the new image appears.
						showSide(4);
					} else if (button.equals(usePoisonedCheeseButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.POISONED_CHEESE_37) {
							// Sends the next showHoleButton touch to RAT_INDEX instead of 9.
							// Example: after the cheese is placed on view 9, backDirections[9] is
							// 7, and tapping the hole there calls showSide(10).
							isCheeseIsUsed = true;
							mainScene.getInventory().removeSelectedItem();
							showSide(button.getViewSideIndex());
							usePoisonedCheeseButton.setMySideIndex(-1);
						}
					} else if (button.equals(showHoleButton)) {
						if (isCheeseIsUsed)
							showSide(RAT_INDEX);
						else
							showSide(button.getViewSideIndex());
					} else if (button.equals(takeMouseButton)) {
						// Resetting the flag sends later hole taps back to view 9. The button
						// stays at RAT_INDEX, but view 10 is reached only through showHoleButton
						// with the flag set.
						isCheeseIsUsed = false;
						mainScene.getInventory().addItem(rat);
						showSide(button.getViewSideIndex());
					} else if (button.equals(useMouseButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.RAT_37) {
							mainScene.getInventory().removeSelectedItem();
							// The side index is read before it is set to -1, as in the hammer
							// step, so slot 0 gets newNorth.
							sideImages[useMouseButton.getMySideIndex()] = newNorth;
							showSide(button.getViewSideIndex());
							useMouseButton.setMySideIndex(-1);
							// Using the rat turns on the dog hole on view 0.
							useDogHoleButton.setMySideIndex(0);
						}
					} else if (button.equals(useDogHoleButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.MOPS_37) {
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(doorKey);
							// The door zone becomes live on view 0 only after the mops goes
							// through the dog hole.
							openDoorButton.setMySideIndex(0);
						}
					} else if (button.equals(openDoorButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.DOOR_KEY_37) {
							showSide(button.getViewSideIndex());
							// The arrows are hidden, and view 1 maps to itself in every direction
							// table, so nextLevelButton on view 1 is the only way on.
							hideArrows();
						}
					} else if (button.equals(useNetButton)) {
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.NET_37) {
							mainScene.getInventory().removeSelectedItem();
							// Slot 4 gets the caught-bird image, and key goes into the inventory.
							sideImages[useNetButton.getMySideIndex()] = newSouth2;
							showSide(button.getViewSideIndex());
							mainScene.getInventory().addItem(key);
						}
					} else if (button.equals(takeMopsButton)) {
						mainScene.getInventory().addItem(cagedMops);
						takeMopsButton.setMySideIndex(-1);
					} else if (button.equals(takeHammerButton)) {
						// Slot 7 gets newEast before the view is reloaded, so the hammer
						// disappears from the scene.
						sideImages[takeHammerButton.getMySideIndex()] = newEast;
						showSide(button.getViewSideIndex());
						mainScene.getInventory().addItem(hammer);
						takeHammerButton.setMySideIndex(-1);
					} else {
						// showTableButton, showWindowButton and showCheeseButton have no step of
						// their own and just open their view.
						showSide(button.getViewSideIndex());
					}
					return true;
				}
			}
			// The touch hit no live zone, so TopRoom handles it.
			return super.onAreaTouched(event, touchArea, touchAreaLocalX,touchAreaLocalY);
		}
		return super.onAreaTouched(event, touchArea, touchAreaLocalX,touchAreaLocalY);
	}
}
