/*
 * Builds one room level from eighteen wall views and invisible touch zones, then runs its puzzle
 * from touch events. initRoom fills sideImages, the left, right and back direction tables and the
 * button and pad lists, and attaches and registers each of them with mainScene before the base
 * initialization. onAreaTouched sends each press to the inventory, then to the turn arrows, the
 * safe keypad and the room buttons, and falls back to the base handler. Progress is kept by
 * rewriting buttons' side and view indexes and one entry of sideImages, so later visits show the
 * changed state.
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

/**
 * Room 8 spreads its views over four walls in sideImages. Each UnseenButton reacts only while
 * currentViewIndex equals its side index, and then shows its view index.
 */
public class Room8 extends TopRoom {
	/** north */
	private UnseenButton openDoorButton, nextLevelButton;
	/** west */
	private UnseenButton showPaintButton, showChairButton, usePictureButton, 
	usePictureDrawnButton, takeFomkaButton;
	/** south */
	private UnseenButton showWindowButton ,useWindowButton, takeScrewButton;
	/** east */
	private UnseenButton showTableButton, useSafeButton;
	/** east, table and safe views */
	private UnseenButton showSafeButton, takeKeyButton, takePaperButton, takePaperButton2, takePencilButton, takePencilButton2;
	// items
	private Item screw, fomka, pencil, paper, key;
	/**code for safe*/
	private String code;	
	/**
	 * Pad presses appended in order. It grows until it contains code and is cleared only then, so
	 * wrong presses before the right sequence do not block opening.
	 */
	private String clickedData;
	/**img shown after using screw on safe*/
	private String newEast;
	//indexes of views in the sides array
	private int SAFE_CODE_INDEX = 13, SAFE_OPEN_VIEW_INDEX = 15;
	//pads for opening safe 
	private ArrayList<UnseenButton> pads;
	public Room8(GameScene ms) {
		super(ms);
	}
	
	/**
	 * Sets up the state that onAreaTouched reads: the view index, the completion flag, the keypad
	 * buffer, the code and the lookup tables.
	 */
	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 7;
		
		// Each Item gets a key, NONE as its second key, a small and a big texture and null as its
		// last argument. The take buttons later add these instances to the inventory.
		screw = new Item(ItemKeys.SCREW, ItemKeys.NONE, getSmallSimpleTexture("items/Screw.png"), getSimpleTexture("items/Screw_big.jpg"), null);
		fomka = new Item(ItemKeys.FOMKA, ItemKeys.NONE, getSmallSimpleTexture("items/Fomka.png"), getSimpleTexture("items/Fomka_big.jpg"), null);
		pencil = new Item(ItemKeys.PENCIL, ItemKeys.NONE, getSmallSimpleTexture("items/Pencil.png"), getSimpleTexture("items/Pencil_big.jpg"), null);
		paper = new Item(ItemKeys.PAPER, ItemKeys.NONE, getSmallSimpleTexture("items/Paper.png"), getSimpleTexture("items/Paper_big.jpg"), null);
		key = new Item(ItemKeys.KEY_8, ItemKeys.NONE, getSmallSimpleTexture("items/Key.png"), getSimpleTexture("items/Key_big.jpg"), null);
		
		currentViewIndex = 0;
		isLevelComplete = false;
		// Starting empty keeps earlier presses out of the code match.
		clickedData = "";	
		code = "592351";
		// Written into sideImages[12] once the screw is used on the safe, so the plain East view
		// shows a new image from then on.
		newEast = "East_safe.jpg";
		
		
		// Index layout is 0-1 north, 2-7 west, 8-11 south and 12-17 east. The trailing numbers
		// give the index of the last entry on each line. Every button, direction table and SAFE_
		// constant refers to these positions.
		sideImages = new String[]{"North.jpg", "North_door.jpg"// 1
				, "West.jpg","west_Picture.jpg", "west_Picture_paper.jpg" // 4
				, "west_Picture_drawn.jpg","west_Under_chair.jpg", "west_Under_Chair_Fomka_out.jpg"  //7
				, "South.jpg", "south_Window.jpg", "south_Window_Open.jpg", "south_window_screw_taken.jpg" //11
				, "East.jpg", "east_Pad.jpg","east_Safe_Key_Taken.jpg", "east_Safe_Open.jpg", "east_Table.jpg", "east_Table_Safe.jpg"}; //17
		
		// Each table is indexed by currentViewIndex and gives the view to show. From 0 (North),
		// left gives 2 (West), right gives 12 (East) and back gives 8 (South). Entry 1, the open
		// door, maps to itself in all three tables.
		leftDirections = new int[] {2,1,8,8,8,8,8,8,12,12,12,12,0,0,0,0,0,0};
		rightDirections = new int[] {12,1,0,0,0,0,0,0,2,2,2,2,8,8,8,8,8,8};
		// Back from a close-up returns to its wall, for example 13 (keypad) gives 12 (East). From
		// a main wall, back gives the opposite wall, for example 2 gives 12.
		backDirections = new int[] {8,1,12,2,2,2,2,2,0,8,8,8,2,12,12,12,12,12};
		
		
		// The last two arguments are the side index the button reacts on and the view it shows.
		// openDoorButton and nextLevelButton share one area and are told apart by sides 0 and 1.
		openDoorButton = new UnseenButton(155F, 262F, 101F, 210F, getDepth(), 0, 1);
		nextLevelButton = new UnseenButton( 155F, 262F, 101F, 210F, getDepth(), 1, 1);
		
		showPaintButton = new UnseenButton( 189F, 267F, 100F, 58F, getDepth(), 2, 3);
		showChairButton = new UnseenButton( 308F, 530F, 144F, 53F, getDepth(), 2, 6);
		// Same area on views 3 and 4: paper turns 3 into 4, then pencil turns 4 into 5.
		usePictureButton =  new UnseenButton( 63F, 191F, 355F, 200F, getDepth(), 3, 4);
		usePictureDrawnButton =  new UnseenButton( 63F, 191F, 355F, 200F, getDepth(), 4, 5);
		takeFomkaButton = new UnseenButton( 64F, 442F, 355F, 90F, getDepth(), 6, 7);
		
		showWindowButton = new UnseenButton( 127F, 217F, 217F, 194F, getDepth(), 8, 9);
		useWindowButton =  new UnseenButton( 25F, 461F, 210F, 80F, getDepth(), 9, 10);
		takeScrewButton = new UnseenButton( 25F, 461F, 210F, 80F, getDepth(), 10, 11);
		
		showTableButton =  new UnseenButton( 163F, 270F, 171F, 250F, getDepth(), 12, 16);
		// useSafeButton and showSafeButton share an area. On view 16 the screw leads to 17, and on
		// view 17 the button opens the keypad view SAFE_CODE_INDEX.
		useSafeButton = new UnseenButton( 117F, 189F, 254F, 140F, getDepth(), 16, 17);
		showSafeButton= new UnseenButton(117F, 189F, 254F, 140F, getDepth(), 17, SAFE_CODE_INDEX );
		takeKeyButton = new UnseenButton( 124F, 288F, 201F, 124F , getDepth(), SAFE_OPEN_VIEW_INDEX, 14);
		// Paper and pencil each have a twin for views 16 and 17, with the view equal to the side,
		// so taking them leaves the view unchanged.
		takePaperButton = new UnseenButton( 14F, 480F, 150F, 117F, getDepth(), 16, 16);
		takePaperButton2 = new UnseenButton( 14F, 480F, 150F, 117F, getDepth(), 17, 17);
		takePencilButton = new UnseenButton( 389F, 455F, 87F, 130F, getDepth(), 16, 16);
		takePencilButton2 = new UnseenButton( 389F, 455F, 87F, 130F, getDepth(), 17, 17);

		// Only buttons in this list are matched in onAreaTouched.
		buttons = new ArrayList<UnseenButton>(){{
		add(openDoorButton);
		add(nextLevelButton);
		add(usePictureButton);
		add(usePictureDrawnButton);
		add(useSafeButton);
		add(useWindowButton);
		add(takeScrewButton);
		add(takeFomkaButton);
		add(takeKeyButton);
		add(takePaperButton);
		add(takePencilButton);
		add(takePaperButton2);
		add(takePencilButton2);
		add(showChairButton);
		add(showPaintButton);
		add(showSafeButton);
		add(showTableButton);
		add(showWindowButton);
		}};
		
		
		// Pads carry a digit string instead of side and view indexes. onAreaTouched reads them
		// only while the keypad view is shown.
		pads =  new ArrayList<UnseenButton>(){{
			add(new UnseenButton( 296F, 180F, 53F, 63F, getDepth(), "1"));
			add(new UnseenButton( 353F, 180F, 53F, 63F, getDepth(), "2"));
			add(new UnseenButton( 410F, 180F, 53F, 63F, getDepth(), "3"));
			add(new UnseenButton( 296F, 246F, 53F, 63F, getDepth(), "4"));
			add(new UnseenButton( 353F, 246F, 53F, 63F, getDepth(), "5"));
			add(new UnseenButton( 410F, 246F, 53F, 63F, getDepth(), "6"));
			add(new UnseenButton( 296F, 311F, 53F, 63F, getDepth(), "7"));
			add(new UnseenButton( 353F, 311F, 53F, 63F, getDepth(), "8"));
			add(new UnseenButton( 410F, 311F, 53F, 63F, getDepth(), "9"));
		}};

		
		// A button must be both attached and registered as a touch area to receive onAreaTouched
		// calls.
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

	/**
	 * Only action-down events are handled here. Other events go straight to the base handler.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if(pSceneTouchEvent.isActionDown()){
			// The inventory sees every press first, so item selection and zoom state are current
			// for the checks below.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if(mainScene.getInventory().isZoomActive())
				return false ;// don't react on scene touches if zoom is active

			// Arrow presses index the direction tables with the current view, so they work from
			// any view.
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

			
			// Keypad presses count only on the keypad view, and they are checked before the room
			// buttons.
			if ((currentViewIndex == SAFE_CODE_INDEX) && pads.contains(pTouchArea)) {
				for (UnseenButton pad : pads) {
					if(pad.equals(pTouchArea))
					{
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				// contains rather than equals lets wrong digits come first: any buffer that ends
				// with the full code opens the safe. On success, showSafeButton is redirected to
				// the open view, so coming back skips the keypad.
				if( clickedData.contains(code)){
					showSide(SAFE_OPEN_VIEW_INDEX);
					showSafeButton.setViewSideIndex(SAFE_OPEN_VIEW_INDEX);
					clickedData ="";
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
					
				}
				
				return false;
			}
			
			
			for (UnseenButton button: buttons){
				// A button fires only on the view equal to its side index. Setting that index to
				// -1 retires it, because no entry in the tables has that value.
				if(button.equals(pTouchArea) && (button.getMySideIndex()==currentViewIndex)){
					if(button.equals(openDoorButton) ) {
						// Opens only with KEY_8 selected. The arrows are hidden on view 1, whose
						// direction entries all point back to 1.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_8){
							showSide(button.getViewSideIndex());
							hideArrows();
							mainScene.getInventory().removeSelectedItem();
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
					}
					
					else if (button.equals(takeFomkaButton) ) {
						mainScene.getInventory().addItem(fomka);
						showSide(button.getViewSideIndex());
						// Redirecting showChairButton to view 7 makes later visits show the chair
						// after the fomka was taken. Side -1 stops a second fomka.
						showChairButton.setViewSideIndex(button.getViewSideIndex());
						takeFomkaButton.setMySideIndex(-1);
					}
					else if (button.equals(usePictureButton) ) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.PAPER){
							showSide(button.getViewSideIndex());
							// showPaintButton follows the picture's state, so from West the
							// picture opens at its latest view (4, then 5).
							showPaintButton.setViewSideIndex(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
						}
					}
					else if (button.equals(usePictureDrawnButton) ) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.PENCIL){
							showSide(button.getViewSideIndex());
							showPaintButton.setViewSideIndex(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
						}
					}
					
					else if (button.equals(useSafeButton) ) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SCREW){
							showSide(button.getViewSideIndex());
							// Swapping entry 12 changes the plain East image for the rest of the
							// room. showTableButton now opens view 17 directly. Without the screw,
							// the press returns false.
							sideImages[12] = newEast;//changing img
							mainScene.getInventory().removeSelectedItem();
							showTableButton.setViewSideIndex(button.getViewSideIndex());
							useSafeButton.setViewSideIndex(-1);
						}
						else
							return false;
					}
					
					else if (button.equals(takeKeyButton) ) {
						// Redirecting showSafeButton to view 14 makes reopening the safe show the
						// key as taken.
						showSide(button.getViewSideIndex());
						showSafeButton.setViewSideIndex(button.getViewSideIndex());
						mainScene.getInventory().addItem(key);
						return false;
					}
					
					else if (button.equals(useWindowButton) ) {
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.FOMKA){
							showSide(button.getViewSideIndex());
							// After the fomka is used, showWindowButton opens view 10; after the
							// screw is taken, it opens view 11.
							showWindowButton.setViewSideIndex(button.getViewSideIndex());
							mainScene.getInventory().removeSelectedItem();
						}
					}
					else if (button.equals(takeScrewButton) ) {
						mainScene.getInventory().addItem(screw);
						showSide(button.getViewSideIndex());
						showWindowButton.setViewSideIndex(button.getViewSideIndex());
					}
					else if (button.equals(takePaperButton) || button.equals(takePaperButton2) ) {
						mainScene.getInventory().addItem(paper);
						// Both twins are retired together, so the paper is added only once,
						// whichever view it was taken from.
						takePaperButton.setMySideIndex(-1);
						takePaperButton2.setMySideIndex(-1);
					}
					else if (button.equals(takePencilButton) || button.equals(takePencilButton2) ) {
						mainScene.getInventory().addItem(pencil);
						takePencilButton.setMySideIndex(-1);
						takePencilButton2.setMySideIndex(-1);
					}
					else if (button.equals(nextLevelButton) ) {
						// nextLevelButton reacts only on view 1, which is reached after the door
						// opens.
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}
					else
					{
						// Plain navigation buttons just show their view.
						showSide(button.getViewSideIndex());
					}
					return true;
					
					
				}
				
				
	
		
			}
			
			// No room button matched on this view, so the base class handles the press.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY );
		}
		else
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
