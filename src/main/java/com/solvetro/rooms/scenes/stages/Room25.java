/*
 * Room25 is a single puzzle room made of eleven view images, tables for turning between views,
 * invisible touch buttons, ten inventory items and eight part sprites. Some buttons switch views
 * and others hand out items, and the parts must be placed on a pad in a fixed order. initRoom
 * builds all of these and attaches them to mainScene before calling super.initRoom. Whether a part
 * has been placed is stored as a Boolean in that sprite's user data; viewIndexChanged reads it,
 * and onAreaTouched writes it. On each down event, onAreaTouched checks in this order: the
 * inventory, the zoom state, the turn arrows, part placement on the pad, then the view's own
 * buttons, before falling back to the superclass.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room25 extends TopRoom {

	private UnseenButton nextLevelButton;	private UnseenButton showPartsButton;	private UnseenButton showWindowButton;	private UnseenButton showEastButton;
	private UnseenButton showPadButton;	private UnseenButton takeBlueButton;	private UnseenButton takeGreenButton;	private UnseenButton takePaperButton;
	private UnseenButton takePurpleButton;	private UnseenButton takeRectangleButton;	private UnseenButton takeRedButton;	private UnseenButton takeRoseButton;
	private UnseenButton takeScissorsButton;	private UnseenButton takeScissorsButton2;	private UnseenButton takeYellowButton;
	private UnseenButton usePadButton; //for interacting with parts
	
	private Item orange1;	private Item green2;	private Item red3;	private Item rose4;	private Item blue5;	private Item purple6;	private Item yellow7;	private Item rectangle8;
	private Item paper; private Item scissors;
	
	/**
	 * Each sprite in parts shares its index with partIds, so parts.get(i) can only be placed while
	 * the item keyed partIds[i] is selected.
	 */
	private ArrayList<StageSprite> parts;
	private int[] partIds;
	/**
	 * These must match the positions of "north_Pad.jpg" and "North_Open.jpg" in sideImages.
	 */
	private int PAD_VIEW_INDEX = 2;
	/**
	 * View 1 is where the level ends: it holds nextLevelButton, and every direction table maps
	 * index 1 back to 1, so turning cannot leave it.
	 */
	private int OPEN_VIEW_INDEX = 1;
	
	public Room25(GameScene scene) {
		super(scene);
	}
	
	@Override
	protected void initRoom() {		
		
		orange1 = new Item(ItemKeys.ORANGE_1, ItemKeys.NONE, getSmallSimpleTexture("items/1_Orange_Stick.png"), getSimpleTexture("items/1_Orange_Stick_Big.jpg"), null);
		green2 = new Item(ItemKeys.GREEN_2, ItemKeys.NONE, getSmallSimpleTexture("items/2_green.png"), getSimpleTexture("items/2_green_big.jpg"), null);
		red3 = new Item(ItemKeys.RED_3, ItemKeys.NONE, getSmallSimpleTexture("items/3_red.png"), getSimpleTexture("items/3_red_big.jpg"), null);
		rose4 = new Item(ItemKeys.ROSE_4, ItemKeys.NONE, getSmallSimpleTexture("items/4_Rose.png"), getSimpleTexture("items/4_Rose_big.jpg"), null);
		blue5 = new Item(ItemKeys.BLUE_5, ItemKeys.NONE, getSmallSimpleTexture("items/5_blue.png"), getSimpleTexture("items/5_blue_big.jpg"), null);
		purple6 = new Item(ItemKeys.PURPLE_6, ItemKeys.NONE, getSmallSimpleTexture("items/6_purple.png"), getSimpleTexture("items/6_purple_big.jpg"), null);
		yellow7 = new Item(ItemKeys.YELLOW_7, ItemKeys.NONE, getSmallSimpleTexture("items/7_yellow.png"), getSimpleTexture("items/7_yellow_big.jpg"), null);
		rectangle8 = new Item(ItemKeys.RECT_8, ItemKeys.NONE, getSmallSimpleTexture("items/8_Rectangle.png"), getSimpleTexture("items/8_Rectangle_big.jpg"), null);
		paper = new Item(ItemKeys.PAPER_25, ItemKeys.NONE, getSmallSimpleTexture("items/Paper.png"), getSimpleTexture("items/Paper_big.jpg"), null);
		scissors = new Item(ItemKeys.SCISSORS_25, ItemKeys.NONE, getSmallSimpleTexture("items/Scissors.png"), getSimpleTexture("items/Scissors_big.jpg"), null);
		
		// This order must match the order in which parts are added below, because onAreaTouched
		// pairs the two by index.
		partIds = new int[] {ItemKeys.ORANGE_1, ItemKeys.GREEN_2, ItemKeys.RED_3, ItemKeys.ROSE_4, ItemKeys.BLUE_5, ItemKeys.PURPLE_6, ItemKeys.YELLOW_7, ItemKeys.RECT_8};
		
		isLevelComplete = false;
		currentViewIndex = 0;		
		sideImages = new String[]{
		/* 0  index from top*/	"North.jpg",
		/* 1 */					"North_Open.jpg",
		/* 2 */					"north_Pad.jpg",
		/* 3 */					"West.jpg",
		/* 4 display*/			"west_Parts.jpg",
		/* 5 */					"South.jpg",
		/* 6 window view */		"south_Window.jpg", 
		/* 7 window cut */		"south_Window_cut.jpg", 
		/* 8 */					"East.jpg",
		/* 9 paper opened */	"east_Picture_Paper_Out.jpg", 
		/*10 paper select.*/	"east_Pictures.jpg",};
		
		// All three tables are indexed by currentViewIndex. For example, from west_Parts (4), left
		// goes to 5 (South), right to 0 (North) and back to 3 (West). None of the tables leads to
		// view 10, so showEastButton is the only way into it.
		leftDirections = new int[]{3, 1, 3, 5, 5, 8, 8, 8, 0, 0, 0, 0};
		rightDirections = new int[]{8, 1, 8, 0, 0, 3, 3, 3, 5, 5, 5, 5};
		backDirections = new int[]{5, 1, 0, 8, 3, 0, 5, 5, 3, 8, 8, 8};		
		
		// The two trailing indices pair a button with the view it is active on and the view it
		// leads to. For example, showPartsButton sits on West (3) and opens west_Parts (4).
		nextLevelButton = new UnseenButton(184, 241, 112,  267, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		showPartsButton = new UnseenButton(271, 463, 112,   99, getDepth(), 3, 4);
		showWindowButton = new UnseenButton(121, 233, 222,  187, getDepth(), 5, 6);
		showEastButton = new UnseenButton(127, 370, 101,   91, getDepth(), 8, 10);
		showPadButton = new UnseenButton(207, 292, 67,  132, getDepth(), 0, PAD_VIEW_INDEX);
		takeBlueButton = new UnseenButton(317, 116, 68,   99, getDepth(), 4, 4);
		takeGreenButton = new UnseenButton(182, 117, 104, 104, getDepth(), 4, 4);
		takePaperButton = new UnseenButton(333, 387, 67,  132, getDepth(), 10, 9);
		takePurpleButton = new UnseenButton(339, 278, 79,   86, getDepth(), 4, 4);
		takeRectangleButton = new UnseenButton(246, 411, 124, 111, getDepth(), 4, 4);
		takeRedButton = new UnseenButton(27, 138, 101,   92, getDepth(), 4, 4);
		takeRoseButton = new UnseenButton(54, 395, 100,  100, getDepth(), 4, 4);
		// The two scissors buttons cover the same area on views 6 and 7, so the scissors can be
		// picked up whether or not the window has been cut.
		takeScissorsButton = new UnseenButton(59, 454, 66, 103, getDepth(), 6, 6);
		takeScissorsButton2 = new UnseenButton(59, 454, 66, 103, getDepth(), 7, 7);
		takeYellowButton = new UnseenButton(343, 529, 55, 34, getDepth(), 6, 6);
		// This area has the same bounds as the first part sprite, so a touch anywhere on the pad
		// counts as an attempt to place a part.
		usePadButton = new UnseenButton(  70, 123, 346, 345, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		
		buttons = new ArrayList<UnseenButton>(){
			{
				add(nextLevelButton);	add(showEastButton); add(showPadButton);	add(showPartsButton); add(showWindowButton);
				add(takeBlueButton); add(takeGreenButton);	add(takePaperButton);	add(takePurpleButton);	add(takeRectangleButton);
				add(takeRedButton);	add(takeRoseButton);	add(takeScissorsButton); add(takeScissorsButton2); add(takeYellowButton);
				add(usePadButton);
			}
		};
		
		parts = new ArrayList<StageSprite>(){
			{
				// in order of placement on the pad: orange, green, red, rose, blue, purple, yellow, rectangle
				add(new StageSprite(StagePosition.applyH(70), StagePosition.applyV(123), StagePosition.applyH(346), StagePosition.applyV(345), getSmallSkin("parts/1_Orange.png"), getDepth()));
				add(new StageSprite(StagePosition.applyH(88), StagePosition.applyV(134), StagePosition.applyH(311), StagePosition.applyV(328), getSmallSkin("parts/2_Green.png"), getDepth()));
				add(new StageSprite(StagePosition.applyH(90), StagePosition.applyV(165), StagePosition.applyH(265), StagePosition.applyV(281), getSmallSkin("parts/3_Red.png"), getDepth()));				
				add(new StageSprite(StagePosition.applyH(142), StagePosition.applyV(184), StagePosition.applyH(205), StagePosition.applyV(206), getSmallSkin("parts/4_Rose_Circle.png"), getDepth()));
				add(new StageSprite(StagePosition.applyH(122), StagePosition.applyV(172), StagePosition.applyH(240), StagePosition.applyV(237), getSmallSkin("parts/5_Blue.png"), getDepth()));
				add(new StageSprite(StagePosition.applyH(150), StagePosition.applyV(200), StagePosition.applyH(189), StagePosition.applyV(186), getSmallSkin("parts/6_Violet.png"), getDepth()));				
				add(new StageSprite(StagePosition.applyH(175), StagePosition.applyV(204), StagePosition.applyH(144), StagePosition.applyV(183), getSmallSkin("parts/7_Yellow.png"), getDepth()));				
				add(new StageSprite(StagePosition.applyH(122), StagePosition.applyV(176), StagePosition.applyH(241), StagePosition.applyV(245), getSmallSkin("parts/8_Pad.png"), getDepth()));
			}
		};

		// A button receives touches only once it is both attached and registered. The part sprites
		// below are attached but never registered, so they never get touches themselves.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		// Every part starts unplaced (user data false) and hidden; viewIndexChanged and the pad
		// handler rely on that user data always being a Boolean.
		for(int i=0;i<parts.size();i++){ 
			parts.get(i).setUserData(false);
			parts.get(i).setVisible(false);
			mainScene.attachChild(parts.get(i)); 
			}

		super.initRoom();
	}//end initRoom
	
	@Override
	protected void viewIndexChanged(){		
	super.viewIndexChanged();
	
	// A part is shown only when the pad view is in front and the part has been placed. For
	// example, after two placements only orange and green appear on view 2, and nothing appears on
	// any other view.
	for (StageSprite part: parts){
		if(currentViewIndex == PAD_VIEW_INDEX)
			part.setVisible((Boolean)part.getUserData());
		else
			part.setVisible(false);
	}

	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,final Scene.ITouchArea touchArea,final float touchX,final float touchY){
		// Up and move events skip every check here and go straight to the superclass.
		if(touchEvent.isActionDown()){//make decision only on DOWN. 
			
			// The inventory sees every down touch first, before the zoom check can end handling.
			mainScene.getInventory().processItemClick(touchArea);
				
			//if Zoomed-in: NONE of the buttons handle events
			if (mainScene.getInventory().isZoomActive())
				return false;
			
			// The back button always works, while left and right respond only when their arrows
			// are visible.
			if(turnBackButton.equals(touchArea)){
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			
			if(turnLeftButton.equals(touchArea) && turnLeftArrow.isVisible()){
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			
			if(turnRightButton.equals(touchArea) && turnRightArrow.isVisible()){
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			
			//"service" view... if we need to interact with parts.
			/*
			 * Only when "Pad" is on front AND 'UsePadButton'...*/
			if(currentViewIndex == PAD_VIEW_INDEX && usePadButton.equals(touchArea)){
				//then... (we predefined that "use Button" occupies the entire 'Pad view'...
				
				for(int i=0;i<parts.size();i++){							
					// The loop skips parts already placed, so the first unplaced part decides. If
					// the selected key matches it, the part is placed and the loop goes on to the
					// next unplaced part, checking the selected key again. A mismatch returns
					// true, which keeps parts from being placed out of order.
					if( false == (Boolean)parts.get(i).getUserData()) {
						if(mainScene.getInventory().getSelectedItemKey() == partIds[i] ) { 
														
							parts.get(i).setVisible(true);							
							parts.get(i).setUserData(true);
							// Removing the item from the inventory makes each placement use up the
							// item.
							mainScene.getInventory().removeSelectedItem();
							
							// Placing the part at index 7 (the rectangle) completes the pad. The
							// room then moves to the open view and hides the arrows, which leaves
							// nextLevelButton as the way out.
							if( i == parts.size()-1){
								showSide(OPEN_VIEW_INDEX);								
								hideArrows();
								}
							}else{
								// parts must be placed in order; a wrong item does nothing
								return true;
								}
						}//end if UserData...
					}//end for...			
			}//end if
			
			//NEXT: if under 'side' view: 
			// either switch to a new 'view' OR pickup an item.
			for( UnseenButton button: buttons)
				if(button.equals(touchArea))
					if(button.getMySideIndex() == currentViewIndex){ // if we're on the "side" for this button
						
						// Ending the level starts a FadeInScene and sets the completion flag; the
						// event is then consumed at the shared return below.
						if(button.equals(nextLevelButton)){
							mainScene.attachChild(new FadeInScene());										
							isLevelComplete = true;														
						}else if(button.equals(takePaperButton)){
							// The paper button gives orange1 as well as the paper. Pointing
							// showEastButton at view 9 makes view 10 unreachable, so the paper
							// cannot be taken twice, and swapping sideImages[8] changes the East
							// image the next time view 8 is shown.
							showSide(button.getViewSideIndex());//switch to the paper-out view
							mainScene.getInventory().addItem(orange1);
							mainScene.getInventory().addItem(paper);														
							//change the targetView (btn/aview) ACTION							
							showEastButton.setViewSideIndex(button.getViewSideIndex());
							sideImages[8] = "East_Paper_out.jpg";//replace the view SIDE					
						}else if(button.equals(takeBlueButton)){
							// A side index of -1 never equals a view index, since those start at
							// 0, so this button can never fire again. The other take buttons below
							// use the same one-time pickup.
							takeBlueButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(blue5);
						}else if(button.equals(takeGreenButton)){
							takeGreenButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(green2);
						}else if(button.equals(takePurpleButton)){
							takePurpleButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(purple6);
						}else if(button.equals(takeRectangleButton)){
							takeRectangleButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(rectangle8);
						}else if(button.equals(takeRedButton)){
							takeRedButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(red3);
						}else if(button.equals(takeRoseButton)){
							takeRoseButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(rose4);						
						}else if(button.equals(takeScissorsButton) || button.equals(takeScissorsButton2)){
							// Both scissors buttons are disabled together, so taking the scissors
							// from either view removes them from the other as well.
							takeScissorsButton.setMySideIndex(-1);
							takeScissorsButton2.setMySideIndex(-1);
							mainScene.getInventory().addItem(scissors);														
						}else if(button.equals(takeYellowButton)){
							takeYellowButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(yellow7);
						}else{
							// Any remaining button is a pure view switch.
							showSide(button.getViewSideIndex());
						}
						// Returning here stops the scan, so only the first button matching both
						// the touch area and the current view acts.
						return true;					
					}//else: we're on a DIFFERENT side...
	
		}//if onDown
		// Touches that no branch above consumed, including buttons whose side is not the current
		// view, go to TopRoom.
		return super.onAreaTouched(touchEvent, touchArea, touchX, touchY);
	}
		

}//end class
