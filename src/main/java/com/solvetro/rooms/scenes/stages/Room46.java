/*
 * Runs one escape room: it builds the inventory items and their pairings, the ten pictures the
 * player turns between, and invisible touch buttons, then reacts to touches in onAreaTouched. A
 * button is live only while its own side index equals currentViewIndex. A handled touch moves the
 * view, adds or uses the selected item, or rewrites a picture in sideImages, and then sets that
 * button's side to -1 so it stops matching. Several buttons share one screen area and take turns
 * by handing a side index to one another. The room ends when the parachute bag is used on the exit
 * in view 5.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room46  extends TopRoom{

	/**
	 * Items the player can pick up, plus the results that items yield when paired; parashut_bag,
	 * thread_needle, fabric, fabric_pierced, fabric_rings and fabric_rings_ropes are never added
	 * by a touch here.
	 */
	private Item  fabric, fabric_rings_ropes, fabric_pierced, fabric_rings,
	 knife, dresses, magnet, needle, thread, thread_needle,
	parashut_bag, bag, parashut, rings, rope, handle;
	
	private String newEast, newWest, newSouth, newSouth1;

	private UnseenButton takeDressesButton, showTableButton, takeBagButton,
	takeRingsButton, takeThreadButton, takeNeedleButton, useNeedleThreadButton,
	openDoorButton, takeRopeButton , useHandleButton, showSingerButton, takeMagnetButton,
	showDoorOutButton, takeKnifeButton, takeHandleButton, nextLevelButton, makeParashutButton;

	
	public Room46(GameScene mainScene) {
		super(mainScene);
	}

	protected void initRoom() {

		// Each item takes its own key, the key of the item it pairs with, its small and large
		// pictures, and the item the pair yields. Both halves of a pair name each other and the
		// same result: bag and parashut both give parashut_bag. Results are built before the items
		// that name them, since a field still unassigned would be passed as null.
		parashut_bag = new Item(ItemKeys.PARASHUT_BAG_46, ItemKeys.NONE, getSmallSimpleTexture("items/Parachute_Bag.png"),
				getSimpleTexture("items/Parachute_Bag_Big.jpg"), null);
		
		bag = new Item(ItemKeys.BAG_46, ItemKeys.PARASHUT_46, getSmallSimpleTexture("items/Bag.png"),
				getSimpleTexture("items/Bag_Big.jpg"), parashut_bag);

		parashut = new Item(ItemKeys.PARASHUT_46, ItemKeys.BAG_46, getSmallSimpleTexture("items/Parachute.png"),
				getSimpleTexture("items/Parachute_Big.jpg"), parashut_bag);
		
		// The fabric chain runs knife on dresses to fabric, knife on fabric to fabric_pierced,
		// rings on that to fabric_rings, and rope on that to fabric_rings_ropes, which
		// makeParashutButton turns into the parachute.
		fabric_rings_ropes = new Item(ItemKeys.FABRIC_RINGS_ROPES_46, ItemKeys.NONE, getSmallSimpleTexture("items/FAbric_Ropes_Rings.png"),
				getSimpleTexture("items/Fabric_Ropes_Rings_Big.jpg"), null);
		
		rope = new Item(ItemKeys.ROPE_46, ItemKeys.FABRIC_RINGS_46, getSmallSimpleTexture("items/Ropes.png"),
				getSimpleTexture("items/Ropes_Big.jpg"), fabric_rings_ropes);
		
		fabric_rings = new Item(ItemKeys.FABRIC_RINGS_46, ItemKeys.ROPE_46, getSmallSimpleTexture("items/Fabric_Rings.png"),
				getSimpleTexture("items/Fabric_rings_Big.jpg"), fabric_rings_ropes);
		
		rings = new Item(ItemKeys.RINGS_46, ItemKeys.FABRIC_PIERCED_46, getSmallSimpleTexture("items/Rings.png"),
				getSimpleTexture("items/Rings_Big.jpg"), fabric_rings);
		
		fabric_pierced = new Item(ItemKeys.FABRIC_PIERCED_46, ItemKeys.RINGS_46, getSmallSimpleTexture("items/Fabric_pierced.png"),
				getSimpleTexture("items/Fabric_pierced_Big.jpg"), fabric_rings);
		
		fabric = new Item(ItemKeys.FABRIC_46, ItemKeys.KNIFE_46, getSmallSimpleTexture("items/Fabric.png"),
				getSimpleTexture("items/Fabric_Big.jpg"), fabric_pierced);

		// The knife alone lists two partners, with results in matching order: dresses gives fabric
		// and fabric gives fabric_pierced.
		knife = new Item(ItemKeys.KNIFE_46, new int[]{ItemKeys.DRESSES_46, ItemKeys.FABRIC_46}, getSmallSimpleTexture("items/knife.png"),
				getSimpleTexture("items/knife_big.jpg"), new Item[]{fabric, fabric_pierced});
		knife.setCanBeRemoved(false);

		dresses = new Item(ItemKeys.DRESSES_46, ItemKeys.KNIFE_46, getSmallSimpleTexture("items/Dresses.png"),
				getSimpleTexture("items/Dresses_Big.jpg"), fabric);
		
		magnet = new Item(ItemKeys.MAGNET_46, ItemKeys.NONE, getSmallSimpleTexture("items/Magnet.png"),
				getSimpleTexture("items/Magnet_Big.jpg"), null);
		
		thread_needle = new Item(ItemKeys.THREAD_NEEDLE_46, ItemKeys.NONE, getSmallSimpleTexture("items/Thread_Needle.png"),
				getSimpleTexture("items/Thred_Needle_Big.jpg"), null);
		
		needle = new Item(ItemKeys.NEEDLE_46, ItemKeys.THREAD_46, getSmallSimpleTexture("items/Needle.png"),
				getSimpleTexture("items/Needle_Big.jpg"),thread_needle);
		
		thread = new Item(ItemKeys.THREAD_46, ItemKeys.NEEDLE_46, getSmallSimpleTexture("items/Thread.png"),
				getSimpleTexture("items/Thread_Big.jpg"),thread_needle);
		
		handle = new Item(ItemKeys.HANDLE_46, ItemKeys.NONE, getSmallSimpleTexture("items/Hand.png"),
				getSimpleTexture("items/Hand_Big.jpg"),null);
		
		// Start facing North, view 0, with the exit not yet reached.
		isLevelComplete = false;
		currentViewIndex = 0;
		
		// Replacement pictures written into sideImages: East once the handle is taken, West once the
		// bag is taken, and South twice as the door changes.
		newEast = "East_Hand_Taken.jpg";
		newWest = "West_Bag_Taken.jpg";
		newSouth = "South_Hand_ON.jpg";
		newSouth1 = "South_Door_Open.jpg";

		sideImages = new String[] { "North.jpg", 
				"West.jpg", "West_Jewels.jpg",  
				"South.jpg", "South_Escape.jpg",  "South_Escape_Magnet_Taken.jpg",
				"South_Singer.jpg", "South_Singer_Knife_Taken.jpg", "South_Singer_THreadNeedle.jpg", 
				"East.jpg"};

		// Each array is indexed by the view currently shown from sideImages and gives the view to show
		// next. For example, from 0 (North), left is 1, right is 9 and back is 3. Close-ups 4 to 8
		// turn the same way as 3 and go back to it. View 2 turns like 1 and goes back to 1. All
		// three arrays must keep the length of sideImages.
		leftDirections = new int[] {1,3,3,9,9,9,9,9,9,0};
		rightDirections = new int[] {9,0,0,1,1,1,1,1,1,3};
		backDirections = new int[] {3,9,1,0,3,3,3,3,3,1};

		// The last two arguments are read back as the side a button sits on and the view it leads
		// to; for example showTableButton sits on West (1) and leads to the table close-up (2).
		takeDressesButton = new UnseenButton(46,194,116,145,getDepth(),0,0);
		showTableButton = new UnseenButton(165,396,145,81,getDepth(),1,2);
		takeBagButton = new UnseenButton(318,422,50,98,getDepth(),1,1);

		takeRingsButton = new UnseenButton(105,272,115,121,getDepth(),2,2);
		takeThreadButton = new UnseenButton(268,306,115,98,getDepth(),2,2);

		// These three cover the same door area, and only one at a time has side 3: each handler
		// hands side 3 to the next and sets its own to -1, so the order is handle fitted, door
		// opened, then the door leads out.
		useHandleButton = new UnseenButton(180,245,120,244,getDepth(),3,3);
		openDoorButton = new UnseenButton(180,245,120,244,getDepth(),-1, 3);
		showDoorOutButton = new UnseenButton(180,245,120,244,getDepth(),-1, 4);
		takeRopeButton = new UnseenButton(54,163,104,100,getDepth(),3, 3);
		showSingerButton = new UnseenButton(334,334,103,138,getDepth(),3,6);

		takeKnifeButton = new UnseenButton(4,187,59,87,getDepth(),6,7);
		// These two share an area on the singer close-up and are told apart by side: 7 after the
		// knife is taken, 8 after the needle and thread are used.
		useNeedleThreadButton = new UnseenButton(75,40,380,241,getDepth(),7,8);
		makeParashutButton = new UnseenButton(75,40,380,241,getDepth(),8,8);
		
		takeHandleButton = new UnseenButton(88,435,72,72,getDepth(),9,9);
		takeNeedleButton = new UnseenButton(166,492,139,74,getDepth(),9,9);
		takeMagnetButton = new UnseenButton(169,420,144,84,getDepth(),4,5);
		
		
		// The exit, live only on view 5, the escape picture after the magnet is taken.
		nextLevelButton = new UnseenButton(83,45,305,361,getDepth(),5,5);

		// A button left out of this list is neither attached, registered for touch, nor checked in
		// onAreaTouched.
		buttons = new ArrayList<UnseenButton>() {{
			add(nextLevelButton);
			add(showDoorOutButton);
			add(showSingerButton);
			add(showTableButton);
			add(takeBagButton);
			add(takeDressesButton);
			add(takeHandleButton);
			add(takeKnifeButton);
			add(takeMagnetButton);
			add(takeNeedleButton);
			add(takeRingsButton);
			add(takeRopeButton);
			add(takeThreadButton);
			add(useHandleButton);
			add(useNeedleThreadButton);
			add(makeParashutButton);
			add(openDoorButton);
		}};

		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		super.initRoom();
	}

	/**
	 * Only a press is acted on here, after the inventory has seen it; an active zoom swallows the
	 * touch, the turn buttons step through the direction arrays, and a room button acts only when
	 * it sits on the current view. Releases, moves and presses nothing here handles go to TopRoom.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea,
			float touchAreaLocalX, float touchAreaLocalY) {

		boolean status = true;

		// Once the exit is used every touch is consumed here with true and nothing else reacts.
		if (!isLevelComplete) {

			if (touchEvent.isActionDown()) {
				mainScene.getInventory().processItemClick(touchArea);

				if (mainScene.getInventory().isZoomActive()) {
					// nescimi ne touya prave cat prevzima zoom-a
					return false;
				}

				// For example from view 3 (South), back leads to backDirections[3], which is 0
				// (North).
				if (turnBackButton.equals(touchArea)) {
					showSide(backDirections[currentViewIndex]);
					return status;
				}

				if (turnLeftButton.equals(touchArea)) {
					showSide(leftDirections[currentViewIndex]);
					return status;
				}

				if (turnRightButton.equals(touchArea)) {
					showSide(rightDirections[currentViewIndex]);
					return status;
				}

				for (UnseenButton button : buttons) {

					// ako letnemm nayrichanemm etova
					if (button.equals(touchArea)) {
						// A button whose side is -1 or another view falls through to the
						// superclass call below.
						if (button.getMySideIndex() == currentViewIndex) {
							
							
							if (button.equals(nextLevelButton)) {
								// The parachute bag must be the selected item; with anything else
								// the touch is consumed and nothing happens.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PARASHUT_BAG_46) {
									//FadeIn
									mainScene.attachChild(new FadeInScene());

									isLevelComplete = true;
									mainScene.getInventory().removeSelectedItem();
								}
								return status;
							}

							if (button.equals(takeHandleButton)) {
								// Swap East's picture for the one without the handle and redraw
								// it, since view 9 is the one shown.
								sideImages[button.getMySideIndex()] = newEast;
								
								showSide(button.getViewSideIndex());
								
								mainScene.getInventory().addItem(handle);
								takeHandleButton.setMySideIndex(-1);
								return status;
							}
						
							if (button.equals(takeNeedleButton)) {
								// Needs the magnet selected; the magnet is used up and the needle
								// given, so the needle can only be had after the magnet is taken
								// from view 4.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.MAGNET_46) {
									mainScene.getInventory().removeSelectedItem();
									mainScene.getInventory().addItem(needle);
									takeNeedleButton.setMySideIndex(-1);
								}
								return status;
							}
							
							if (button.equals(takeDressesButton)) {
								mainScene.getInventory().addItem(dresses);
								takeDressesButton.setMySideIndex(-1);
								return status;
							}
							
							if (button.equals(takeRopeButton)) {
								// The knife must be selected but is not removed here, so it can
								// still be used on the dresses and fabric.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_46) {
									mainScene.getInventory().addItem(rope);
									takeRopeButton.setMySideIndex(-1);
								}
								return status;
							}
							
							if (button.equals(useHandleButton)) {
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.HANDLE_46) {
									mainScene.getInventory().removeSelectedItem();
									// Moves the door area from this button to openDoorButton on
									// the same side, so the next touch there opens the door
									// instead.
									openDoorButton.setMySideIndex(button.getMySideIndex());
									
									sideImages[button.getMySideIndex()] = newSouth;
									showSide(button.getMySideIndex());
									

									useHandleButton.setMySideIndex(-1);
								}
								return status;
							}
														
							
							if (button.equals(openDoorButton)) {
								// Shows the open door on South and arms showDoorOutButton on view
								// 3, whose target is 4 or, once the magnet is taken, 5.
								sideImages[button.getMySideIndex()] = newSouth1;
								showSide(button.getMySideIndex());								

								showDoorOutButton.setMySideIndex(button.getMySideIndex());
								openDoorButton.setMySideIndex(-1);

								return status;
							}
							
							if (button.equals(takeMagnetButton)) {
								mainScene.getInventory().addItem(magnet);
								
								showSide(button.getViewSideIndex());

								// Later trips through the door land on view 5, the picture without
								// the magnet, instead of 4.
								showDoorOutButton.setViewSideIndex(button.getViewSideIndex());								

								takeMagnetButton.setMySideIndex(-1);

								return status;
							}
							
							if (button.equals(takeKnifeButton)) {
								mainScene.getInventory().addItem(knife);
								
								showSide(button.getViewSideIndex());

								// The singer button on South now leads to 7, the close-up without
								// the knife; the needle and thread step below moves it on to 8.
								showSingerButton.setViewSideIndex(button.getViewSideIndex());								

								takeKnifeButton.setMySideIndex(-1);

								return status;
							}
							
							if (button.equals(useNeedleThreadButton)) {
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.THREAD_NEEDLE_46) {									
									showSide(button.getViewSideIndex());								
									showSingerButton.setViewSideIndex(button.getViewSideIndex());								
									useNeedleThreadButton.setMySideIndex(-1);
									mainScene.getInventory().removeSelectedItem();
								}
								return status;
							}
							
							if (button.equals(takeBagButton)) {
								mainScene.getInventory().addItem(bag);
								
								// West's picture is swapped to the one without the bag; the table
								// close-up, view 2, is left as it is.
								sideImages[button.getMySideIndex()] = newWest;
								showSide(button.getMySideIndex());
								

								takeBagButton.setMySideIndex(-1);
								return status;
							}
							
							// Rings and thread leave the table picture unchanged; only the button
							// is switched off.
							if (button.equals(takeRingsButton)) {
								mainScene.getInventory().addItem(rings);
								
								takeRingsButton.setMySideIndex(-1);
								return status;
							}
							
							if (button.equals(takeThreadButton)) {
								mainScene.getInventory().addItem(thread);
								
								takeThreadButton.setMySideIndex(-1);
								return status;
							}
													
							if (button.equals(makeParashutButton)) {
								// The assembled fabric is exchanged for the parachute, which then
								// pairs with the bag from West to make parashut_bag for the exit.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.FABRIC_RINGS_ROPES_46) {
									mainScene.getInventory().removeSelectedItem();									
									mainScene.getInventory().addItem(parashut);
									makeParashutButton.setMySideIndex(-1);
								}
								return status;
							}
																								
							// poluchi v protiven sluchay ta vze ne stava zashtoto
							// stie che e tuk
							showSide(button.getViewSideIndex());
							return status;
						}
					}
				}

			}

			// Reached for non-press events and for presses that no branch above handled.
			return super.onAreaTouched(touchEvent, touchArea,
					touchAreaLocalX, touchAreaLocalY);
		}

		return status;
	}
}
