/*
 * Builds one puzzle room from eleven pictures indexed 0 to 10, three turn tables that map each
 * view to its neighbours, a set of invisible touch buttons and a chain of combinable items.
 * initRoom creates the items, tables and buttons and attaches the buttons to the main scene.
 * onAreaTouched sends each touch-down to the inventory first, then to the turn arrows, then to the
 * first button in list order that sits on the current view. Progress is kept by moving buttons
 * between views or to -1, by swapping entries of sideImages, and by checking the inventory's
 * selected item key.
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

/**
 * One room of eleven views; buttons, item pickups and the replaceable pictures in sideImages carry the
 * puzzle's progress.
 */
public class Room34 extends TopRoom {

	private Item wood_hands;
	private Item wood;
	private Item hands;
	
	private Item hand_saw;
	private Item saw_parts;
	
	private Item bolts;
	private Item blade_and_handle;
	private Item blade;
	private Item saw_handle;

	
	private Item screw;
	private Item screw_handle;
	private Item screw_stick;
	private Item key;

	/**
	 * Replacement pictures written into sideImages: newNorth into view 0, and the three south
	 * pictures into view 4 in turn as the hands are taken, the well is used and the rope is used.
	 */
	private String newNorth;
	
	private String newSouth;
	private String newSouth1;
	private String newSouth2;
	
	
	
	
	
	/**
	 * Each UnseenButton gets a rectangle, a depth, the view it responds on and the view it shows;
	 * a side index of -1 matches no view, which is how buttons are switched off.
	 */
	private UnseenButton takeScrewHandleButton;
	private UnseenButton nextLevelButton;
	private UnseenButton useKeyButton;
	
	private UnseenButton showBehindWoodButton;
	private UnseenButton takeWoodButton;
	
	private UnseenButton takeSawHandleButton;
	private UnseenButton takeScrewStickButton;	
	private UnseenButton showEastButton;
	private UnseenButton takeBladeButton;
	private UnseenButton takeBoltsButton;
	
	private UnseenButton showBehindWellButton;
	private UnseenButton takeBoltsButton2;
	
	private UnseenButton takeHandsButton;
	
	private UnseenButton takeKeyButton;
	
	
	private UnseenButton useRopeButton;
	private UnseenButton useWellButton;
	
	private UnseenButton useBucketOutButton;
	
	
	public Room34(GameScene pMainScene) {
		super(pMainScene);		
	}

	
	@Override
	protected void initRoom() {
		
		// Each Item takes its own key, a partner key and a result Item; wood and hands name each
		// other and share wood_hands, and the other pairs below follow the same pattern.
		wood_hands = new Item(ItemKeys.WOOD_HANDS, ItemKeys.NONE,
				getSmallSimpleTexture("items/Brevno_Hands.png"),
				getSimpleTexture("items/Brevno_Hands_Big.jpg"), null);		
		
		wood = new Item(ItemKeys.WOOD, ItemKeys.HANDS,
				getSmallSimpleTexture("items/Brevno.png"),
				getSimpleTexture("items/Brevno_Big.jpg"), wood_hands);		
		
		hands = new Item(ItemKeys.HANDS, ItemKeys.WOOD,
				getSmallSimpleTexture("items/Hands.png"),
				getSimpleTexture("items/Hands_Big.jpg"), wood_hands);
		
		// Saw chain: blade and saw_handle give blade_and_handle, that with bolts gives saw_parts,
		// and saw_parts with the screw gives hand_saw.
		hand_saw = new Item(ItemKeys.HAND_SAW, ItemKeys.NONE,
				getSmallSimpleTexture("items/Hand_saw.png"),
				getSimpleTexture("items/Hand_saw_big.jpg"), null);
		
		saw_parts = new Item(ItemKeys.SAW_PARTS, ItemKeys.SCREW_34,
				getSmallSimpleTexture("items/Saw_Parts.png"),
				getSimpleTexture("items/Saw_Parts_Big.jpg"), hand_saw);		
		
		bolts = new Item(ItemKeys.BOLTS, ItemKeys.BLADE_AND_HANDLE,
				getSmallSimpleTexture("items/Bolts.png"),
				getSimpleTexture("items/Bolts_Big.jpg"), saw_parts);		
		
		blade_and_handle = new Item(ItemKeys.BLADE_AND_HANDLE, ItemKeys.BOLTS,
				getSmallSimpleTexture("items/Saw_Razor_Hand.png"),
				getSimpleTexture("items/Saw_Razor_Hand_Big.jpg"), saw_parts);
		
		blade = new Item(ItemKeys.BLADE_34, ItemKeys.SAW_HANDLE,
				getSmallSimpleTexture("items/Saw.png"),
				getSimpleTexture("items/Saw_Big.jpg"), blade_and_handle);		
		
		saw_handle = new Item(ItemKeys.SAW_HANDLE , ItemKeys.BLADE_34,
				getSmallSimpleTexture("items/Saw_Hand.png"),
				getSimpleTexture("items/Saw_Hand_Big.jpg"), blade_and_handle);
		
		screw = new Item(ItemKeys.SCREW_34, ItemKeys.SAW_PARTS,
				getSmallSimpleTexture("items/Screw.png"),
				getSimpleTexture("items/Screw_Big.jpg"), hand_saw);
		
		// The bolts step below checks for the screw as the selected item and never removes it.
		screw.setCanBeRemoved(false);
		
		// The screw is made from screw_handle, taken on view 0, and screw_stick, taken on view 3.
		screw_handle = new Item(ItemKeys.SCREW_HAND, ItemKeys.SCREW_STICK,
				getSmallSimpleTexture("items/Scew_Hand.png"),
				getSimpleTexture("items/Scew_Hand_Big.jpg"), screw);
		
		screw_stick = new Item(ItemKeys.SCREW_STICK, ItemKeys.SCREW_HAND,
				getSmallSimpleTexture("items/Screw_Stick.png"),
				getSimpleTexture("items/Screw_Stick_Big.jpg"), screw);
		
		key = new Item(ItemKeys.KEY_34, ItemKeys.NONE,
				getSmallSimpleTexture("items/Key.png"),
				getSimpleTexture("items/Key_big.jpg"), null);

		
		newNorth = "North_Ruch_Gone.jpg";
		
		newSouth = "South_Sticks_Gone.jpg";
		newSouth1 = "South_Wood_In.jpg";		
		newSouth2 = "South_Wire_Adjust.jpg";
		
		
		// The position in this array is the view index used by every direction table and button.
		sideImages = new String[] { 
				"North.jpg", 
				"North_Open.jpg",
				"West.jpg", 
				"West_Bench.jpg",				
				"South.jpg",
				"South_Behind_Well.jpg",
				"South_Behind_Well_Saw_Taken.jpg",
				"South_Bucket_Out.jpg",
				"East.jpg",
				"East_table.jpg",
				"East_Table_Saw_Taken.jpg"				
		};
		

		// Indexed by the current view: from view 0, left gives 2, right gives 8 and back gives 4,
		// while close-ups such as 9 and 10 go back to 8; view 1 maps to itself in all three
		// tables.
		leftDirections = new int[] { 
				2, 1, 4, 4, 8, 8, 8, 8, 0, 0, 0 
				};
		
		rightDirections = new int[] { 
				8, 1, 0, 0, 2, 2, 2, 2, 4, 4, 4 
				};
		
		backDirections = new int[] { 
				4, 1, 8, 2, 0, 4, 4, 4, 2, 8, 8
				};
		
		useKeyButton = new UnseenButton(293, 250, 65, 83, getDepth(),0, 1);
		
		nextLevelButton = new UnseenButton(135, 214, 198, 304, getDepth(),1, 1);
		
		// Both share one rectangle on view 2; showBehindWoodButton is earlier in the buttons list,
		// so it answers until taking the screw stick disables it, after which the same spot takes
		// the wood.
		showBehindWoodButton = new UnseenButton(180, 413, 203, 45, getDepth(),2, 3);
		takeWoodButton = new UnseenButton(180, 413, 203, 45, getDepth(),2, 2);
		
		takeScrewStickButton = new UnseenButton(141, 164, 197, 103, getDepth(),3, 3);
		
		showEastButton = new UnseenButton(96, 265, 218, 142, getDepth(),8, 9);		
		
		takeSawHandleButton = new UnseenButton(42, 315, 82, 86, getDepth(),9, 10);
		// takeBoltsButton2 covers the same spot on view 10, so the bolts can be taken before or
		// after the saw handle.
		takeBoltsButton = new UnseenButton(165, 334, 247, 136, getDepth(),9, 9);
	
		
		takeBoltsButton2 = new UnseenButton(165, 334, 247, 136, getDepth(),10, 10);
		
		showBehindWellButton = new UnseenButton(87, 402, 63, 141, getDepth(),4, 5);
		takeHandsButton = new UnseenButton(353, 479, 59, 51, getDepth(),4, 4);
		
		// Starts disabled; using the well moves it onto view 4.
		useRopeButton = new UnseenButton(329, 532, 87, 60, getDepth(),-1, 4);
		useWellButton = new UnseenButton(122, 120, 226, 80, getDepth(),4, 4);
		
		
		takeBladeButton = new UnseenButton(67, 400, 92, 121, getDepth(),5, 6);
		
		// Responds on view 0 and shows view 0 again after the handle is taken.
		takeScrewHandleButton = new UnseenButton(265, 346, 60, 50, getDepth(), 0, 0);

		
		takeKeyButton = new UnseenButton(182, 274, 106, 105, getDepth(),7, 7);
		// Starts disabled; the rope step puts it on view 4, and touching it falls to the plain
		// branch that opens view 7.
		useBucketOutButton = new UnseenButton(50, 84, 86, 101, getDepth(),-1, 7);
					
	
		
		
		
		// The touch loop returns on the first match, so list order decides which of two
		// overlapping buttons on one view answers.
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(showBehindWellButton);
				add(showBehindWoodButton);
				add(showEastButton);
				add(takeBladeButton);
				add(takeBoltsButton);
				add(takeBoltsButton2);				
				add(takeHandsButton);
				add(takeKeyButton);
				add(takeSawHandleButton);
				add(takeScrewHandleButton);
				add(takeScrewStickButton);
				add(takeWoodButton);
				add(useKeyButton);
				add(useWellButton);
				add(useRopeButton);
				add(useBucketOutButton);
				
			}
		};
		
		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		
		super.initRoom();
	}



	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		
		// Only touch-down is handled here; every other action goes straight to the base class.
		if (pSceneTouchEvent.isActionDown()) {
			
		
			
			// The inventory sees the touch first; while it has a zoomed item open, no arrow or
			// room button reacts.
			mainScene.getInventory().processItemClick(pTouchArea);

			if (mainScene.getInventory().isZoomActive())
				return false;
			
			
			
		
			

			if (turnBackButton.equals(pTouchArea)) {
				
				showSide(backDirections[currentViewIndex]);
				return true;
			}

			if (turnLeftButton.equals(pTouchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}

			if (turnRightButton.equals(pTouchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			

			for (UnseenButton b : buttons) {
				
				// A button counts only when its side index equals the current view, so buttons on
				// -1 or on other views are passed over.
				if (b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex) {

					
					if (b.equals(nextLevelButton)) {

						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						
					} else if (b.equals(takeScrewHandleButton)) {
						
						mainScene.getInventory().addItem(screw_handle);
						takeScrewHandleButton.setMySideIndex(-1);
						// View 0's picture is replaced for good, then showSide is called for view
						// 0.
						sideImages[0] = newNorth;
						showSide(b.getViewSideIndex());
						
												
					} else if (b.equals(useKeyButton)) {
						
						// Without the key selected nothing happens, yet the touch is still
						// consumed by the return below; with it, view 1 opens, where
						// nextLevelButton is the only button.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_34) {
							hideArrows();							
							showSide(b.getViewSideIndex());
						}
						
					} else if (b.equals(takeScrewStickButton)) {
						
						mainScene.getInventory().addItem(screw_stick);
						// Disabling showBehindWoodButton uncovers takeWoodButton at the same spot
						// on view 2.
						takeScrewStickButton.setMySideIndex(-1);
						showBehindWoodButton.setMySideIndex(-1);
						
						
					} else if (b.equals(takeBladeButton)) {
						
						mainScene.getInventory().addItem(blade);
						showSide(b.getViewSideIndex());
						// Points the well button at view 6 instead of 5; no direction table leads
						// to 5, so the blade cannot be taken twice.
						showBehindWellButton.setViewSideIndex(b.getViewSideIndex());
						
					} else if (b.equals(takeBoltsButton) || b.equals(takeBoltsButton2)) {						
						
						// Both bolt buttons are disabled together, so the bolts are added once.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SCREW_34) {
							
							mainScene.getInventory().addItem(bolts);
							takeBoltsButton.setMySideIndex(-1);
							takeBoltsButton2.setMySideIndex(-1);
						}
						
					} else if (b.equals(takeSawHandleButton)) {						
						
						mainScene.getInventory().addItem(saw_handle);
						showSide(b.getViewSideIndex());
						// Like the blade step: the table button now opens view 10, so the handle
						// cannot be taken twice.
						showEastButton.setViewSideIndex(b.getViewSideIndex());
						
					} else if (b.equals(takeHandsButton)) {						
						
						// b's side index is still 4 here; it is set to -1 only below.
						sideImages[b.getMySideIndex()] = newSouth;
						showSide(b.getViewSideIndex());
						
						mainScene.getInventory().addItem(hands);
						takeHandsButton.setMySideIndex(-1);
						
					} else if (b.equals(takeWoodButton)) {						
						
						// The finished hand saw must be selected; it is removed and the wood
						// added.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAND_SAW) {
							
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(wood);
							
							takeWoodButton.setMySideIndex(-1);
							
						}
						
					} else if (b.equals(useWellButton)) {												
						
						// Any other selection does nothing; with wood_hands the rope button is
						// placed on this view, 4.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.WOOD_HANDS) {						
							
							
							sideImages[b.getMySideIndex()] = newSouth1;
							showSide(b.getViewSideIndex());
							
							mainScene.getInventory().removeSelectedItem();
							useRopeButton.setMySideIndex(b.getMySideIndex());
						}
						
					} else if (b.equals(useRopeButton)) {												
						
						sideImages[b.getMySideIndex()] = newSouth2;
						showSide(b.getViewSideIndex());
						
						useBucketOutButton.setMySideIndex(b.getMySideIndex());
						// Moving the rope button to -1 makes this step run once.
						useRopeButton.setMySideIndex(-1);
						
					} else if (b.equals(takeKeyButton)) {	
						
						// No direction table leads to view 7, so once the player leaves it, it
						// cannot be reopened.
						useBucketOutButton.setMySideIndex(-1);						
						mainScene.getInventory().addItem(key);						
						takeKeyButton.setMySideIndex(-1);
						
						
					} else {
					
						// Show-behind, show-east and bucket buttons only open their view.
						showSide(b.getViewSideIndex());						
					}
					return true;
				}
				
				
			}
		
			// A touch-down that matched no arrow or button goes to the base class.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}

	
}
