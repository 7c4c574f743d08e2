/*
 * Runs one escape-room stage as 21 numbered views of four walls and their close-ups, with
 * invisible touch buttons that switch views, hand out inventory items, or act only while a given
 * item is selected. initRoom builds the part sprites, items, view tables and buttons, and
 * onAreaTouched then routes each touch-down through the inventory, the turn arrows, the three-slot
 * part puzzle on view 11 and finally the buttons. Buttons change the game's state by retargeting
 * each other's destination view, or by setting their own side to -1 so they never match a view
 * again. Putting the right parts into the three slots yields the charm scheme, and the item chain
 * built from it opens the north door, which ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import android.graphics.PointF;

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

/**
 * A room built as a set of views: currentViewIndex indexes sideImages, and each button responds only
 * while its own side index equals the current view.
 */
public class Room45 extends TopRoom {

	/**
	 * Sprites of the seven parts as drawn on the scheme view; each carries its item key as a
	 * string in its data, which is how getDetailsById finds it.
	 */
	private StageSprite detailGreen1View;
	private StageSprite detailGreen2View;
	private StageSprite detailGreen3View;
	private StageSprite detailOrangeView;
	private StageSprite detailPurple1View;
	private StageSprite detailPurple2View;
	private StageSprite detailPurple3View;
	/**
	 * All seven part sprites: the list getDetailsById searches and viewIndexChanged hides or
	 * shows.
	 */
	private ArrayList<StageSprite> details;

	/**
	 * The three scheme slots, each holding one part sprite or null; no sprite sits in two slots,
	 * because placing it in one clears it from the others.
	 */
	private StageSprite firstDetails;
	private StageSprite secondDetails;
	private StageSprite thirdDetails;
	/**
	 * Scaled positions of slots one to three: index 0 goes with firstDetails, 1 with
	 * secondDetails, 2 with thirdDetails.
	 */
	private ArrayList<PointF> partPos;
	/**
	 * Set once the right parts fill all slots; after that, touches on the scheme view no longer
	 * place parts or grant the charm scheme again.
	 */
	private boolean isSharmComplete;
	
	
	/**
	 * Inventory items for the seven parts, all granted at once by takeDetailsButton; their keys
	 * match the sprite data, so selecting one picks the sprite to place.
	 */
	private Item detailGreen1;
	private Item detailGreen2;
	private Item detailGreen3;
	private Item detailOrange;
	private Item detailPurple1;
	private Item detailPurple2;
	private Item detailPurple3;
	private Item knife;
	private Item scheme;

	/**
	 * Indices into sideImages: 11 is the trinket scheme with the slots, 1 the open north door, 9
	 * the empty table. Buttons below use offsets from 9, e.g. EMPTY_TABLE_INDEX + 5 is 14, the
	 * east wall.
	 */
	private int SCHEME_INDEX = 11;
	private int OPEN_DOOR_INDEX = 1;
	private int EMPTY_TABLE_INDEX = 9;
	private Item sharm_button_not;
	private Item sharm_scheme;
	private Item soldering;
	
	private UnseenButton nextLevelButton;
	private UnseenButton openDoorButton;
	private UnseenButton showTableButton;
	private UnseenButton takeSharmNoButtonButton;
	private UnseenButton showBrelokButton;
	private UnseenButton showWestBoxButton;
	private UnseenButton takeDetailsButton;
	private UnseenButton openWestBoxButton;
	private UnseenButton takeSolderingButton;
	private UnseenButton openWoodButton;


	private UnseenButton openTVButton;


	private UnseenButton showWestShelvButton;


	private UnseenButton showBrelokButton2;


	private UnseenButton setDetail1Button;


	private UnseenButton setDetail2Button;


	private UnseenButton setDetail3Button;


	private UnseenButton showEastShelvButton;


	private UnseenButton takeKnifeButton;


	private UnseenButton showTVButton;


	private UnseenButton takePultButton;


	private UnseenButton takePultButton2;


	private UnseenButton showWindowButton;


	private UnseenButton rotateTVButton;


	private UnseenButton takeScrewButton;


	private UnseenButton takeSchemeButton;


	private UnseenButton showTVSchemeButton;


	private Item panel_tv;

	private Item screw;

	private Item sharm_button;

	private Item button;

	private Item sharm_full;
	
	public Room45(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		
		// Each part sprite starts at 0,0 with a size scaled through StagePosition; its real
		// position is set only when it is placed into a slot.
		detailGreen1View = new StageSprite(0, 0, StagePosition.applyH(50), StagePosition.applyV(82), getTexture128("items/details/detail_green.png"), getDepth());
		detailGreen1View.setData(Integer.toString(ItemKeys.GREEN_1_45));

		detailGreen2View = new StageSprite(0, 0, StagePosition.applyH(106), StagePosition.applyV(50), getTexture128("items/details/detail_green_2.png"), getDepth());
		detailGreen2View.setData(Integer.toString(ItemKeys.GREEN_2_45));
		
		detailGreen3View = new StageSprite(0, 0, StagePosition.applyH(106), StagePosition.applyV(50), getTexture128("items/details/detail_green_3.png"), getDepth());
		detailGreen3View.setData(Integer.toString(ItemKeys.GREEN_3_45));

		detailOrangeView = new StageSprite(0, 0, StagePosition.applyH(50), StagePosition.applyV(82), getTexture128("items/details/detail_orange.png"), getDepth());
		detailOrangeView.setData(Integer.toString(ItemKeys.ORANGE_45));		
		
		detailPurple1View = new StageSprite(0, 0, StagePosition.applyH(106), StagePosition.applyV(50), getTexture128("items/details/detail_purple.png"), getDepth());
		detailPurple1View.setData(Integer.toString(ItemKeys.PURPLE_1_45));
		
		detailPurple2View = new StageSprite(0, 0, StagePosition.applyH(50), StagePosition.applyV(77), getTexture128("items/details/detail_purple_2.png"), getDepth());
		detailPurple2View.setData(Integer.toString(ItemKeys.PURPLE_2_45));
		
		detailPurple3View = new StageSprite(0, 0, StagePosition.applyH(75), StagePosition.applyV(70), getTexture128("items/details/detail_purple_3.png"), getDepth());
		detailPurple3View.setData(Integer.toString(ItemKeys.PURPLE_3_45));
		
		
		 
		// An anonymous ArrayList subclass whose initializer adds the sprites; this order is the
		// search order of getDetailsById.
		details = new ArrayList<StageSprite>(){{ 
			add(detailGreen1View);
			add(detailGreen2View);
			add(detailGreen3View);
			
			add(detailOrangeView);
			
			add(detailPurple1View);
			add(detailPurple2View);
			add(detailPurple3View);

		}};
		
		partPos = new ArrayList<PointF>() {{ 
			add(new PointF(StagePosition.applyH(143), StagePosition.applyV(244)));
			add(new PointF(StagePosition.applyH(216), StagePosition.applyV(201)));
			add(new PointF(StagePosition.applyH(247), StagePosition.applyV(353)));
		}};
		
		isSharmComplete = false;
		
		// Part items have NONE as partner and null as result item.
		detailGreen1 = new Item(ItemKeys.GREEN_1_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_green.png"),
				getSimpleTexture("items/detail_green_bg.jpg"), null);
		detailGreen2 = new Item(ItemKeys.GREEN_2_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_green_2.png"),
				getSimpleTexture("items/detail_green_2_bg.jpg"), null);
		detailGreen3 = new Item(ItemKeys.GREEN_3_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_green_3.png"),
				getSimpleTexture("items/detail_green_3_bg.jpg"), null);
		detailOrange = new Item(ItemKeys.ORANGE_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_orange.png"),
				getSimpleTexture("items/detail_orange_bg.jpg"), null);
		detailPurple1 = new Item(ItemKeys.PURPLE_1_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_purple.png"),
				getSimpleTexture("items/detail_purple_bg.jpg"), null);
		detailPurple2 = new Item(ItemKeys.PURPLE_2_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_purple_2.png"),
				getSimpleTexture("items/detail_purple_2_bg.jpg"), null);
		detailPurple3 = new Item(ItemKeys.PURPLE_3_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/detail_purple_3.png"),
				getSimpleTexture("items/detail_purple_3_bg.jpg"), null);
		
		knife = new Item(ItemKeys.KNIFE_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/knife.png"),
				getSimpleTexture("items/knife_big.jpg"), null);
		
		scheme = new Item(ItemKeys.SCHEME_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/scheme.png"),
				getSimpleTexture("items/scheme.jpg"), null);

		sharm_full = new Item(ItemKeys.SHARM_FULL_45, ItemKeys.NONE, 
				getSmallSimpleTexture("items/sharm.png"),
				getSimpleTexture("items/sharm_bg.jpg"), null);
		
				
		// The second key names the partner and the last argument the result, with each pair set up
		// from both sides: sharm_button with SHARM_SCHEME and sharm_scheme with SHARM_BUTTON both
		// give sharm_full, the item openDoorButton asks for.
		sharm_button = new Item(ItemKeys.SHARM_BUTTON_45,
				ItemKeys.SHARM_SCHEME_45, getSmallSimpleTexture("items/sharm_button.png"),
				getSimpleTexture("items/sharm_button_bg.jpg"), sharm_full);
		
		// button pairs with the loose charm part from the table, and both sides give sharm_button.
		button = new Item(ItemKeys.BUTTON_45, ItemKeys.SHARM_BUTTON_NOT_45,
				getSmallSimpleTexture("items/button.png"),
				getSimpleTexture("items/button_bg.jpg"), sharm_button);
		
		// The TV panel and the screwdriver pair with each other to give button.
		panel_tv = new Item(ItemKeys.PANEL_TV_45, ItemKeys.SCREW_45,
				getSmallSimpleTexture("items/panel_tv.png"),
				getSimpleTexture("items/panel_tv_bg.jpg"), button);
		
		screw = new Item(ItemKeys.SCREW_45, ItemKeys.PANEL_TV_45,
				getSmallSimpleTexture("items/screwdriver.png"),
				getSimpleTexture("items/screwdriver_bg.jpg"), button);
		// The screwdriver is wanted again after that pairing, because openTVButton on view 18 acts
		// only while SCREW_45 is selected.
		screw.setCanBeRemoved(false);
		
		sharm_button_not = new Item(ItemKeys.SHARM_BUTTON_NOT_45, ItemKeys.BUTTON_45,
				getSmallSimpleTexture("items/sharm_button_not.png"),
				getSimpleTexture("items/sharm_button_not_bg.jpg"), sharm_button);
		
		sharm_scheme = new Item(ItemKeys.SHARM_SCHEME_45, ItemKeys.SHARM_BUTTON_45,
				getSmallSimpleTexture("items/sharm_scheme.png"),
				getSimpleTexture("items/sharm_scheme_bg.jpg"), sharm_full);
		
		// The soldering iron is the item takeDetailsButton asks for.
		soldering = new Item(ItemKeys.SOLDERING_45, ItemKeys.NONE,
				getSmallSimpleTexture("items/soldering-iron.png"),
				getSimpleTexture("items/soldering-iron_bg.jpg"), null);
		
		// The level starts unfinished, on view 0, the north wall.
		isLevelComplete = false;
		

		currentViewIndex = 0;

		// 21 views, indexed 0 to 20; each direction table below must have the same length, since
		// it is indexed by currentViewIndex.
		sideImages = new String[] { "north.jpg", "north_door_open.jpg", "west.jpg",
				"west_box.jpg", "west_box_open.jpg",
				"west_box_open_bottom_not.jpg", "west_box_open_not_not.jpg",
				"west_shelf_scheme.jpg", "west_table.jpg",
				"west_table_empty.jpg", "west_table_sharm_button_not.jpg",
				"west_trinket_scheme.jpg", "south.jpg", "south_window.jpg",
				"east.jpg", "east_shelf.jpg", "east_shelf_knife_not.jpg",
				"east_tv.jpg", "east_tv_back.jpg", "east_tv_back_open.jpg",
				"east_tv_back_scheme.jpg", };

		// Worked example: on view 0 left gives 2 (west), right gives 14 (east) and back gives 12
		// (south). View 1, the open door, maps to itself in all three tables.
		leftDirections = new int[] { 2, 1, 12, 12, 12, 12, 12, 12, 12, 12, 12,
				12, 14, 14, 0, 0, 0, 0, 0, 0, 0 };
		rightDirections = new int[] { 14, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
				2, 12, 12, 12, 12, 12, 12, 12 };
		// Back from a close-up returns to its wall: views 3 to 11 go to 2, 13 goes to 12, and 15
		// to 20 go to 14. On a main wall, back turns to the opposite wall.
		backDirections = new int[] { 12, 1, 14, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0,
				12, 2, 14, 14, 14, 14, 14, 14 };

		// The last two arguments are the view a button sits on and the view it leads to. These two
		// share one rectangle, so the same spot opens the door on view 0 and ends the level on
		// view 1.
		nextLevelButton = new UnseenButton(176, 241, 120, 254, getDepth(), OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
		openDoorButton = new UnseenButton(176, 241, 120, 254, getDepth(), 0, OPEN_DOOR_INDEX);
		
		// From the west wall to the table, 9 - 1 = 8.
		showTableButton = new UnseenButton(169, 416, 145, 93, getDepth(), 2, EMPTY_TABLE_INDEX - 1);
		
		showWestBoxButton = new UnseenButton(367, 324, 68, 182, getDepth(), 2, 3);
		showWestShelvButton = new UnseenButton(44, 260, 82, 112, getDepth(), 2, 7);
		// Box chain: 3 box, 4 open box, 5 after cutting the wood, 6 after taking the iron.
		// openWoodButton and takeSolderingButton share a rectangle but sit on views 4 and 5.
		openWestBoxButton = new UnseenButton(194, 376, 194, 150, getDepth(), 3, 4);
		openWoodButton = new UnseenButton(185, 424, 210, 83, getDepth(), 4, 5);
		takeSolderingButton = new UnseenButton(185, 424, 210, 83, getDepth(), 5, 6);
		// On the table (8), the loose part leads to 10, the table without it; the trinket leads to
		// the scheme view 11, which view 10 reaches through showBrelokButton2.
		takeSharmNoButtonButton = new UnseenButton(126, 299, 94, 64, getDepth(), EMPTY_TABLE_INDEX - 1, EMPTY_TABLE_INDEX + 1);
		showBrelokButton = new UnseenButton(165, 208, 77, 86, getDepth(), EMPTY_TABLE_INDEX - 1, EMPTY_TABLE_INDEX + 2);
		showBrelokButton2 = new UnseenButton(165, 208, 77,86, getDepth(), EMPTY_TABLE_INDEX + 1, EMPTY_TABLE_INDEX + 2);
		
		// The slot buttons sit on view 11 and lead back to it; the placing itself is done in the
		// scheme block of onAreaTouched.
		setDetail1Button = new UnseenButton(103,233,98,112, getDepth(), EMPTY_TABLE_INDEX + 2,EMPTY_TABLE_INDEX + 2);
		setDetail2Button = new UnseenButton(215,172,110,99, getDepth(), EMPTY_TABLE_INDEX + 2,EMPTY_TABLE_INDEX + 2);
		setDetail3Button = new UnseenButton(224,326,94,117, getDepth(), EMPTY_TABLE_INDEX + 2,EMPTY_TABLE_INDEX + 2);
		
		// East wall: shelf 15 and TV 17. The knife on 15 leads to 16, the shelf without the knife;
		// the TV runs 17 front, 18 back, 19 opened back, 20 its circuit.
		showEastShelvButton = new UnseenButton(36,292,80,146, getDepth(), EMPTY_TABLE_INDEX + 5,EMPTY_TABLE_INDEX + 6);
		showTVButton = new UnseenButton(163,307,153,102, getDepth(), EMPTY_TABLE_INDEX + 5,EMPTY_TABLE_INDEX + 8);
		takeKnifeButton = new UnseenButton(319,353,102,130, getDepth(), EMPTY_TABLE_INDEX + 6,EMPTY_TABLE_INDEX + 7);
		// The panel can be taken before or after the knife, so there is one button on 15 and one
		// on 16.
		takePultButton = new UnseenButton(118, 377, 79, 93, getDepth(), EMPTY_TABLE_INDEX + 6,EMPTY_TABLE_INDEX + 6);
		takePultButton2 = new UnseenButton(118, 377, 79, 93, getDepth(), EMPTY_TABLE_INDEX + 7,EMPTY_TABLE_INDEX + 7);
		rotateTVButton = new UnseenButton(53, 186, 373, 227, getDepth(), EMPTY_TABLE_INDEX + 8,EMPTY_TABLE_INDEX + 9);
		
		// These share a rectangle but sit on views 18 and 19.
		openTVButton = new UnseenButton(342, 313, 73, 56, getDepth(), EMPTY_TABLE_INDEX + 9,EMPTY_TABLE_INDEX + 10);
		showTVSchemeButton = new UnseenButton(342, 313, 73, 56, getDepth(), EMPTY_TABLE_INDEX + 10,EMPTY_TABLE_INDEX + 11);
		takeDetailsButton = new UnseenButton(55, 118, 354, 260, getDepth(), EMPTY_TABLE_INDEX + 11,EMPTY_TABLE_INDEX + 11);
		
		// South wall: the window view 13 holds the screwdriver; takeSchemeButton sits on the west
		// shelf view 7.
		showWindowButton = new UnseenButton(131, 324, 221, 101, getDepth(), 12,13);
		takeScrewButton = new UnseenButton(45, 349, 110, 152, getDepth(), 13,13);
		takeSchemeButton = new UnseenButton(166, 238, 82, 112, getDepth(), 7,7);


		// Only buttons in this list are attached and registered below and checked in
		// onAreaTouched.
		buttons = new ArrayList<UnseenButton>() {
			{
				
				add(nextLevelButton);
				add(openDoorButton);
				add(showBrelokButton);
				add(showEastShelvButton);
				add(showTableButton);
				add(showTVButton);
				add(showTVSchemeButton);
				add(showWestBoxButton);
				add(showWestShelvButton);
				add(showWindowButton);
				add(takeDetailsButton);
				add(takeKnifeButton);
				add(takePultButton);
				add(takePultButton2);
				add(takeSchemeButton);
				add(takeScrewButton);
				add(takeSharmNoButtonButton);
				add(takeSolderingButton);
				add(openTVButton);
				add(openWestBoxButton);
				add(openWoodButton);
				add(setDetail1Button);
				add(setDetail2Button);
				add(setDetail3Button);
				add(rotateTVButton);
				add(showBrelokButton2);
				
			}
		};
	
		
		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}		
		
		// Part sprites go onto the scene hidden; viewIndexChanged shows the placed ones on view
		// 11.
		for(StageSprite s:details) {
			mainScene.attachChild(s);
			s.setVisible(false);
		}
		
		// The base setup runs last, once sideImages, the direction tables and the buttons exist.
		super.initRoom();
		
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		for(StageSprite s:details) {
			// Detail sprites are hidden on every view except the scheme view, where the placed ones
			// show again. The slot references themselves are kept.
			if(currentViewIndex != SCHEME_INDEX){
				s.setVisible(false);
			} else {
				s.setVisible(s == firstDetails || s == secondDetails || s == thirdDetails);
			}
		}
		
	}

	
	/**
	 * Matches the key as a string against each sprite's data, e.g. ORANGE_45 finds
	 * detailOrangeView; any key that is not one of the seven parts gives null.
	 */
	private StageSprite getDetailsById(int id) {
		for(StageSprite r:details) {
			if(r.getData().equals(Integer.toString(id))) {
				return r;
			}
		}
		
		return null;
		
	}

	/**
	 * Only touch-down is handled here; other actions, and touch-downs that match nothing, go to
	 * the base class.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.isActionDown())	{
			// The inventory sees each touch-down before any view logic.
			mainScene.getInventory().processItemClick(pTouchArea);
			// Back works on any view, while left and right also need their arrow visible, so
			// hidden arrows block turning.
			if(turnBackButton.equals(pTouchArea) ) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			
			if(turnLeftButton.equals(pTouchArea) && turnLeftArrow.isVisible()) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			
			if(turnRightButton.equals(pTouchArea) && turnRightArrow.isVisible()) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}			
			

			// Placing runs before the button loop, so a slot touch is handled here and then again
			// by the loop.
			if(currentViewIndex == SCHEME_INDEX) {
				if(!isSharmComplete) {
					// r is null unless a part item is selected, so a slot touch with any other
					// selection places nothing.
					StageSprite r =  getDetailsById(mainScene.getInventory().getSelectedItemKey());
					if(r != null) {
						if(setDetail1Button.equals(pTouchArea) ) {
							// A slot holds one sprite, so the one already there is hidden before
							// it is replaced. A sprite moved from another slot leaves that slot
							// empty.
							if(firstDetails!=null){
								firstDetails.setVisible(false);
							}
							firstDetails = getDetailsById(mainScene.getInventory().getSelectedItemKey());
							if(secondDetails == firstDetails) secondDetails = null;
							if(thirdDetails == firstDetails) thirdDetails = null;
							firstDetails.setVisible(true);
							firstDetails.setPosition(partPos.get(0).x, partPos.get(0).y);						
						}

						if(setDetail2Button.equals(pTouchArea) ) {
							if(secondDetails!=null){
								secondDetails.setVisible(false);
							}
							secondDetails = getDetailsById(mainScene.getInventory().getSelectedItemKey());
							if(firstDetails == secondDetails) firstDetails = null;
							if(thirdDetails == secondDetails) thirdDetails = null;
							secondDetails.setVisible(true);
							secondDetails.setPosition(partPos.get(1).x, partPos.get(1).y);						
						}

						if(setDetail3Button.equals(pTouchArea) ) {
							if(thirdDetails!=null){
								thirdDetails.setVisible(false);
							}
							thirdDetails = getDetailsById(mainScene.getInventory().getSelectedItemKey());
							if(firstDetails == thirdDetails) firstDetails = null;
							if(secondDetails == thirdDetails) secondDetails = null;
							thirdDetails.setVisible(true);
							thirdDetails.setPosition(partPos.get(2).x, partPos.get(2).y);						
						}
					}
					
					// Checked on each touch-down on this view, not only on slot touches. Worked
					// case: orange in slot 1, second green in slot 2 and third purple in slot 3
					// passes; any other part, or an empty slot, fails.
					if(firstDetails != null && secondDetails != null && thirdDetails != null) {
						if(	firstDetails.getData().equals(Integer.toString(ItemKeys.ORANGE_45)) &&
							secondDetails.getData().equals(Integer.toString(ItemKeys.GREEN_2_45)) &&
							thirdDetails.getData().equals(Integer.toString(ItemKeys.PURPLE_3_45))) {
							mainScene.getInventory().addItem(sharm_scheme);
							
							// The table now leads to the empty-table view instead of 10. While the
							// charm part still lies there, it keeps leading to 8, and taking the
							// part leads to the empty table instead.
							if (takeSharmNoButtonButton.getMySideIndex() == -1) {
								showTableButton.setViewSideIndex(EMPTY_TABLE_INDEX);
							} else {
								takeSharmNoButtonButton.setViewSideIndex(EMPTY_TABLE_INDEX);
							}
							// Leaves the scheme view for the table view just chosen, 9 or 8.
							showSide(showTableButton.getViewSideIndex());
							
							isSharmComplete = true;
						}
					}
				}				
			}
			
			// A disabled button has side -1, which never equals a view index from 0 to 20.
			for (UnseenButton b : buttons) {
				if (b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex) {
					
					// Reached only on view 1, after the door has opened.
					if(b.equals(nextLevelButton)){
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}
					
					else if(b.equals(takeSharmNoButtonButton)){
						// The table button then leads to 10 from now on, and setting -1 keeps this
						// button from firing again.
						mainScene.getInventory().addItem(sharm_button_not);
						showSide(b.getViewSideIndex());
						
						showTableButton.setViewSideIndex(b.getViewSideIndex());
						takeSharmNoButtonButton.setMySideIndex(-1);
					}
					else if(b.equals(takePultButton) || b.equals(takePultButton2)){
						// Either button gives the single panel item, and both are turned off
						// together.
						mainScene.getInventory().addItem(panel_tv);
						takePultButton.setMySideIndex(-1);
						takePultButton2.setMySideIndex(-1);
					}
					
					else if(b.equals(takeKnifeButton)){
						// The knife button stays on; instead the shelf button now leads to 16, and
						// no direction table or button here leads to 15 again.
						mainScene.getInventory().addItem(knife);
						showSide(b.getViewSideIndex());
						showEastShelvButton.setViewSideIndex(b.getViewSideIndex());		
					}
					else if(b.equals(takeSchemeButton)){
						mainScene.getInventory().addItem(scheme);
						takeSchemeButton.setMySideIndex(-1);
					}
					
					else if(b.equals(takeScrewButton)){
						// Taken once; the button is turned off.
						mainScene.getInventory().addItem(screw);
						takeScrewButton.setMySideIndex(-1);
					}
					
					else if(b.equals(takeDetailsButton)){
						// Needs the soldering iron selected; without it the touch is still
						// consumed, with no change.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SOLDERING_45) {
							mainScene.getInventory().addItem(detailGreen1);
							mainScene.getInventory().addItem(detailGreen2);
							mainScene.getInventory().addItem(detailGreen3);
							mainScene.getInventory().addItem(detailOrange);
							mainScene.getInventory().addItem(detailPurple1);
							mainScene.getInventory().addItem(detailPurple2);
							mainScene.getInventory().addItem(detailPurple3);
							takeDetailsButton.setMySideIndex(-1);
						}
					}
					
					else if(b.equals(openWoodButton)){
						// Needs the knife selected; afterwards the box button on view 3 opens
						// straight to 5.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_45) {
							showSide(b.getViewSideIndex());
							openWestBoxButton.setViewSideIndex(b.getViewSideIndex());
						}
					}					
					
					else if(b.equals(takeSolderingButton)){
						// The box button now opens to 6, the empty box, and this button is also
						// turned off.
						mainScene.getInventory().addItem(soldering);
						takeSolderingButton.setMySideIndex(-1);
						showSide(b.getViewSideIndex());
						openWestBoxButton.setViewSideIndex(b.getViewSideIndex());
					}					
					
					
					else if(b.equals(openDoorButton)){
						// Needs the full charm selected; the arrows are hidden and back maps view
						// 1 to itself, so the player stays where nextLevelButton waits.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SHARM_FULL_45) {
							showSide(OPEN_DOOR_INDEX);
							hideArrows();
						}
					}
					
					else if(b.equals(openTVButton)){
						// Needs the screwdriver; the TV button on 17 then leads straight to the
						// opened back 19, and this button is turned off.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SCREW_45) {
							showSide(b.getViewSideIndex());
							rotateTVButton.setViewSideIndex(b.getViewSideIndex());
							openTVButton.setMySideIndex(-1);
						}
					}
					
					else {
						// Plain navigation to the button's current target view.
						showSide(b.getViewSideIndex());
					}
					// Any matched button consumes the touch, even when a required item was not
					// selected.
					return true;
				}
			}
			
		}		

		return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}
	
}
