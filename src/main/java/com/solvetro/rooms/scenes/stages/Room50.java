/*
 * A room puzzle in which the player collects the disk, handle, shift and wood items from several
 * views and then uses disk, handle and shift in turn on one spot of the east table view. Once
 * shift is used, selecting wood there adds brus, and each brus placed on a hidden pad tile reveals
 * it. When all six tiles show the code, the north view opens and its exit button becomes active.
 * Progress is kept by changing which view each invisible button is active on (its side index) and
 * which view it leads to, and by a flag stored as each tile's user data.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Room50 extends TopRoom {

	private Item disk;
	private Item handle;
	private Item shift;
	private Item wood;
	private Item brus;

	/**
	 * Target tile index for each pad value, matched position by position against values, so
	 * code[0] belongs to value1 at the top.
	 */
	private int[] code;
	
	/**
	 * Index into sideImages: 1 is the opened north view and 2 is the pad view, where the tiles are
	 * shown.
	 */
	private int OPEN_VIEW_INDEX = 1;
	private int PAD_VIEW_INDEX = 2;
	
	private StageObject value1;
	private StageObject value2;
	private StageObject value3;
	private StageObject value4;
	private StageObject value5;
	private StageObject value6;
	
	private ArrayList<StageObject> values;
	
	private UnseenButton nextLevelButton;
	private UnseenButton showPadButton;
	private UnseenButton takeBladeButton;
	private UnseenButton showTableButton;
	private UnseenButton takeShiftButton;
	private UnseenButton showSpaceshipButton;
	private UnseenButton showSawButton;
	private UnseenButton useDiskButton;
	private UnseenButton useHandButton;
	private UnseenButton useShiftButton;
	private UnseenButton makeWoodsButton;
	private UnseenButton takeHandButton;
	private UnseenButton takeWoodButton;
	private UnseenButton takeWoodButton1;
	private UnseenButton takeWoodButton2;
	private UnseenButton takeWoodButton3;
	
	
	/**
	 * Replaces the image of view 3 once takeBladeButton is used.
	 */
	private String newWest;
	
	public Room50(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		disk = new Item(ItemKeys.DISK_50, ItemKeys.NONE, getSmallSimpleTexture("items/Disk.png"), getSimpleTexture("items/Disk_Big.jpg"),
				null);
		
		handle = new Item(ItemKeys.HAND_50, ItemKeys.NONE, getSmallSimpleTexture("items/Hand.png"), getSimpleTexture("items/Hand_Big.jpg"),
				null);
		
		shift = new Item(ItemKeys.SHIFT_50, ItemKeys.NONE, getSmallSimpleTexture("items/Shtift.png"), getSimpleTexture("items/Shtift.jpg"),
				null);		
	
		wood = new Item(ItemKeys.WOOD_50, ItemKeys.NONE, getSmallSimpleTexture("items/Wood.png"), getSimpleTexture("items/Wood_Big.jpg"),
				null);
		
		brus = new Item(ItemKeys.BRUS_50, ItemKeys.NONE, getSmallSimpleTexture("items/Brus.png"), getSimpleTexture("items/Brus_Big.jpg"),
				null);

		
		// One 2 by 4 tile sheet gives eight tiles, 0 to 7, which covers every entry of code; each
		// value gets a deep copy so it keeps its own current tile.
		TiledTextureRegion padRegion = getTextureTiled512("values.png", 2, 4); 
		// The six values sit in one column at x 156, each 169 by 91, with their tops about 100
		// pixels apart.
		value1 = new StageObject(156, 9, 169, 91, padRegion.deepCopy(), 0, getDepth());
		value2 = new StageObject(156, 110, 169, 91, padRegion.deepCopy(), 0, getDepth());
		value3 = new StageObject(156, 209, 169, 91, padRegion.deepCopy(), 0, getDepth());
		value4 = new StageObject(156, 307, 169, 91, padRegion.deepCopy(), 0, getDepth());
		value5 = new StageObject(156, 408, 169, 91, padRegion.deepCopy(), 0, getDepth());
		value6 = new StageObject(156, 507, 169, 91, padRegion.deepCopy(), 0, getDepth());		
		
		values = new ArrayList<StageObject>(){
		{
			add(value1);
			add(value2);
			add(value3);
			add(value4);
			add(value5);
			add(value6);
		}};	
		
		code = new int[]{7, 6, 7, 5, 4, 0};
		
		isLevelComplete = false;
		
		currentViewIndex = 0; //Room view at game start
		newWest = "West_Disk_Taken.jpg";
		
		sideImages = new String[]{
				"North.jpg", //0
				"North_Open.jpg",
				"North_Pad.jpg",
				"West.jpg", //3
				"West_Table.jpg", //4
				"West_Table_Shtift_Taken.jpg",
				"South.jpg", //6
				"East.jpg", //7
				"East_Saw_Full.jpg",
				"East_Spaceship.jpg", //9
				"East_SpaceShip_Hand_Taken.jpg",
				"East_Table.jpg", //11
				"East_Table_Disk_On.jpg",//12
				"East_Table_Hand_On.jpg"//13
				};

		// These arrays are indexed by view index and must stay as long as sideImages. View 1 maps to
		// itself, so turning is a no-op once the door is open.
		leftDirections = new int[]{3, 1, 3, 6, 6, 6, 7, 0, 0, 0, 0, 0, 0, 0};
		// Back from the pad view (2) returns to the closed north view (0).
		rightDirections = new int[]{7, 1, 7, 0, 0, 0, 3, 6, 6, 6, 6, 6, 6, 6};
		backDirections = new int[]{6, 1, 0, 7, 3, 3, 0, 3, 7, 7, 7, 7, 7, 7};
		
		// nextLevelButton and showPadButton cover the same area, but one is active only on view 1
		// and the other only on view 0, so the same spot opens the pad before the code is solved
		// and offers the exit after.
		nextLevelButton = new UnseenButton(185,238,115,273, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		showPadButton = new UnseenButton(185,238,115,273, getDepth(), 0, PAD_VIEW_INDEX);		
		takeBladeButton = new UnseenButton(201,226,85,87, getDepth(), 3, 3);
		showTableButton = new UnseenButton(268,391,137,89, getDepth(), 3, 4);
		takeShiftButton = new UnseenButton(362,129,115,91, getDepth(), 4, 5);
		showSpaceshipButton = new UnseenButton(296,425,144,149, getDepth(), 7, 9);
		showSawButton = new UnseenButton(27,270,126,113, getDepth(), 7, 11);
		useDiskButton = new UnseenButton(100,242,181,195, getDepth(), 11, 12);
		// A side index of -1 keeps a button inactive until an earlier step sets it: useDiskButton
		// (view 11 to 12) turns on useHandButton at 12, which leads to 13 and turns on
		// useShiftButton, which leads to 8 and turns on makeWoodsButton there.
		useHandButton = new UnseenButton(100,242,181,195, getDepth(), -1, 13);
		useShiftButton = new UnseenButton(100,242,181,195, getDepth(), -1, 8);
		makeWoodsButton = new UnseenButton(100,242,181,195, getDepth(), -1, 8);
		takeHandButton = new UnseenButton(86,96,76,250, getDepth(), 9, 10);
		// Four wood buttons share one area on views 11, 12, 13 and 8, so wood can be taken at
		// whatever stage the table has reached; taking it through any of them turns off all four.
		takeWoodButton = new UnseenButton(294,383,130,115, getDepth(), 11, 11);
		takeWoodButton1 = new UnseenButton(294,383,130,115, getDepth(), 12, 12);
		takeWoodButton2 = new UnseenButton(294,383,130,115, getDepth(), 13, 13);
		takeWoodButton3 = new UnseenButton(294,383,130,115, getDepth(), 8, 8);

		
		buttons = new ArrayList<UnseenButton>(){
		{
			add(nextLevelButton);
			add(showPadButton);
			add(showSawButton);
			add(showSpaceshipButton);
			add(showTableButton);
			add(takeBladeButton);
			add(takeHandButton);
			add(takeShiftButton);
			add(takeWoodButton);
			add(takeWoodButton1);
			add(takeWoodButton2);
			add(takeWoodButton3);
			add(useDiskButton);
			add(useHandButton);
			add(useShiftButton);
			add(makeWoodsButton);
		}};		
		
		// Every button is attached and registered for touches; whether it reacts depends only on
		// its side index.
		for (UnseenButton btn : buttons) {
			mainScene.attachChild(btn);
			mainScene.registerTouchArea(btn);
		}
		
		for (StageObject val : values) {
			mainScene.attachChild(val);
			mainScene.registerTouchArea(val);	
			val.setVisible(false);
			// The flag shows whether brus has been used on this tile; viewIndexChanged reads it to
			// decide visibility.
			val.setUserData(false); //is tile active
		}
		super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		
		// Tiles appear only on the pad view, and only those whose flag is set; every other view
		// hides all six.
		for (StageObject val : values) {
			if (currentViewIndex == PAD_VIEW_INDEX)
				val.setVisible((Boolean)val.getUserData());
			else
				val.setVisible(false);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()){
			// The inventory sees each press first; while it is zoomed, the press goes no further.
			mainScene.getInventory().processItemClick(pTouchArea);
						
			if(mainScene.getInventory().isZoomActive())
				return false;
			else if(turnBackButton.equals(pTouchArea)){
				showSide(backDirections[currentViewIndex]);
				return true;
			}else if(turnLeftButton.equals(pTouchArea)){
				showSide(leftDirections[currentViewIndex]);
				return true;
			}else if(turnRightButton.equals(pTouchArea)){
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			else if(currentViewIndex == PAD_VIEW_INDEX && values.contains(pTouchArea))
			{
				StageObject touched = (StageObject)pTouchArea;
				if(touched.isVisible())
				{
					// A visible tile moves to its next tile, then all six are checked in order;
					// for example tiles 7, 6, 7, 5, 4, 0 from top to bottom match code and open
					// the door.
					touched.nextTile();
					boolean isWon = true;					
					for(int i = 0; i < code.length; i++)
						if(values.get(i).getCurrentTileIndex() != code[i])
						{
							isWon = false;
							break;
						}
					
					if(isWon)
					{
						showSide(OPEN_VIEW_INDEX);
						SoundsEnum.playSound(SoundsEnum.SUCCESS);
					}	
					
					// The click sound plays on every tile change, after the success sound when the
					// code is solved.
					SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
				}
				else if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.BRUS_50)
				{
					// A hidden tile touched on the pad view while brus is selected becomes visible
					// and flagged, and that brus leaves the inventory, so each tile needs its own
					// brus.
					touched.setVisible(true);
					touched.setUserData(true);
					mainScene.getInventory().removeSelectedItem();
				}					
			}
	
			// A button reacts only when it is the touched area and is active on the current view;
			// tile touches find no match here and go on to the base class.
			for (UnseenButton btn : buttons) {
				if(btn.equals(pTouchArea) &&
					btn.getMySideIndex() == currentViewIndex)
				{				
					if(btn.equals(nextLevelButton))
					{	
						Constants.mainActivity.showExitDialog(1986);
						// The exit dialog is shown and isLevelComplete is set in the same step.
						isLevelComplete = true;
					}else if(btn.equals(takeShiftButton))
					{
						mainScene.getInventory().addItem(shift);
						showSide(btn.getViewSideIndex());
						// Afterwards showTableButton leads to view 5, so reopening the table shows
						// it without the shift, and takeShiftButton is turned off.
						showTableButton.setViewSideIndex(btn.getViewSideIndex());
						takeShiftButton.setMySideIndex(-1);
					}
					else if(btn.equals(takeHandButton))
					{
						mainScene.getInventory().addItem(handle);
						showSide(btn.getViewSideIndex());
						// Same pattern as the shift: the spaceship view now leads to view 10 and
						// takeHandButton is turned off.
						showSpaceshipButton.setViewSideIndex(btn.getViewSideIndex());
						takeHandButton.setMySideIndex(-1);
					}
					else if(btn.equals(takeBladeButton))
					{					
						// The new image is stored under view 3 before showSide redraws that same
						// view, so the change lasts for every later visit.
						sideImages[btn.getMySideIndex()] = newWest;
						showSide(btn.getViewSideIndex());
						mainScene.getInventory().addItem(disk);					
						takeBladeButton.setMySideIndex(-1);	
					}
					else if(
						btn.equals(takeWoodButton) || 
						btn.equals(takeWoodButton1) || 
						btn.equals(takeWoodButton2) || 
						btn.equals(takeWoodButton3))
					{
						// Taking wood leaves the view as it is.
						mainScene.getInventory().addItem(wood);	
						takeWoodButton.setMySideIndex(-1);
						takeWoodButton1.setMySideIndex(-1);
						takeWoodButton2.setMySideIndex(-1);
						takeWoodButton3.setMySideIndex(-1);
					}
					else if(btn.equals(useDiskButton))
					{
						// Without the disk selected the touch is still consumed through the return
						// below, and nothing changes.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.DISK_50){
							mainScene.getInventory().removeSelectedItem();
							showSide(btn.getViewSideIndex());
							useHandButton.setMySideIndex(btn.getViewSideIndex());
							// showSawButton follows each stage (12, then 13, then 8), so opening
							// the table from the east view shows its latest state.
							showSawButton.setViewSideIndex(btn.getViewSideIndex());
							useDiskButton.setMySideIndex(-1);
						}
					}				
					else if(btn.equals(useHandButton))
					{
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAND_50){
							mainScene.getInventory().removeSelectedItem();
							showSide(btn.getViewSideIndex());
							useShiftButton.setMySideIndex(btn.getViewSideIndex());
							showSawButton.setViewSideIndex(btn.getViewSideIndex());
							useHandButton.setMySideIndex(-1);
						}
					}
					else if(btn.equals(useShiftButton))
					{
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SHIFT_50){
							mainScene.getInventory().removeSelectedItem();
							showSide(btn.getViewSideIndex());
							makeWoodsButton.setMySideIndex(btn.getViewSideIndex());
							showSawButton.setViewSideIndex(btn.getViewSideIndex());
							useShiftButton.setMySideIndex(-1);
						}
					}
					else if(btn.equals(makeWoodsButton))
					{
						// Each touch with wood selected adds brus; neither the wood nor the button
						// is changed here.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.WOOD_50){
							mainScene.getInventory().addItem(brus);
						}
					}					
					else
						showSide(btn.getViewSideIndex());
					
					return true;
				}
			}
		}
		// Touches not handled above, including tile touches and presses other than down, go to the
		// base room.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
