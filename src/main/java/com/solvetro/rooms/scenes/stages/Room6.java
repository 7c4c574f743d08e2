/*
 * Builds and runs one escape-room level. initRoom loads six inventory items, the 21 view images,
 * three arrow tables and the touch buttons, and onAreaTouched turns each touch-down into a view
 * change or an inventory action. Every button acts only while currentViewIndex equals its own side
 * index. Taking or using something retargets the matching "show" button, so coming back displays
 * the changed view. The keypad on view 11 collects pad letters in clickedData until it holds the
 * code, which opens the safe with the bear. From there the bucket waters the bulb to yield the
 * wood key, the bear goes into the picture, the wood key opens it to the door key, and the door
 * key opens the exit.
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
 * Safe-and-bear room with 21 views in sideImages. The three direction tables and every button refer to
 * views by their index in that array, and currentViewIndex is always one of them.
 */
public class Room6 extends TopRoom{

	/**
	 * Each item is created in initRoom and added to the inventory by its take button; wood key,
	 * door key, bucket and bear are later removed when selected on the button that needs them.
	 */
	private Item woodKey;
	private Item doorKey;
	private Item bucket;
	private Item stick;
	private Item bear;
	private Item book;
	/**
	 * Pad letters are appended in press order and never cleared here, so earlier wrong presses
	 * stay in front of later ones.
	 */
	private String clickedData ="";//stored clicked code pads data
	private String code = "";
	
	
	/**
	 * Indexes into sideImages. 11 is the keypad view and 12 is the opened safe holding the bear.
	 */
	private int SAFE_CODE_VIEW = 11;
	private int SAFE_OPENED_VIEW = 12;
	
	
	//active objects
	
	private UnseenButton openDoorButton;
	/**
	 * Acts on view 1, which only the door key opens; touching it attaches a FadeInScene and sets
	 * isLevelComplete.
	 */
	private UnseenButton nextLevelButton;
	private UnseenButton pickStickButton;
	private UnseenButton takeBucketButton;
	private UnseenButton takeBearButton;
	private UnseenButton takeDoorKeyButton;
	private UnseenButton openPictureButton;
	private UnseenButton takeBooksButton;
	private UnseenButton takeWoodKeyButton;
	
	/**
	 * These act only when the required item is selected in the inventory; with any other selection
	 * the touch is still consumed but nothing changes.
	 */
	private UnseenButton useBulbButton;
	private UnseenButton usePictureButton;
	
	//visible 
	
	private UnseenButton showBulbButton;
	private UnseenButton showPictureButton;
	private UnseenButton showStickButton;
	private UnseenButton showBucketButton;
	private UnseenButton showSafeCodeButton;
	private UnseenButton showBooksButton;
	
	/**
	 * Keypad buttons each carry one letter as data, and they are only read while view 11 is shown.
	 */
	private ArrayList<UnseenButton> pads;
	
	public Room6(GameScene mainScene) {
		super(mainScene);
	 
	}
	
	@Override
	protected void initRoom(){

		Constants.CURRENT_LEVEL = 5;
		 
		this.bear = new Item(ItemKeys.BEAR,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_bear.png"),
				 getSimpleTexture("items/subject_bear.jpg"),
				 null);
		
		this.book =  new Item(ItemKeys.BOOK_6,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_book.png"),
				 getSimpleTexture("items/subject_book.jpg"),
				 null);
		
		this.woodKey = new Item(ItemKeys.WOOD_KEY,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_key_wood.png"),
				 getSimpleTexture("items/subject_key_wood.jpg"),
				 null);
		
		this.doorKey = new Item(ItemKeys.DOOR_KEY,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_key.png"),
				 getSimpleTexture("items/subject_key.jpg"),
				 null);
		
		this.bucket = new Item(ItemKeys.BUCKET,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_bucket.png"),
				 getSimpleTexture("items/subject_bucket.jpg"),
				 null);
		
		this.stick = new Item(ItemKeys.STICK,
				 ItemKeys.NONE,
				 getSmallSimpleTexture("items/Inv_stick.png"),
				 getSimpleTexture("items/subject_plaqua.jpg"),
				 null);
		
		
		// Reset so that a rebuilt room starts the keypad with no stored presses.
		this.clickedData = "";
		
		//safe code is set
		this.code ="BABCD";
		
		//room sides
		this.sideImages = new String[]{
				"north.jpg", //0
				"north_door.jpg", //1
				"north_poles.jpg",//2
				"north_poles_not.jpg",//3 
				"west.jpg",//4
				"west_bucket.jpg",//5
				"West_bulb_Key.jpg",//6
				"West_bucket_water_not.jpg",//7 
				"west_bulb_water.jpg",//8 // after water the bulb
				"west_bulb_water_key_not.jpg",//9
				"south.jpg",//10 
				"south_Safe_button.jpg", //11
				"South_safe_opened_bear.jpg", //12
				"South_safe_opened_no.jpg", //13
				"South_shelving_books.jpg", //14
				"South_shelving_books_not.jpg", //15
				"east.jpg",//16
				"east_ key.jpg", //17
				"east_ picture_ empty.jpg", //18
				"east_ picture_bear.jpg",//19
				"east_key_no.jpg" //20  //after door key is taken
				};   
		
		//left key redirect table
		this.leftDirections = new int[]{
				4,//0
				1,//1
				4,
				4,//3
				10,
				10,//5
				10,
				10,//7
				10,
				10,//9
				16,//10
				16,
				16,
				16,//13
				16,
				16,//15
				0,
				0,//17
				0,
				0,//19
				0
		};
		
		//right dir
		this.rightDirections = new int[]{
				16,//0
				1,//1
				16,
				16,//3
				0,
				0,//5
				0,
				0,//7
				0,
				0,//9
				4,//10
				4,
				4,
				4,//13
				4,
				4,//15
				10,
				10,//17
				10,
				10,//19
				10
		};
		
		
		// All three tables are indexed by the current view and give the view an arrow leads to;
		// for example, from view 5 left goes to 10, right to 0 and back to 4. Entry 1 points to
		// itself in every table, so arrows change nothing once the door is open.
		this.backDirections = new int[]{
				10,//0
				1,//1
				0,
				0,//3
				16,
				4,//5
				4,
				4,//7
				4,
				4,//9
				0,//10
				10,
				10,
				10,//13
				10,
				10,//15
				4,
				16,//17
				16,
				16,//19
				16
				};

		//open door button
		openDoorButton = new UnseenButton(189,267,120,141,getDepth(),0,1);
		//
		nextLevelButton = new UnseenButton(171,244,137,275,getDepth(),1,1);
		
		//show stick
		showStickButton = new UnseenButton(34,441,76,69,getDepth(),0,2);
				
		
		// Taking the stick retargets showStickButton to view 3, so the stick spot then opens the
		// empty-pole view instead of view 2.
		pickStickButton = new UnseenButton(185, 317, 107, 132, getDepth(), 2, 3);
		
		//show the bucket
		showBucketButton = new UnseenButton(173, 421, 66, 80, getDepth(), 4, 5);
		
		
		// Taking the bucket moves showBucketButton to view 7, the view without the bucket.
		takeBucketButton = new UnseenButton(151, 347, 152, 122, getDepth(), 5, 7);
		
		
		//show bulb
		showBulbButton = new UnseenButton(280, 300, 39, 138, getDepth(), 4, 6);
		
		// Needs the bucket selected; it removes the bucket and retargets showBulbButton to view 8,
		// the watered bulb.
		useBulbButton = new UnseenButton(175, 75, 100, 300, getDepth(), 6, 8);
		
		
		
		// Acts only on view 8, which no arrow table leads to, so the bulb must be watered first;
		// taking the key moves showBulbButton on to view 9.
		takeWoodKeyButton = new UnseenButton(168, 55, 100, 86, getDepth(), 8, 9);
		 
		// Leads to the keypad until the code is entered, then to 12, and to 13 once the bear is
		// taken.
		showSafeCodeButton = new UnseenButton(178, 329, 81, 63, getDepth(), 10, SAFE_CODE_VIEW);
		 
		//show books button
		showBooksButton= new UnseenButton(337, 230, 102, 120, getDepth(), 10, 14);
		
		takeBooksButton = new UnseenButton(125, 263, 97, 161, getDepth(), 14, 15);
		 
		takeBearButton = new UnseenButton(186, 247, 160, 185, getDepth(), SAFE_OPENED_VIEW, 13);
		//show picture
		showPictureButton = new UnseenButton(162, 201, 154, 126, getDepth(), 16, 18);
		
		
		// Needs the bear; view 19 then offers openPictureButton, which needs the wood key and
		// reveals the door key on view 17.
		usePictureButton = new UnseenButton(216, 153, 100, 90, getDepth(), 18, 19);
		
		openPictureButton = new UnseenButton(196, 325, 79, 67, getDepth(), 19, 17);
		
		// Taking the door key moves showPictureButton to view 20, so the picture later shows
		// without the key.
		takeDoorKeyButton  =  new UnseenButton(195, 203, 92, 125, getDepth(), 17, 20);
		
		// The touch handler scans this list in order and acts on the first button that is both
		// touched and on the current view.
		buttons = new ArrayList<UnseenButton>(){
			{
				
				add(showBooksButton);
				add(showBucketButton);
				add(showBulbButton);
				add(showPictureButton);
				add(showSafeCodeButton);
				add(showStickButton);
				add(takeBearButton);
				add(takeBooksButton);
				add(takeBucketButton);
				add(takeDoorKeyButton);
				add(takeWoodKeyButton);
				add(useBulbButton);
				add(usePictureButton);
				add(pickStickButton);
				add(openPictureButton);
				add(openDoorButton);
				
				
				add(nextLevelButton);
			}
		};
		
		
		// Pads take a data string instead of view indexes, and that string is what each press
		// appends.
		pads = new ArrayList<UnseenButton>(){
			{	
				
				add( new UnseenButton(93,225,106,92,getDepth(),"A"));
				add( new UnseenButton(280,225,106,92,getDepth(),"B"));
				add( new UnseenButton(93,323,106,92,getDepth(),"C"));
				add( new UnseenButton(280,323,106,92,getDepth(),"D"));
			}	
		};
		
		
		 
		// Pads and buttons must be attached and registered as touch areas, or onAreaTouched never
		// receives touches on them.
		for(UnseenButton b:pads){
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		  
		
		
		for(UnseenButton b:buttons){
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean result = true;
		//only process touch down events
		if(pSceneTouchEvent.isActionDown()){
			
			// The inventory sees every touch first, and while it shows a zoomed item the room
			// ignores the touch and returns false.
			mainScene.getInventory().processItemClick(pTouchArea);
			
			if(mainScene.getInventory().isZoomActive()){
				return false;
			}
			
			// Arrow buttons look up the target view in the table entry for the current view index.
			if(this.turnBackButton.equals(pTouchArea)){
				//show the next view
				showSide(backDirections[currentViewIndex]);
				result = true;
			}else if(this.turnLeftButton.equals(pTouchArea)){
				
				showSide(leftDirections[currentViewIndex]);
				result = true;
			}else if(this.turnRightButton.equals(pTouchArea)){
				showSide(rightDirections[currentViewIndex]);
				result = true;
			}else if(currentViewIndex == this.SAFE_CODE_VIEW && (this.pads.contains(pTouchArea))){
				//show open safe view when code is correct
				for(UnseenButton b: this.pads ){
					// Only the touched pad appends its letter, but the code check below runs
					// inside the loop once for every pad.
					if(b.equals(pTouchArea)){
						clickedData = clickedData + b.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
					}
					
					
					// Uses contains rather than equals, so stray presses before the code do not
					// matter: pressing A then B, A, B, C, D gives "ABABCD", which holds "BABCD"
					// and opens the safe.
					if(clickedData.contains(code)){
						showSide(this.SAFE_OPENED_VIEW);
						// Retargeting the safe button means later visits to the safe skip the
						// keypad and show the opened safe.
						showSafeCodeButton.setViewSideIndex(this.SAFE_OPENED_VIEW);
						SoundsEnum.playSound(SoundsEnum.SUCCESS);
					}
				}
				
				
				result = true;
			}else{
				
				for(UnseenButton b:buttons){
					// A button fires only if it is the touched one and sits on the current view,
					// so buttons on other views never react.
					if(b.equals(pTouchArea) && b.getMySideIndex() == currentViewIndex){
							//look for active item buttons
						
							if(b.equals(this.openDoorButton)){
								// With the wrong item or no item selected, the door stays shut but
								// the touch is still consumed.
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.DOOR_KEY){
									showSide(b.getViewSideIndex());
									mainScene.getInventory().removeSelectedItem();
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
									 
									// View 1 maps to itself in every table, so the exit button is
									// the only way on from here.
									hideArrows();
								}
							}else if(b.equals(this.nextLevelButton)){
								mainScene.attachChild(new FadeInScene());
								this.isLevelComplete = true;
							}else if(b.equals(this.pickStickButton)){
								showSide(b.getViewSideIndex());
								showStickButton.setViewSideIndex(pickStickButton.getViewSideIndex());
								mainScene.getInventory().addItem(stick);
								
							}else if(b.equals(this.takeBucketButton)){
								showSide(b.getViewSideIndex());
								
								showBucketButton.setViewSideIndex(takeBucketButton.getViewSideIndex());
								
								mainScene.getInventory().addItem(bucket);
								
							}else if(b.equals(this.useBulbButton)){
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.BUCKET){
									showSide(b.getViewSideIndex());
									mainScene.getInventory().removeSelectedItem();
									showBulbButton.setViewSideIndex(b.getViewSideIndex());
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}
								
								
							}else if(b.equals(this.takeWoodKeyButton)){
								showSide(b.getViewSideIndex());
								mainScene.getInventory().addItem(woodKey);
								showBulbButton.setViewSideIndex(b.getViewSideIndex());
							}else if(b.equals(this.usePictureButton)){
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.BEAR){
									showPictureButton.setViewSideIndex(b.getViewSideIndex());
									showSide(b.getViewSideIndex());
									mainScene.getInventory().removeSelectedItem();
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}
							}
							else if(b.equals(this.openPictureButton)){
								if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.WOOD_KEY){
									showPictureButton.setViewSideIndex(b.getViewSideIndex());
									showSide(b.getViewSideIndex());
									mainScene.getInventory().removeSelectedItem();
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}
							}else if(b.equals(this.takeDoorKeyButton)){
								mainScene.getInventory().addItem(doorKey);
								showPictureButton.setViewSideIndex(b.getViewSideIndex());
								showSide(b.getViewSideIndex());
							}
							else if(b.equals(this.takeBearButton)){
								mainScene.getInventory().addItem(bear);
								showSide(b.getViewSideIndex());
								showSafeCodeButton.setViewSideIndex(b.getViewSideIndex());
							}else if(b.equals(this.takeBooksButton)){
								showBooksButton.setViewSideIndex(b.getViewSideIndex());
								mainScene.getInventory().addItem(book);
								showSide(b.getViewSideIndex());
								
							}
							else{	
								// Plain show buttons only switch to their target view.
								showSide(b.getViewSideIndex());
							}
							
							// A matched button ends handling here, so TopRoom's handler only sees
							// touches that no button claimed.
							return true;
							
						
					
					}
			}
				result = super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
		}else{
			//when not Action_down - do the default processing
			result = super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
		return result;
	}

}
