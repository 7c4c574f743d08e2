/*
 * Runs one puzzle room: initRoom builds the items, the view pictures, the turn tables and the
 * hidden buttons, and onAreaTouched turns each touch into a view change, an inventory change or
 * the end of the level. A hidden button acts only while its side index equals currentViewIndex.
 * Handlers switch later steps on by setting another button's side index, and switch used buttons
 * off with -1. The steps run in one order: the cut wood enables the hammer on the west view, the
 * hammer enables the hose, and the hose enables the door on north, which leads to nextLevelButton
 * on view 1. initRoom must run before any touch, since the handlers read the arrays and buttons it
 * sets.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Puzzle room whose views are the entries of sideImages, with hidden buttons that only react on the
 * view they are placed on.
 */
public class Room42 extends TopRoom {

	
	// ITEMS
	private Item wood, paper, scissors, drill, hose, hammer;
	private Item wood_cut, wood_paper, paper_cut;

	// unseen
	private UnseenButton nextLevelButton, openDoorButton, takeHammerButton, takeHoseButton, useHammerButton, useHoseButton, takeWoodButton, 
		takePaperButton, takeScissorsButton, takeDrillButton, useWoodButton, showCraneButton;
	
	//textures
	private String newNorth, newNorth1, newNorth2, newEast, newEast1, newSouth1, newSouth, newWest, newWest1, newWest2, newWest3;
	
	public Room42(GameScene gameScene) {
		super(gameScene);
	}

	@Override
	protected void initRoom (){
		// Items
		hammer = new Item(ItemKeys.HAMMER_42, ItemKeys.NONE, getSmallSimpleTexture("items/Hammer.png"), getSimpleTexture("items/Hammer_Big.jpg"), null);
		// Like the hammer above, the hose names no partner key and no fifth item; both are used up
		// by useHammerButton and useHoseButton rather than combined.
		hose = new Item(ItemKeys.HOSE_42, ItemKeys.NONE, getSmallSimpleTexture("items/Hose.png"), getSimpleTexture("items/Hose_Big.jpg"), null);
		wood_cut = new Item(ItemKeys.WOOD_CUT_42, ItemKeys.NONE, getSmallSimpleTexture("items/Wood_Cut.png"), getSimpleTexture("items/Wood_Cut_Big.jpg"), null);
		// Items sharing a fifth argument name each other's key: scissors and paper share
		// paper_cut, paper_cut and wood share wood_paper, drill and wood_paper share wood_cut.
		// Each fifth argument must already exist here, so building drill before wood_cut would
		// pass null.
		drill = new Item(ItemKeys.DRILL_42, ItemKeys.WOOD_PAPER_42, getSmallSimpleTexture("items/Drill.png"), getSimpleTexture("items/Drill_Big.jpg"), wood_cut);
		wood_paper = new Item(ItemKeys.WOOD_PAPER_42, ItemKeys.DRILL_42, getSmallSimpleTexture("items/Wood_Paper.png"), getSimpleTexture("items/Wood_Paper_Big.jpg"), wood_cut);
		paper_cut = new Item(ItemKeys.PAPER_CUT_42, ItemKeys.WOOD_42, getSmallSimpleTexture("items/Paper_Cut.png"), getSimpleTexture("items/Paper_Cut_Big.jpg"), wood_paper);
		scissors = new Item(ItemKeys.SCISSORS_42, ItemKeys.PAPER_42, getSmallSimpleTexture("items/Scissors.png"), getSimpleTexture("items/Scissors_Big.jpg"), paper_cut);
		paper = new Item(ItemKeys.PAPER_42, ItemKeys.SCISSORS_42, getSmallSimpleTexture("items/Paper.png"), getSimpleTexture("items/Paper_Big.jpg"), paper_cut);
		wood = new Item(ItemKeys.WOOD_42, ItemKeys.PAPER_CUT_42, getSmallSimpleTexture("items/Wood.png"), getSimpleTexture("items/Wood_Big.jpg"), wood_paper);
		
		
		//Textures
		newEast="East_Aqua_ON.jpg";
		// These names replace sideImages entries as steps finish; newNorth, newNorth1 and
		// newNorth2 are the north picture after the hammer, the hose or both are taken.
		newEast1="East_Drill_Taken.jpg";
		newNorth = "North_Hammer_Taken.jpg";
		newNorth1 = "North_Hose_Taken.jpg";
		newNorth2 = "North_Things_taken.jpg";
		newSouth = "South_Paper_Taken.jpg";
		newSouth1 ="South_Crane_On.jpg";
		newWest = "West_Wood_Taken.jpg"; 
		newWest1 = "West_Water.jpg";
		newWest2="West_WallCrash.jpg";
		newWest3="West_Hose_On.jpg";
		
		// The index into sideImages is the view index. Handlers overwrite entries in place, so a view
		// keeps its changed picture when revisited.
		sideImages=new String[] {"North.jpg" , "North_Open.jpg", "West.jpg", "South.jpg", "South_Window.jpg", "South_Window_Crane_On.jpg" , "South_Window_Scisoors_Taken.jpg", "East.jpg"};
		
		// Each table has one next view per sideImages entry, so all must stay the same length. View 1
		// leads back to itself in every direction, and views 4 to 6 share the south view's
		// neighbours.
		leftDirections = new int[] { 2, 1 , 3, 7 ,7 , 7 ,7 , 0};
		rightDirections = new int[] { 7, 1 , 0, 2 ,2 , 2 ,2 , 3};
		// For example, back from south (3) goes to north (0), while back from window views 4 to 6
		// returns to south (3).
		backDirections = new int[] { 3 , 1 , 7, 0 ,3 , 3 ,3 , 2};
			
		//unseen Buttons
		nextLevelButton = new UnseenButton(168.0f, 247.0f, 127.0f, 271.0f, getDepth(), 1, 1);
		// openDoorButton covers the same rectangle as nextLevelButton but starts at -1, outside
		// sideImages' index range, so it stays inert until the hose step sets it to 0.
		openDoorButton = new UnseenButton(168.0f, 247.0f, 127.0f, 271.0f, getDepth(), -1, 1);
		takeHammerButton = new UnseenButton(144.0f, 172.0f, 165.0f, 66.0f, getDepth(), 0, 0);
		takeHoseButton = new UnseenButton(52.0f, 295.0f, 79.0f, 85.0f, getDepth(), 0, 0);
		// This and useHoseButton start at -1 and are switched on for the west view (2), by
		// useWoodButton and by this button's own handler in turn.
		useHammerButton = new UnseenButton(176.0f, 210.0f, 133.0f, 165.0f, getDepth(), -1, 2);
		takeWoodButton = new UnseenButton(227.0f, 392.0f, 76.0f, 65.0f, getDepth(), 2, 2);
		useHoseButton = new UnseenButton(205.0f, 261.0f, 88.0f, 72.0f, getDepth(), -1, 2);
		takePaperButton = new UnseenButton(370.0f, 164.0f, 71.0f, 82.0f, getDepth(), 3, 3);
		// Its side stays 3, but its target view changes: 4 at first, 6 once the scissors are
		// taken, 5 once the cut wood is used.
		showCraneButton = new UnseenButton(196.0f, 356.0f, 111.0f, 87.0f, getDepth(), 3, 4);
		takeScissorsButton = new UnseenButton(268.0f, 35.0f, 148.0f, 63.0f, getDepth(), 4, 6);
		useWoodButton = new UnseenButton(210.0f, 318.0f, 82.0f, 86.0f, getDepth(), 6, 5);
		takeDrillButton = new UnseenButton(147.0f, 398.0f, 97.0f, 77.0f, getDepth(), 7, 7);

		
		// A button left out of this list is neither attached, registered nor matched in
		// onAreaTouched, so it would never react.
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(takeHammerButton);
				add(takeHoseButton);
				add(takePaperButton);
				add(takeScissorsButton);
				add(takeWoodButton);
				add(showCraneButton);
				add(useHammerButton);
				add(useHoseButton);
				add(useWoodButton);
				add(takeDrillButton);
				add(openDoorButton);
			}};
		for (UnseenButton ub : buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		super.initRoom();
	
		}
	
	
	/**
	 * Only action-down events are handled here; other events, and touches no branch claims, pass
	 * to TopRoom. Inventory clicks are processed first, and an active zoom then blocks turning and
	 * buttons.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		if (pSceneTouchEvent.isActionDown()) {
		
			mainScene.getInventory().processItemClick(pTouchArea);
			// IF ZOOM ACTIVE, BLOCK EVERYTHING
			if (mainScene.getInventory().isZoomActive()) return false;
			
			// THEN PROCESS ROOM SPECIFIC COMMANDS
			if(turnBackButton.equals(pTouchArea)) {
				// Each arrow reads the current view's entry in its table; turning left from view 3
				// goes to leftDirections[3] = 7, the east view.
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			else if(turnLeftButton.equals(pTouchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			else if(turnRightButton.equals(pTouchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			
			for (UnseenButton b : buttons){
				// Both the identity and the side check must hold, so a button placed on another
				// view, or set to -1, falls through to TopRoom.
				if (b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex) {
					if (b.equals(nextLevelButton)){
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						
					} else if (b.equals(takeHammerButton)){
						// This is a reference comparison, so it matches only because sideImages
						// entries are assigned from these same fields. Whichever of hammer and
						// hose is taken second yields newNorth2.
						if (sideImages[b.getMySideIndex()] == newNorth1){	
							sideImages[b.getMySideIndex()]=newNorth2;
						}
						else {sideImages[b.getMySideIndex()]=newNorth;}
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(hammer);
						// Setting -1 after a take switches the button off, so each item can be
						// added only once.
						takeHammerButton.setMySideIndex(-1);
						
					} else if (b.equals(takeHoseButton)){
						if (sideImages[b.getMySideIndex()] == newNorth){
							sideImages[b.getMySideIndex()]=newNorth2;
						}
						else {sideImages[b.getMySideIndex()]=newNorth1;}
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(hose);
						takeHoseButton.setMySideIndex(-1);
						
					} else if (b.equals(takeWoodButton)){
						sideImages[b.getMySideIndex()]=newWest;
						showSide(b.getMySideIndex());
						takeWoodButton.setMySideIndex(-1);
						mainScene.getInventory().addItem(wood);
						
					} else if (b.equals(useHammerButton)){
						// Without the hammer selected nothing changes, but the touch is still
						// consumed by the return true below.
						if (mainScene.getInventory().getSelectedItemKey()==ItemKeys.HAMMER_42){
							mainScene.getInventory().removeSelectedItem();
							sideImages[b.getMySideIndex()]=newWest2;
							useHoseButton.setMySideIndex(b.getMySideIndex());
							showSide(b.getMySideIndex());
							// useHoseButton has already copied side 2 from b, so switching b off
							// here does not affect it.
							b.setMySideIndex(-1);
						}
						
					} else if (b.equals(takeScissorsButton)){
						mainScene.getInventory().addItem(scissors);
						// No sideImages entry changes here; the scissors-taken picture is view 6
						// itself, which this shows and which showCraneButton now leads to.
						showSide(b.getViewSideIndex());
						showCraneButton.setViewSideIndex(b.getViewSideIndex());
						takeScissorsButton.setMySideIndex(-1);
						
					} else if (b.equals(takePaperButton)){
						sideImages[b.getMySideIndex()]=newSouth;
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(paper);
						takePaperButton.setMySideIndex(-1);
						
					} else if (b.equals(takeDrillButton)){
						sideImages[b.getMySideIndex()]=newEast1;
						showSide(b.getMySideIndex());
						mainScene.getInventory().addItem(drill);
						takeDrillButton.setMySideIndex(-1);
						
					} else if (b.equals(useWoodButton)){
						if (mainScene.getInventory().getSelectedItemKey()==ItemKeys.WOOD_CUT_42){
							showSide(b.getViewSideIndex());
							showCraneButton.setViewSideIndex(b.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
							useWoodButton.setMySideIndex(-1);
							// The cut wood readies the west wall: view 2's picture becomes
							// newWest1 and the hammer button becomes active there.
							useHammerButton.setMySideIndex(2);
							sideImages[2]=newWest1;
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}					
						
					} else if (b.equals(useHoseButton)){
						if (mainScene.getInventory().getSelectedItemKey()==ItemKeys.HOSE_42){
							mainScene.getInventory().removeSelectedItem();
							sideImages[b.getMySideIndex()]=newWest3;
							// Index 7 is the east view, so its new picture shows the next time the
							// player turns there.
							sideImages[7] = newEast;
							
							// The door acts on north view 0 and shows its view side 1, North_Open,
							// where nextLevelButton is active.
							openDoorButton.setMySideIndex(0);
							showSide(b.getViewSideIndex());
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
						
					} else if (b.equals(openDoorButton)){
						showSide(b.getViewSideIndex());
						// View 1's direction entries all point back to 1, so from here the level
						// ends through nextLevelButton.
						hideArrows();
					}
					
					else {
						// showCraneButton is the only button with no branch of its own; it just
						// moves to its current view side.
						showSide(b.getViewSideIndex());
					}
					return true;
				}
			}
			// Reached when the touched area is not a hidden button active on the current view.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			
		}
		
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	
	}
	

}
