/*
 * Runs one escape-room stage with four walls and their close-ups: it builds the items, the view
 * images and the invisible hotspots, then answers taps by switching views, granting or using up
 * inventory items and swapping in "taken" images. initRoom fills sideImages, the left/right/back
 * direction tables and the buttons list. onAreaTouched reads these together with currentViewIndex.
 * Each hotspot is tied to the view it is active on and the view it opens, and handled hotspots are
 * switched off by moving them to side -1. On the safe pad, rotation animations change
 * safeCodeIndex, and checkSafeStatus steps the fullLock tile toward opening the safe.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Room39 extends TopRoom {

	private UnseenButton takeHammerHeadButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton takeEarsButton;
	private UnseenButton nextLevelButton;
	private UnseenButton takeHoseButton;
	private UnseenButton takeHammerStickButton;
	private UnseenButton takeStfButton;
	private UnseenButton showTableButton;
	private UnseenButton showSwordButton;
	private UnseenButton useKolButton;
	private UnseenButton useHammerButton;
	private UnseenButton takeKolButton;
	private UnseenButton useStetoscopeButton;

	/**
	 * Parts point to each other and to a result: head and stick name each other's key and both
	 * point to hammer, ears and hose point to stet_hose_ears, and that item pairs with stet_stf to
	 * point to stetoscope.
	 */
	private Item hammer;
	private Item hammer_head;
	private Item hammer_stick;
	private Item knife;
	private Item stetoscope;
	private Item stet_ears;
	private Item stet_hose;
	private Item stet_stf;
	private Item stet_hose_ears;
	private Item sword;
	private Item kol;

	/**
	 * Image names written over entries of sideImages when an item is taken, so the wall keeps
	 * showing the emptied spot afterwards.
	 */
	private String newNorth;
	private String newWest;
	private String newEast;
	private String newSouth;
	private String newEastSafe;
	private UnseenButton showSafeButton;
	private UnseenButton showSafePadButton;
	private UnseenButton rotateLeftButton;
	private UnseenButton rotateRightButton;

	/**
	 * True while a handle rotation is animating; rotate taps are ignored then, so each turn
	 * finishes and counts exactly once.
	 */
	private boolean isSafeMove;

	/**
	 * Its tile index also serves as the current step in safeCode, so the 2x2 skin gives one tile
	 * per code step.
	 */
	private StageObject fullLock;

	/**
	 * These must match the positions of East_Safe_Open and East_Safe_Pad in sideImages.
	 */
	private int SAFE_OPEN_INDEX = 11;
	private int SAFE_PAD_INDEX = 12;
	/**
	 * Net quarter turns of the handle: each left turn subtracts one and each right turn adds one.
	 */
	private int safeCodeIndex = 0;

	private int[] safeCode;

	private StageSprite safeHandle;

	private UnseenButton openDoorButton;

	public Room39(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		
		hammer = new Item(ItemKeys.HAMMER_39, ItemKeys.NONE, getSmallSimpleTexture("items/Hammer.png"), getSimpleTexture("items/Hammer_Big.jpg"), null);
		hammer_head = new Item(ItemKeys.HAMMER_HEAD, ItemKeys.HAMMER_STICK, getSmallSimpleTexture("items/HammerHead.png"), getSimpleTexture("items/HammerHead_Big.jpg"), hammer);
		hammer_stick = new Item(ItemKeys.HAMMER_STICK, ItemKeys.HAMMER_HEAD, getSmallSimpleTexture("items/HAmmer_Stick.png"), getSimpleTexture("items/Hammer_Stick_Big.jpg"), hammer);
		knife = new Item(ItemKeys.KNIFE_39, ItemKeys.NONE, getSmallSimpleTexture("items/Knife.png"), getSimpleTexture("items/Knife_Big.jpg"), null);
		kol = new Item(ItemKeys.KOL_39, ItemKeys.NONE, getSmallSimpleTexture("items/Kol.png"), getSimpleTexture("items/Kol_Big.jpg"), null);
		stetoscope = new Item(ItemKeys.STETOSCOPE_39, ItemKeys.NONE, getSmallSimpleTexture("items/Stetoscope.png"), getSimpleTexture("items/Stetoscope_Big.jpg"), null);
		stet_hose_ears = new Item(ItemKeys.HOSE_EARS_39, ItemKeys.STF_39, getSmallSimpleTexture("items/Stet_EarsRez.png"), getSimpleTexture("items/Stet_EarsRez_Big.jpg"), stetoscope);
		stet_ears = new Item(ItemKeys.EARS_39, ItemKeys.HOSE_39, getSmallSimpleTexture("items/Stet_Ears.png"), getSimpleTexture("items/Stet_Ears_Big.jpg"), stet_hose_ears);
		stet_hose = new Item(ItemKeys.HOSE_39, ItemKeys.EARS_39, getSmallSimpleTexture("items/Stet_Hose.png"), getSimpleTexture("items/Stet_Hose_Big.jpg"), stet_hose_ears);
		stet_stf = new Item(ItemKeys.STF_39, ItemKeys.HOSE_EARS_39, getSmallSimpleTexture("items/Stet_Stf.png"), getSimpleTexture("items/Stet_Stf_Big.jpg"), stetoscope);
		sword = new Item(ItemKeys.SWORD_39, ItemKeys.NONE, getSmallSimpleTexture("items/Sword.png"), getSimpleTexture("items/Sword_Big.jpg"), null);
		
	    // Puzzle state is reset here, so re-creating the room starts from the first view with the
	    // safe unturned.
	    currentViewIndex = 0;
	    isSafeMove = false;
	    isLevelComplete = false;
		safeCode = new int[] {-3, 4, -2, 7};
		

		
		fullLock = new StageObject(280, 0, 200, 200, getTiledSkin("full_lock.jpg", 0, 0, 2, 2), 0, getDepth());
		// Stays hidden until the stethoscope is used on the safe pad.
		fullLock.setVisible(false);

		
		safeHandle = new StageSprite(StagePosition.applyH(25), StagePosition.applyV(203), StagePosition.applyH(240), StagePosition.applyV(242), getTexture256("items/Safe_Ruch.png"), getDepth());
	    safeHandle.setVisible(false);
		
		newNorth = 	"North_HammerHead_Taken.jpg";
		newWest = 	"West_Dagger_Taken.jpg";
		newSouth = 	"South_Sword_Taken.jpg";
		newEast = 	"East_Stet_Stuff_Taken.jpg";
		newEastSafe = 	"East_Safe_Stick_Taken.jpg";
		
		sideImages = new String[]{
				"North.jpg", 
				"North_Open.jpg",
				"West.jpg",
				"West_Table.jpg",
				"West_Table_Ears_Taken.jpg",
				"West_Table_Hose_Taken.jpg",
				"South.jpg", 
				"South_Stone.jpg", 
				"South_Stone_KolIn.jpg",
				"East.jpg",
				"East_Safe.jpg",
				"East_Safe_Open.jpg",
				"East_Safe_Pad.jpg"
				};

		//                             0   1   2    3    4    5    6    7    8    9   10   11  12
		leftDirections = new int[]   { 2,  1,   6,   6,   6,   6,   9,   9,   9,   0,   0,   0,  0};
		// Each table maps the current view index to the view a turn leads to. Views 1 and 12
		// reached through hotspots use the same table, e.g. back from 10 (East_Safe) goes to 9
		// (East), and view 1 points only to itself, so the open door cannot be left.
		rightDirections = new int[]  { 9,  1,   0,   0,   0,   0,   2,   2,   2,   6,   6,   6,  6};
		backDirections = new int[]   { 6,  1,   9,   2,   2,   2,   0,   6,   6,   2,   9,   9,  9};
		
		/**
		 * 0 = North
		 * 1 = North_Open
		 * 
		 * 2 = West
		 * 3 = West_Table
		 * 4 = West_Table_Ears_Taken
		 * 5 = West_Table_Hose_Taken
		 * 
		 * 6 = South
		 * 7 = South_Stone
		 * 8 = South_Stone_KolIn
		 * 
		 * 9 = East
		 * 10 = East_Safe
		 * 11 = East_Safe_Open
		 * 12 = East_Safe_Pad
		 */

		nextLevelButton = new UnseenButton(171, 241, 141, 267, getDepth(), 1, 1);
		// The last two arguments are the view the hotspot is active on and the view it leads to,
		// as read back through getMySideIndex and getViewSideIndex.
		rotateLeftButton = new UnseenButton(20, 207, 103, 227, getDepth(), SAFE_PAD_INDEX, SAFE_PAD_INDEX);
		rotateRightButton = new UnseenButton(160, 207, 103, 227, getDepth(), SAFE_PAD_INDEX, SAFE_PAD_INDEX);
		useStetoscopeButton = new UnseenButton(290, 32, 148, 445, getDepth(), SAFE_PAD_INDEX, SAFE_PAD_INDEX);
		takeHammerHeadButton = new UnseenButton(129, 163, 72, 47, getDepth(), 0, 0);
		openDoorButton = new UnseenButton(288, 252, 69, 82, getDepth(), 0, 1);
		showTableButton = new UnseenButton(156, 369, 95, 80, getDepth(), 2, 3);
		takeKnifeButton = new UnseenButton(340, 396, 55, 49, getDepth(), 2, 2);
		takeEarsButton = new UnseenButton(112, 440, 109, 84, getDepth(), 3, 4);
		takeHoseButton = new UnseenButton(36, 45, 57, 162, getDepth(), 4, 5);
		showSwordButton = new UnseenButton(207, 288, 113, 200, getDepth(), 6, 7);
		// useKolButton and useHammerButton cover the same area but are active on different views
		// (7 and 8), so only one of them answers at a time.
		useKolButton = new UnseenButton(275, 395, 65, 65, getDepth(), 7, 8);
		useHammerButton = new UnseenButton(275, 395, 65, 65, getDepth(), 8, 6);
		showSafeButton = new UnseenButton(50, 328, 94, 194, getDepth(), 9, 10);
		takeStfButton = new UnseenButton(277, 431, 60, 60, getDepth(), 9, 9);
		takeHammerStickButton = new UnseenButton(50, 122, 77, 295, getDepth(), 10, 10);
		showSafePadButton = new UnseenButton(162, 66, 173, 302, getDepth(), 10, SAFE_PAD_INDEX);
		takeKolButton = new UnseenButton(164, 259, 128, 108, getDepth(), SAFE_OPEN_INDEX, 10);
		
		// Only buttons in this list are attached, registered for touch and scanned in
		// onAreaTouched.
		buttons = new ArrayList<UnseenButton>(){{ 
			add(nextLevelButton);
			add(openDoorButton);
			add(showSafeButton);
			add(showSafePadButton);
			add(showSwordButton);
			add(showTableButton);
			add(takeEarsButton);
			add(takeHammerHeadButton);
			add(takeHammerStickButton);
			add(takeHoseButton);
			add(takeKnifeButton);
			add(takeKolButton);
			add(takeStfButton);
			add(useHammerButton);
			add(useKolButton);
			add(useStetoscopeButton);
			add(rotateLeftButton);
			add(rotateRightButton);
		}};
		
	    for(UnseenButton ub : buttons){
	    	mainScene.attachChild(ub);
	    	mainScene.registerTouchArea(ub);
	    }
	    
	    mainScene.attachChild(fullLock);
	    mainScene.attachChild(safeHandle);
	    
	    // Runs last, after the images, direction tables and buttons are set.
	    super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// Leaving the pad hides the lock, so the stethoscope must be used again on each return to
		// show it.
		if(currentViewIndex != SAFE_PAD_INDEX){
			fullLock.setVisible(false);
		}
		safeHandle.setVisible(currentViewIndex == SAFE_PAD_INDEX);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only touch-down is handled. The inventory sees every tap first, and while an item zoom
		// is open the room ignores the tap.
		if(pTouchEvent.isActionDown()){
			mainScene.getInventory().processItemClick(pTouchArea);
			if(mainScene.getInventory().isZoomActive()) return false;
			if(turnBackButton.equals(pTouchArea)){
				showSide(backDirections[currentViewIndex]);
				return true;
			} else if(turnLeftButton.equals(pTouchArea)){
				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if(turnRightButton.equals(pTouchArea)){
				showSide(rightDirections[currentViewIndex]);
				return true;
			} else {
		        for (UnseenButton ub : buttons) {
					 // A hotspot answers only on its own view, so setting its side index to -1
					 // switches it off for good, because no view has that index.
					 if (ub.equals(pTouchArea) && (ub.getMySideIndex() == currentViewIndex)) {
						 	if (ub.equals(nextLevelButton)) {
						 		mainScene.attachChild(new FadeInScene());	
						 		isLevelComplete = true;
						 	} else if(ub.equals(openDoorButton)) {
						 		// The sword is checked but not removed, so it stays in the
						 		// inventory.
						 		if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SWORD_39){
						 			showSide(ub.getViewSideIndex());
						 		}
						 	} else if(ub.equals(takeKnifeButton)) {
						 		sideImages[ub.getMySideIndex()] = newWest;
						 		showSide(ub.getViewSideIndex());
						 		takeKnifeButton.setMySideIndex(-1);
						 		mainScene.getInventory().addItem(knife);
						 	} else if(ub.equals(takeEarsButton)) {
						 		showSide(ub.getViewSideIndex());
						 		// Makes the table hotspot on West open view 4 from now on instead
						 		// of the full table.
						 		showTableButton.setViewSideIndex(ub.getViewSideIndex());
						 		mainScene.getInventory().addItem(stet_ears);
						 		takeEarsButton.setMySideIndex(-1);
						 	} else if(ub.equals(takeHoseButton)) {
						 		// The hose can only be taken from view 4, so the ears must be
						 		// taken first. The selected knife is used up.
						 		if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_39){
							 		showSide(ub.getViewSideIndex());
							 		showTableButton.setViewSideIndex(ub.getViewSideIndex());
							 		mainScene.getInventory().removeSelectedItem();
							 		mainScene.getInventory().addItem(stet_hose);
							 		takeHoseButton.setMySideIndex(-1);						 			
						 		}
						 	} else if(ub.equals(takeHammerHeadButton)) {
						 		sideImages[ub.getMySideIndex()] = newNorth;
						 		showSide(ub.getViewSideIndex());
								mainScene.getInventory().addItem(hammer_head);
						 		takeHammerHeadButton.setMySideIndex(-1);
						 	} else if(ub.equals(takeHammerStickButton)) {
						 		sideImages[ub.getMySideIndex()] = newEastSafe;
						 		// Uses the button's own side (10) since it also leads to 10. The
						 		// overwritten image is shown at once.
						 		showSide(ub.getMySideIndex());
						 		mainScene.getInventory().addItem(hammer_stick);
						 		takeHammerStickButton.setMySideIndex(-1);
						 	} else if(ub.equals(takeStfButton)) {
						 		sideImages[ub.getMySideIndex()] = newEast;
						 		showSide(ub.getViewSideIndex());
						 		takeStfButton.setMySideIndex(-1);
								mainScene.getInventory().addItem(stet_stf);
						 	} else if(ub.equals(useStetoscopeButton)) {
						 		// The stethoscope stays in the inventory. The lock is reset to
						 		// tile 0, the first code step.
						 		if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.STETOSCOPE_39){
						 			fullLock.setCurrentTileIndex(0);
									fullLock.setVisible(true);
						 		}
						 	} else if(ub.equals(rotateLeftButton)) {
						 		if(!isSafeMove){
						 			// Turns the handle 90 degrees counterclockwise from its
						 			// current angle over half a second. The counter and the code
						 			// check run only when the animation finishes.
						 			safeHandle.registerEntityModifier(new RotationModifier(0.5f, safeHandle.getRotation(), safeHandle.getRotation() - 90, new IEntityModifier.IEntityModifierListener() {
										
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											isSafeMove = true;
										}
										
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											safeCodeIndex--;
											isSafeMove = false;
											checkSafeStatus();
										}
									}));
						 		}
						 	} else if(ub.equals(rotateRightButton)) {
						 		if(!isSafeMove){
						 			// Mirror of the left turn: plus 90 degrees, and the counter
						 			// goes up by one when it finishes.
						 			safeHandle.registerEntityModifier(new RotationModifier(0.5f, safeHandle.getRotation(), safeHandle.getRotation() + 90, new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
											isSafeMove = true;
										}
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
											safeCodeIndex++;
											isSafeMove = false;
											checkSafeStatus();
										}
									}));
						 		}
						 	} else if(ub.equals(takeKolButton)) {
						 		mainScene.getInventory().addItem(kol);
						 		showSide(ub.getViewSideIndex());
						 		// The safe pad hotspot is switched off, so after the kol is taken,
						 		// view 10 no longer leads to the pad.
						 		showSafePadButton.setMySideIndex(-1);
						 		takeKolButton.setMySideIndex(-1);
						 	} else if(ub.equals(useKolButton)) {
						 		if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KOL_39){
						 			mainScene.getInventory().removeSelectedItem();
						 			showSide(ub.getViewSideIndex());
						 			// From now on the sword hotspot on South opens view 8, the
						 			// stone with the kol in place.
						 			showSwordButton.setViewSideIndex(ub.getViewSideIndex());
						 		}
						 	} else if(ub.equals(useHammerButton)) {
						 		if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER_39){
						 			mainScene.getInventory().removeSelectedItem();
						 			// Replaces the South image (index 6) and returns there. The
						 			// sword hotspot is switched off, so the sword moves into the
						 			// inventory.
						 			sideImages[ub.getViewSideIndex()] = newSouth;
						 			showSide(ub.getViewSideIndex());
						 			showSwordButton.setMySideIndex(-1);
						 			mainScene.getInventory().addItem(sword);
						 		}
						 	} else {
						 		// Plain navigation hotspots only show the view they lead to.
						 		showSide(ub.getViewSideIndex());
						 	}
						 	return true;
					 }
		        }
			}
		}
		// Taps not handled above, including non-down events, go to TopRoom.
		return super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	// Advances the lock tile when the handle position matches the current code step; opens the safe after the last step.
	private void checkSafeStatus() {
		// Example: starting at 0, three left turns reach -3, which matches safeCode[0], so the
		// tile moves to 1. Then seven right turns reach 4 for step 1. After -2 and 7 are reached
		// in the same way, step 3 is the last step, so the open safe view is shown. Turns that do
		// not land on the current value leave the tile as it is.
		if(safeCode[fullLock.getCurrentTileIndex()] == safeCodeIndex){
			if(fullLock.getCurrentTileIndex() < (safeCode.length - 1))
				fullLock.nextTile();	
			else
				showSide(SAFE_OPEN_INDEX);
		}
	}
}
