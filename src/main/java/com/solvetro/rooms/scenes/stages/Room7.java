/*
 * Builds and runs a second escape-room level on the same pattern. initRoom loads five items, 12
 * views, three arrow tables, the buttons and a nine-digit keypad. onAreaTouched maps each
 * touch-down to an arrow turn, a keypad press, or a button acting on the current view. Entering
 * the code on view 6 opens the safe holding the pliers. The pliers cut the metal on the south
 * books view, which adds a metal piece and rewrites that view's image entry. Pliers and metal
 * piece both pass metal_hook and each other's key to their constructors, and the hook, once
 * selected, is what the mailbox accepts in exchange for the exit key.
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

public class Room7 extends TopRoom{

	private Item metal_hook;
	private Item pliers;
	private Item metal_bend;
	private Item book;
	private Item doorKey;
	 
	/**
	 * Pad digits are appended here; it is preset in initRoom and cleared only after a successful
	 * code.
	 */
	private String clickedData = "";
	private String code = "";
	
	
	//active objects
	private UnseenButton openDoorButton;
	private UnseenButton nextLevelButton;
	private UnseenButton useMailBoxButton;
	private UnseenButton takePliersButton;
	private UnseenButton useMetalButton;
	private UnseenButton takeBookButton;
	
	
	private UnseenButton showSafeButton;
	private UnseenButton showBookAndMetalButton;
	
	//variables for changing sprite
	private String newSouth ;
	/**
	 * Indexes into sideImages. 6 is the keypad and 4 is the opened safe.
	 */
	private int SAFE_CODE_INDEX = 6;
	private int SAFE_OPEN_VIEW_INDEX = 4;
	
	private  ArrayList<UnseenButton> pads;
	
	public Room7(GameScene mainScene) {
		super(mainScene);
	 
	}
	
	@Override
	protected void initRoom(){

		Constants.CURRENT_LEVEL = 6; 
		
		metal_hook = new Item(ItemKeys.METAL_HOOK,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Metal_bend.png"),
				 getSimpleTexture("items/Metal_Bend_big.jpg"),
				 null);

		 
		// The second argument names the other part's key and the last argument is metal_hook, the
		// same for pliers and metal_bend.
		pliers = new Item(ItemKeys.PLIERS,
				 ItemKeys.METAL_BEND,
				 getSmallSimpleTexture("items/Pliers.png"),
				 getSimpleTexture("items/Pliers_big.jpg"),
				 metal_hook
				 );
		
		metal_bend = new Item(ItemKeys.METAL_BEND,
				 ItemKeys.PLIERS,
				 getSmallSimpleTexture("items/Metal.png"),
				 getSimpleTexture("items/Metal_big.jpg"),
				 metal_hook);
		
		
		book = new Item(ItemKeys.BOOK_7,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Book.png"),
				 getSimpleTexture("items/Book_Big.jpg"),
				 null);
		
		doorKey = new Item(ItemKeys.KEY_7,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Key.png"),
				 getSimpleTexture("items/Key_big.jpg"),
				 null);
		
		// Holds only the digits 1 to 4, and code starts with 9, so any match lies wholly within
		// pressed digits: pressing 9, 8, 1, 4, 7, 1 ends the string in 981471 and opens the safe.
		clickedData = "3214142143123213213";
		//safe code is set
		code ="981471";
		
		// This image replaces sideImages[7] once the metal is cut.
		newSouth ="south_metal_cut.jpg";
		
		this.sideImages = new String[]{
				"north.jpg", //0
				"north_door_open.jpg", //1
				"north_mailbox.jpg",//2
				"west.jpg",//3
				"west_safe_Open.jpg", //4 
				"west_safe_open_empty.jpg", //5
				"west_safe_Pad.jpg", //6
				"south.jpg",//7 // closed books
				"south_Books_Metal.jpg",//8 // open books
				"south_books_metal_cut.jpg", //9 
				"east.jpg",//10
				"east_clock.jpg"//11
				};   

		
		// Indexed by the current view. The safe views 4 to 6 turn like view 3, left to 7 and right
		// to 0, and view 1 maps to itself so the arrows change nothing after the door opens.
		this.leftDirections = new int[]{
				3,//0
				1,//1
				3,//2
				7,//3
				7,//4
				7,//5
				7,//6
				10,//7
				10,
				10,
				0,
				0
		};
		
		this.rightDirections = new int[]{
				10,//0
				1,//1
				10,//2
				0,//3
				0,//4
				0,//5
				0,//6
				3,//7
				3,
				3,
				7,
				7
		};
		
		// Back from safe views 4 to 6 returns to the west wall, view 3, and from views 8 or 9 to
		// the south wall, view 7.
		this.backDirections = new int[]{
				7,//0
				1,//1
				0,//2
				10,//3
				3,//4
				3,//5
				3,//6
				0,//7
				7,
				7,
				3,
				10
				};

		
		//set buttons here
		
		openDoorButton  = new UnseenButton(194, 315, 110, 120, getDepth(), 0, 1);
		
		nextLevelButton = new UnseenButton(204, 270, 85, 223, getDepth(), 1, 1);
		
		// Both its own view and its target are 2, and its branch never calls showSide.
		useMailBoxButton = new UnseenButton(72, 147, 345, 91, getDepth(), 2, 2);
		
		//open safe pad view
		showSafeButton = new UnseenButton(202, 395, 73, 57, getDepth(), 3, SAFE_CODE_INDEX);
		
		// Acts on the opened safe; taking the pliers moves showSafeButton to the emptied safe,
		// view 5.
		takePliersButton = new UnseenButton(153, 325, 165, 84, getDepth(), SAFE_OPEN_VIEW_INDEX, 5);
		
		//show book button
		
		showBookAndMetalButton= new UnseenButton(10, 245, 97, 108, getDepth(), 7, 8);
		
		// Does not change the view; touching it only adds the book.
		takeBookButton = new UnseenButton(95, 67, 140, 129, getDepth(), 8, 8);
		
		// Needs the pliers selected; it leads from the uncut view 8 to the cut view 9.
		useMetalButton = new UnseenButton(206, 241, 160, 110, getDepth(), 8, 9);
		
		
		// The two buttons without fields fall to the plain view-switch branch of the touch
		// handler.
		buttons = new ArrayList<UnseenButton>(){
			{
				//show mailbox, show clock
				this.add(new UnseenButton(331,325,49,67,getDepth(),0,2));
				this.add(new UnseenButton(83,261,59,196,getDepth(),10,11));
				
				add(openDoorButton);
				
				add(nextLevelButton);
				add(useMailBoxButton);
				add(useMetalButton);
				add(takeBookButton);
				add(takePliersButton);
				
				add(showBookAndMetalButton);
				add(showSafeButton);
			}
		};
		
		
		// Buttons 1 to 9 form a three-by-three grid, and each appends its digit string on press.
		pads = new ArrayList<UnseenButton>(){
			{
				
				
				add( new UnseenButton(295,141,51,60,getDepth(),"1"));
				add( new UnseenButton(349,141,51,60,getDepth(),"2"));
				add( new UnseenButton(403,141,51,60,getDepth(),"3"));
				add( new UnseenButton(295,204,51,60,getDepth(),"4"));
				add( new UnseenButton(349,204,51,60,getDepth(),"5"));
				add( new UnseenButton(403,204,51,60,getDepth(),"6"));
				add( new UnseenButton(295,267,51,60,getDepth(),"7"));
				add( new UnseenButton(349,267,51,60,getDepth(),"8"));
				add( new UnseenButton(403,267,51,60,getDepth(),"9"));

				
			}
			
		};
		
		
		for(UnseenButton b:buttons){
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		
		// Each pad must be attached and registered as a touch area like the buttons, or its
		// presses never arrive.
		for(UnseenButton b:pads){
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		
		
		super.initRoom();
	}

	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Starts false, so a touch that ends on the zoom path returns false; arrows, pads and
		// buttons return directly.
		boolean result = false;
		//only process touch down events
		if(pSceneTouchEvent.isActionDown()){
		
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if(mainScene.getInventory().isZoomActive()){
				return result;
			}
			
			if(this.turnBackButton.equals(pTouchArea)){
				//show the next view
				showSide(backDirections[currentViewIndex]);
				return true;
			}else if(this.turnLeftButton.equals(pTouchArea)){
				showSide(leftDirections[currentViewIndex]);
				return true;
				
			}else if(this.turnRightButton.equals(pTouchArea)){
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			else if(currentViewIndex == SAFE_CODE_INDEX && (this.pads.contains(pTouchArea))){
			
				// The break stops at the touched pad, so each press appends exactly one digit
				// before the check.
				for(UnseenButton b: this.pads ){
					if(b.equals(pTouchArea)){
						this.clickedData = this.clickedData + b.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						
						break;
						
					}
				}
				
				if(clickedData.contains(code)){
					 showSide(this.SAFE_OPEN_VIEW_INDEX);
					 showSafeButton.setViewSideIndex(this.SAFE_OPEN_VIEW_INDEX);
					 // Clearing the digits, together with retargeting showSafeButton to view 4,
					 // means the keypad is not reached again through that button.
					 clickedData="";
					 SoundsEnum.playSound(SoundsEnum.SUCCESS);	
				}
			
				return true;
			}else{
				for(UnseenButton b:buttons){
					if (b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex){
							
							if(b.equals(this.openDoorButton)){
								// Without KEY_7 selected, the door stays shut but the touch is
								// still consumed.
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_7){
									showSide(b.getViewSideIndex());
									hideArrows();
									mainScene.getInventory().removeSelectedItem();
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}
								
								 
							}else if(b.equals(this.nextLevelButton)){
								mainScene.attachChild(new FadeInScene());
								this.isLevelComplete = true;
								 
							}else if(b.equals(this.useMailBoxButton)){
								// Needs the hook selected; the hook is removed and the door key
								// added, with no view change.
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.METAL_HOOK){
									mainScene.getInventory().removeSelectedItem();
									mainScene.getInventory().addItem(this.doorKey);
									
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}
								
								// Returns false whether or not the hook was used, and the touch is
								// not passed on to TopRoom's handler.
								return false;
							}else if(b.equals(this.takePliersButton)){
								showSide(b.getViewSideIndex());
								showSafeButton.setViewSideIndex(b.getViewSideIndex());
								mainScene.getInventory().addItem(this.pliers);
								
							}else if(b.equals(this.useMetalButton)){
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.PLIERS){
									showBookAndMetalButton.setViewSideIndex(b.getViewSideIndex());
									// A book not yet taken is taken from the cut view from now on.
									if(takeBookButton.getMySideIndex() != -1) takeBookButton.setMySideIndex(b.getViewSideIndex());
									// The pliers are not removed, so they stay in the inventory
									// next to the new metal piece.
									mainScene.getInventory().addItem(this.metal_bend);
									showSide(b.getViewSideIndex());
								//after the metal is cut, the south view shows the cut metal
									this.sideImages[7] = this.newSouth;
								}
								
							}else if(b.equals(this.takeBookButton)){
								mainScene.getInventory().addItem(this.book);
								// Side index -1 matches no view index, so this button cannot fire
								// again; useMetalButton checks for -1 before moving it to view 9.
								takeBookButton.setMySideIndex(-1);
							}
							else{
								
								showSide(b.getViewSideIndex());
								
								
							}
							
							// Any matched button ends handling here, including gated ones whose
							// item was missing.
							return true;
						
					
					}
				
			}
				
				// Touches no button claimed go to TopRoom's handler, whose result is returned.
				result = super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
		}else{
			//when not Action_down - do the default processing
			result = super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
		return result;
	}

}
