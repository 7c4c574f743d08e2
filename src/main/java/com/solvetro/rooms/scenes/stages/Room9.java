/*
 * Builds a room level from fourteen wall views and invisible touch zones, then runs its puzzle
 * from touch events. initRoom sets sideImages, the direction tables, the items and the button and
 * colour-pad lists, and registers each of them with mainScene before the base initialization.
 * onAreaTouched passes each press to the inventory, then to the turn arrows, the safe keypad and
 * the room buttons, with the base handler as fallback. Progress lives in isPoofMoved, in rewritten
 * side and view indexes and in the swapped West image.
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

public class Room9 extends TopRoom {
	private Item rod, hook_full, hook_part, key;
	/**
	 * Set by usePoofButton. showSafeButton shows the safe only once this is true.
	 */
	private boolean isPoofMoved;
	private UnseenButton nextLevelButton,openDoorButton, showAquaButton, usePoofButton, showAquaKeyButton;
	private UnseenButton showSafeButton, showSafeBtnButton, takeHookPartButton, showBatteryButton;
	private UnseenButton takeRodButton, takeKeyButton;
	private String code;
	/**
	 * data accumulator for safe opening 
	 */
	private String clickedData;
	/**
	 * Written into sideImages[2] when usePoofButton fires.
	 */
	private String newWest;
	/**
	 * These are the keypad view (West_safe_button) and the opened-safe view, both as positions in
	 * sideImages.
	 */
	private int SAFE_CODE_INDEX = 4, SAFE_OPEN_VIEW_INDEX = 5;
	//pads for opening safe 
	private ArrayList<UnseenButton> pads;

	public Room9(GameScene ms) {
		super(ms);
	}
	
	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 8;
		
		hook_full = new Item(ItemKeys.HOOK_FULL, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_hook_long.png"), getSimpleTexture("items/object_long_detour.jpg"), null);
		// hook_part and rod each name the other's key as their second argument and share hook_full
		// as their last argument, while key passes NONE and null. Only HOOK_FULL is checked later,
		// at the aquarium key.
		hook_part = new Item(ItemKeys.HOOK_PART, ItemKeys.ROD, getSmallSimpleTexture("items/Inv_hook.png"), getSimpleTexture("items/object_hook.jpg"), hook_full);
		rod = new Item(ItemKeys.ROD, ItemKeys.HOOK_PART, getSmallSimpleTexture("items/Inv_rod.png"), getSimpleTexture("items/object_rod.jpg"), hook_full);
		key = new Item(ItemKeys.KEY_9, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_key.png"), getSimpleTexture("items/object_key.jpg"), null);
		
		currentViewIndex = 0;
		isLevelComplete = false;
		// Starts false, so showSafeButton does nothing until usePoofButton fires.
		isPoofMoved = false;
		code = "GRRBGBR";
		newWest = "west_poof.jpg";
		
		// Index layout is 0-1 north, 2-7 west, 8-10 south and 11-13 east.
		sideImages = new String[] { "north.jpg", "north_door_open.jpg", "west.jpg", "west_safe.jpg", "West_safe_button.jpg", "West_safe_open_detour.jpg", "West_safe_open_detour_not.jpg", "west_aquarium.jpg",
				"south.jpg", "south_battery_bar.jpg", "south_battery_bar_not.jpg", "east.jpg", "east_aquarium_key.jpg", "east_aquarium_key_not.jpg"};
		
		// Indexed by currentViewIndex: from 0, left gives 2 (West), right gives 11 (East) and back
		// gives 8 (South). View 1 maps to itself in every table.
		leftDirections = new int[]{2,1,8,8,8,8,8,8,11,11,11,0,0,0};
		rightDirections = new int[] {11,1,0,0,0,0,0,0,2,2,2,8,8,8};
		backDirections = new int[] {8,1,8,2,2,2,2,2,0,8,8,2,11,11};
		
		
		
		openDoorButton = new UnseenButton(180F, 241F, 111F, 238F, getDepth(), 0, 1);
		nextLevelButton = new UnseenButton( 180F, 241F, 111F, 238F, getDepth(), 1, 1);
	
		showAquaButton = new UnseenButton( 180F, 326F, 97F, 89F, getDepth(), 2, 7);
		// Side and view are both 2, so the press keeps the West view and redraws it after the
		// image swap.
		usePoofButton =  new UnseenButton(377F, 433F, 92F, 110F, getDepth(), 2, 2);
		showSafeButton= new UnseenButton(175F, 168F, 106F, 52F, getDepth(), 2, 3 );
		
		showSafeBtnButton = new UnseenButton(188F, 227F, 211F, 110F, getDepth(), 3, SAFE_CODE_INDEX);
		// Reacts on the opened safe and leads to view 6.
		takeHookPartButton= new UnseenButton(187F, 242F, 127F, 112F, getDepth(), SAFE_OPEN_VIEW_INDEX, 6);
		
		showBatteryButton = new UnseenButton(275F, 395F, 62F, 101F, getDepth(), 8, 9);
		takeRodButton = new UnseenButton(193F, 266F, 108F, 257F, getDepth(), 9, 10);
		
		showAquaKeyButton = new UnseenButton(148F, 332F, 215F, 104F, getDepth(), 11, 12);
		takeKeyButton = new UnseenButton(168F, 302F, 233F, 196F, getDepth(), 12, 13);
	
		buttons = new ArrayList<UnseenButton>(){
			{
				add(nextLevelButton);
				add(openDoorButton);
				add(usePoofButton);
				add(showAquaButton);
				add(showAquaKeyButton);
				add(showBatteryButton);
				add(showSafeBtnButton);
				add(showSafeButton);
				add(takeHookPartButton);
				add(takeKeyButton);
				add(takeRodButton);
			}
		};
		
		// Three colour pads. Each press appends its letter, and code is a sequence of these
		// letters.
		pads =  new ArrayList<UnseenButton>(){{
			add(new UnseenButton( 42F, 197F, 111F, 128F, getDepth(), "G"));
			add(new UnseenButton(183F, 197F, 111F, 128F, getDepth(), "R"));
			add(new UnseenButton(328F, 197F, 111F, 128F, getDepth(), "B"));
		}};

		
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for (UnseenButton  pd: pads) {
			mainScene.attachChild(pd);
			mainScene.registerTouchArea(pd);
		
		}

		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(pTouchArea);
			
			// Checked after the inventory has processed the press, so a tap that opens the zoom is
			// not also used by the room.
			if(mainScene.getInventory().isZoomActive())
				return false ;// don't react on scene touches if zoom is active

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
			
			// Keypad presses always return true. On a match, the open view is shown and
			// showSafeButton is redirected to it, so going from West to the safe skips the closed
			// safe and the keypad.
			if ((currentViewIndex == SAFE_CODE_INDEX) && pads.contains(pTouchArea)) {
				for (UnseenButton pad : pads) {
					if(pad.equals(pTouchArea))
					{
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				if( clickedData.contains(code)){
					showSide(SAFE_OPEN_VIEW_INDEX);
					showSafeButton.setViewSideIndex(SAFE_OPEN_VIEW_INDEX);
					clickedData ="";
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
				
				return true;
			}
			
			for (UnseenButton button: buttons){
				// A button needs its side index to equal the current view. Setting that index to
				// -1 retires it.
				if(button.equals(pTouchArea) && (button.getMySideIndex()==currentViewIndex)){
					if(button.equals(openDoorButton) ) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_9){
							showSide(button.getViewSideIndex());
							hideArrows();
							mainScene.getInventory().removeSelectedItem();
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
					}
					
					else if (button.equals(nextLevelButton) ) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}
					else if (button.equals(usePoofButton) ) {
						// The West image is swapped before showSide, so the redraw of view 2 uses
						// newWest. usePoofButton is then retired.
						sideImages[2] = newWest;
						usePoofButton.setMySideIndex(-1);
						isPoofMoved = true;
						showSide(button.getViewSideIndex());
					}
					
					else if (button.equals(showSafeButton) ) {
						// Before the move, the press is absorbed and still returns true.
						if(isPoofMoved)
							showSide(button.getViewSideIndex());
					}
					else if (button.equals(takeHookPartButton) ) {
						showSide(button.getViewSideIndex());
						// The safe now reopens at view 6.
						showSafeButton.setViewSideIndex(button.getViewSideIndex());
						mainScene.getInventory().addItem(hook_part);
					}
					 
					else if (button.equals(takeRodButton) ) {
						// Later visits to the battery close-up open view 10, and the retired
						// button cannot add a second rod.
						showBatteryButton.setViewSideIndex(button.getViewSideIndex());
						mainScene.getInventory().addItem(rod);
						takeRodButton.setMySideIndex(-1);
						showSide(button.getViewSideIndex());
					}
					else if (button.equals(takeKeyButton) ) {
						
						// Only the combined hook gets the key: the hook is removed, the key is
						// added and the aquarium close-up is redirected to view 13. The branch
						// returns false either way.
						if(mainScene.getInventory().getSelectedItemKey()== ItemKeys.HOOK_FULL){
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(key);
							showAquaKeyButton.setViewSideIndex(button.getViewSideIndex());
							showSide(button.getViewSideIndex());
						}
						return false;
					}


					else {
							// Plain navigation buttons just show their view.
							showSide(button.getViewSideIndex());
						}
					return true;
				}
				
			}
			
			// No room button matched on this view, so the base class handles the press.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY );
		}else{
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
		
		
	}
}
