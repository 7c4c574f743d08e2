/*
 * Runs one escape room of seven views, where the player gathers items, turns them into a finished
 * meal and feeds it to a tiger shown only on the open north view. initRoom builds the items, the
 * tiger, the view images, the turn tables and the hidden tap buttons, and must finish before any
 * touch arrives. onAreaTouched sends each down touch first to the inventory, then to the turn
 * buttons, the tiger and the room buttons, in that order. currentViewIndex, sideImages, isRoomDone
 * and each button's side index are the state these steps share and change.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class Room47 extends TopRoom {

	/**
	 * Starts on side -1, which matches no view, so it cannot be tapped until the tiger has eaten
	 * and it is moved to the open view.
	 */
	private UnseenButton nextLevelButton;
	private UnseenButton openDoorButton;
	private UnseenButton takePlateButton;
	private UnseenButton takeBowButton;
	private UnseenButton takeAxeButton;
	private UnseenButton takeRifleButton;
	private UnseenButton takeTrapButton;
	private UnseenButton takeChickenButton;
	private UnseenButton takeApplesButton;
	private UnseenButton showTableButton;
	private UnseenButton showTableBoxButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton takeKnifeButton2;
	private UnseenButton takeGrapesButton;
	private UnseenButton takeGrapesButton2;
	private UnseenButton takeGreenButton;
	private UnseenButton useStoveButton;
	private StageObject coolTiger;
	/**
	 * Set when the right meal is given, so later taps on the tiger are ignored.
	 */
	private boolean isRoomDone;
	
	private Item trap;
	private Item chicken_roasted;
	private Item chicken;
	private Item rifle;
	private Item bow;
	private Item axe;
	private Item plate;
	private Item meal_ready;
	private Item plate_chicken_gr_ap;
	private Item plate_chicken_gr;
	private Item plate_chicken;
	private Item apples_cut;
	private Item apples;
	private Item knife;
	private Item grapes;
	private Item green;
	
	private String newSouth;
	private String newNorth;
	
	/**
	 * Index of "North_Open.jpg" in sideImages, the only view where the tiger is visible.
	 */
	private int OPEN_VIEW_INDEX = 1;



	/// Constructor
	public Room47(GameScene gs) {
		super(gs);
	}
	
	@Override
	protected void initRoom() {
		
		// Each item names a partner key and a result item, and partners are listed both ways. For
		// example, plate with CHICKEN_ROASTED and chicken_roasted with PLATE both give
		// plate_chicken, and grapes with PLATE_CH_GR_AP gives meal_ready. Items are built after
		// their results because each result must already exist when it is passed in.
		meal_ready = new Item(ItemKeys.MEAL_READY_47, ItemKeys.NONE, getSmallSimpleTexture("items/Meal_Ready.png"), getSimpleTexture("items/Meal_Ready_Big.jpg"), null);
		grapes =  new Item(ItemKeys.GRAPES_47, ItemKeys.PLATE_CH_GR_AP_47, getSmallSimpleTexture("items/Grapes.png"), getSimpleTexture("items/Grapes_Big.jpg"), meal_ready);
		plate_chicken_gr_ap = new Item(ItemKeys.PLATE_CH_GR_AP_47, ItemKeys.GRAPES_47, getSmallSimpleTexture("items/Plate_Chiccken_Gr_Apples.png"), getSimpleTexture("items/Plate_Chiccken_Gr_Apples_Big.jpg"), meal_ready);
		plate_chicken_gr = new Item(ItemKeys.PLATE_CH_GR_47, ItemKeys.APPLES_CUT_47, getSmallSimpleTexture("items/Plate_Chicken_Green.png"), getSimpleTexture("items/Plate_Chicken_Green_Big.jpg"), plate_chicken_gr_ap);
		green = new Item(ItemKeys.GREEN_47, ItemKeys.PLATE_CH_47, getSmallSimpleTexture("items/Green.png"), getSimpleTexture("items/Green_Big.jpg"), plate_chicken_gr);
		plate_chicken = new Item(ItemKeys.PLATE_CH_47, ItemKeys.GREEN_47, getSmallSimpleTexture("items/Plate_Chicken.png"), getSimpleTexture("items/Plate_Chicken_Big.jpg"), plate_chicken_gr);
		plate = new Item(ItemKeys.PLATE_47, ItemKeys.CHICKEN_ROASTED_47, getSmallSimpleTexture("items/Plate.png"), getSimpleTexture("items/Plate_Big.jpg"), plate_chicken);
		chicken_roasted = new Item(ItemKeys.CHICKEN_ROASTED_47, ItemKeys.PLATE_47, getSmallSimpleTexture("items/Chicken_Roasted.png"), getSimpleTexture("items/Chicken_Roasted_Big.jpg"), plate_chicken);		
		apples_cut = new Item(ItemKeys.APPLES_CUT_47 , ItemKeys.PLATE_CH_GR_47, getSmallSimpleTexture("items/Apples_Cut.png"), getSimpleTexture("items/Apples_Cut_Big.jpg"), plate_chicken_gr_ap);
		apples = new Item(ItemKeys.APPLES_47 , ItemKeys.KNIFE_47, getSmallSimpleTexture("items/apples.png"), getSimpleTexture("items/Apples_Big.jpg"), apples_cut);
		knife = new Item(ItemKeys.KNIFE_47 , ItemKeys.APPLES_47, getSmallSimpleTexture("items/Knife.png"), getSimpleTexture("items/Knife_Big.jpg"), apples_cut);
		// These items have no partner and no result, so they never combine into anything.
		chicken = new Item(ItemKeys.CHICKEN_47 , ItemKeys.NONE, getSmallSimpleTexture("items/Chicken.png"), getSimpleTexture("items/Chicken_Big.jpg"), null);
		axe = new Item(ItemKeys.AXE_47 , ItemKeys.NONE, getSmallSimpleTexture("items/Axe.png"), getSimpleTexture("items/Axe_Big.jpg"), null);
		bow = new Item(ItemKeys.BOW_47 , ItemKeys.NONE, getSmallSimpleTexture("items/Bow.png"), getSimpleTexture("items/Bow_Big.jpg"), null);
		rifle = new Item(ItemKeys.RIFLE_47 , ItemKeys.NONE, getSmallSimpleTexture("items/Rifle.png"), getSimpleTexture("items/Rifle_Big.jpg"), null);
		trap = new Item(ItemKeys.TRAP_47 , ItemKeys.NONE, getSmallSimpleTexture("items/Trap.png"), getSimpleTexture("items/Trap_Big.jpg"), null);
		
		// Three tiles across: 0 is the idle pose, 1 is the reaction to a wrong item and 2 is the
		// reaction to the meal.
		coolTiger = new StageObject(151, 292, 169, 221, getTextureTiled512("cool_tiger.jpg", 3, 1), 0, getDepth());
		coolTiger.setVisible(false);
		
		isRoomDone = false;
		isLevelComplete = false;
		currentViewIndex = 0;
		
		// Used in place of entries 3 (South) and 0 (North) once the chicken or the plate has been
		// taken from them.
		newSouth = "South_Chicken_Cut.jpg";
		newNorth = "North_Plate_Taken.jpg";
		
		sideImages = new String[] {
				"North.jpg",
				"North_Open.jpg",
				"West.jpg",
				"South.jpg",
				"East.jpg",
				"East_Table.jpg",
				"East_Table_Box_Open.jpg"
		};
		
		// Indexed by the current view. From North (0), left goes to West (2), right goes to East
		// (4) and back goes to South (3). The open north view (1) turns the same way as North.
		leftDirections = new int[] {
				2,
				2,
				3,
				4,
				0,
				0,
				0
		};
		
		rightDirections = new int[] {
				4,
				4,
				0,
				2,
				3,
				3,
				3
		};
		
		// Both table close-ups (5 and 6) go back to East (4).
		backDirections = new int[] {
				3,
				3,
				4,
				0,
				2,
				4,
				4
		};
		
		// Its rectangle is the same as openDoorButton's, but the two are tied to different views,
		// so a tap matches at most one of them.
		nextLevelButton = new UnseenButton(154f , 259f , 160f , 244f , getDepth() , -1, OPEN_VIEW_INDEX);
		
		openDoorButton = new UnseenButton(154f , 259f , 160f , 244f , getDepth() , 0, OPEN_VIEW_INDEX);
		
		// The last two arguments are the view the button works on and the view it shows.
		// showTableButton, for instance, works on East (4) and opens the table view (5).
		takePlateButton = new UnseenButton(47f, 292f, 78f, 102f, getDepth(), 0, 0);
		
		takeBowButton = new UnseenButton(58f, 332f, 73f, 112f, getDepth(), 2, 2);
		
		takeAxeButton = new UnseenButton(352f, 289f, 50f, 114f, getDepth(), 2, 2);
		
		takeRifleButton = new UnseenButton(174f, 404f, 140f, 83f, getDepth(), 2, 2);
		
		takeTrapButton = new UnseenButton(158f, 289f, 78f, 78f, getDepth(), 2, 2);
		
		takeChickenButton = new UnseenButton(220f, 316f, 86f, 62f, getDepth(), 3, 3);
		
		takeApplesButton = new UnseenButton(311f, 437f, 80f, 81f, getDepth(), 3, 3);
		
		showTableButton = new UnseenButton(51f, 372f, 96f, 61f, getDepth(), 4, 5);
		
		useStoveButton = new UnseenButton(172f, 361f, 84f, 73f, getDepth(), 4, 4);
		
		// Grapes and knife each get a copy for view 5 and for view 6, because a button matches
		// only one view.
		takeGrapesButton = new UnseenButton(70f, 171f, 118f, 93f, getDepth(), 5, 5);
		takeGrapesButton2 = new UnseenButton(70f, 171f, 118f, 93f, getDepth(), 6, 6);
		
		takeKnifeButton = new UnseenButton(226f, 276f, 147f, 100f, getDepth(), 5, 5);
		takeKnifeButton2 = new UnseenButton(226f, 276f, 147f, 100f, getDepth(), 6, 6);
		
		showTableBoxButton = new UnseenButton(122f, 381f, 98f, 122f, getDepth(), 5, 6);
		
		takeGreenButton = new UnseenButton(74f, 382f, 173f, 163f, getDepth(), 6, 6);
		
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(openDoorButton);
				add(showTableBoxButton);
				add(showTableButton);
				add(takeApplesButton);
				add(takeAxeButton);
				add(takeBowButton);
				add(takeChickenButton);
				add(takeGrapesButton);
				add(takeGrapesButton2);
				add(takeGreenButton);
				add(takeKnifeButton);
				add(takeKnifeButton2);
				add(takePlateButton);
				add(takeRifleButton);
				add(takeTrapButton);
				add(useStoveButton);
			}
		};
		
		// Every button is added to the scene and can receive touches on any view. onAreaTouched
		// then ignores it unless its side index equals currentViewIndex.
		for(UnseenButton bt : buttons) {
			mainScene.attachChild(bt);
			mainScene.registerTouchArea(bt);
		}
		mainScene.attachChild(coolTiger);
		mainScene.registerTouchArea(coolTiger);
		
		// The shared room setup runs last, after the tables and buttons it may read have been
		// assigned.
		super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		
		// Runs after the base view change, so the tiger's visibility always follows the view just
		// shown.
		coolTiger.setVisible(currentViewIndex == OPEN_VIEW_INDEX);
	}
	
	@Override
	public boolean onAreaTouched(	TouchEvent pSceneTouchEvent,
									Scene.ITouchArea pTouchArea,
									float arg2,
									float arg3) {
		
		
		// Once the level is complete, every touch is swallowed and nothing reaches the base class.
		if (!isLevelComplete) {
		if(pSceneTouchEvent.isActionDown()) {
			
			// The inventory sees each down touch first. While its zoom view is open, the room
			// returns false and does nothing more.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if(mainScene.getInventory().isZoomActive()) {
				return false;
			}
		
			// The turn buttons read the direction tables at the current view index, so the tables
			// must hold an entry for every view 0 to 6.
			if(turnBackButton.equals(pTouchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			
			if(turnLeftButton.equals(pTouchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			
			if(turnRightButton.equals(pTouchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			
			// The tiger branch does not return, so the touch then goes on to the button loop
			// below.
			if(currentViewIndex == OPEN_VIEW_INDEX) {
				if(coolTiger.equals(pTouchArea)) {

					if(!isRoomDone) {
						// The right meal is removed at once. isRoomDone is set when the two-second
						// delay starts, so taps during the animation do nothing.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.MEAL_READY_47) {
							mainScene.getInventory().removeSelectedItem();
							coolTiger.registerEntityModifier(new DelayModifier(2 , new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									isRoomDone = true;
									coolTiger.setCurrentTileIndex(2);
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Only after the delay is the next-level button moved onto the
									// open view, which makes its shared rectangle tappable there.
									coolTiger.hide();
									nextLevelButton.setMySideIndex(OPEN_VIEW_INDEX);
								}
							}));
						} else {
							
							// Keys above -1 count as a selection. Any other wrong item is
							// consumed, but chicken, plate, roasted chicken and the plate dishes
							// on the way to the meal are kept so the meal can still be made.
							if(mainScene.getInventory().getSelectedItemKey() > -1 && 
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.CHICKEN_47 &&
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.PLATE_47 &&
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.CHICKEN_ROASTED_47 &&
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.PLATE_CH_47 &&
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.PLATE_CH_GR_47 &&
									mainScene.getInventory().getSelectedItemKey() != ItemKeys.PLATE_CH_GR_AP_47) {
								mainScene.getInventory().removeSelectedItem();
							}
							
							// After any other tap, tile 1 shows for one second and then the tiger
							// returns to tile 0, whether or not an item was taken.
							coolTiger.registerEntityModifier(new DelayModifier(1 , new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									coolTiger.setCurrentTileIndex(1);
								}
								
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									coolTiger.setCurrentTileIndex(0);
								}
							}));
						}
					}
				}
			}
			
			// The first button whose side matches the current view handles the touch. Buttons on
			// other views, or on side -1, are skipped.
			for(UnseenButton b : buttons) {
				if(b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex) {
					
					if(b.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						// Clears the selected item as the level ends, after the fade scene is
						// attached and the flag is set.
						mainScene.getInventory().removeSelectedItem();
						return true;
					}
					
					if(b.equals(takeChickenButton)) {
						// The South image is replaced before showSide, so the view is redrawn
						// without the chicken. Setting the side to -1 stops the chicken from being
						// taken twice.
						sideImages[b.getMySideIndex()] = newSouth;
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(chicken);
						takeChickenButton.setMySideIndex(-1);
						return true;
					}
					
					if(b.equals(takePlateButton)) {
						sideImages[b.getMySideIndex()] = newNorth;
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(plate);
						takePlateButton.setMySideIndex(-1);
						return true;
					}
					
					// These buttons keep their side index, so the same item is handed to addItem
					// on every tap.
					if(b.equals(takeTrapButton)) {
						mainScene.getInventory().addItem(trap);
						return true;
					}
					
					if(b.equals(takeBowButton)) {
						mainScene.getInventory().addItem(bow);
						return true;
					}
					
					if(b.equals(takeRifleButton)) {
						mainScene.getInventory().addItem(rifle);
						return true;
					}
					
					if(b.equals(takeAxeButton)) {
						mainScene.getInventory().addItem(axe);
						return true;
					}
					
					if(b.equals(takeKnifeButton) || b.equals(takeKnifeButton2)) {
						mainScene.getInventory().addItem(knife);
						return true;
					}
					
					if(b.equals(takeApplesButton)) {
						mainScene.getInventory().addItem(apples);
						return true;
					}
					
					if(b.equals(takeGrapesButton) || b.equals(takeGrapesButton2)) {
						mainScene.getInventory().addItem(grapes);
						return true;
					}
					
					if(b.equals(takeGreenButton)) {
						mainScene.getInventory().addItem(green);
						return true;
					}
					
					// Only a selected raw chicken is changed into a roasted one. Any other
					// selection leaves the inventory as it is, but the tap still counts as
					// handled.
					if(b.equals(useStoveButton)) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.CHICKEN_47) {
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(chicken_roasted);
						}
						return true;
					}
					
					// Reached only by buttons that just change the view: openDoorButton (0 to 1),
					// showTableButton (4 to 5) and showTableBoxButton (5 to 6).
					showSide(b.getViewSideIndex());
					return true;
				}
			}
		}
		// Touches that are not a press, or that no branch above handled, go to the base room.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, arg2, arg3);
		} else {
			return true;
		}
	}

	
	
}
