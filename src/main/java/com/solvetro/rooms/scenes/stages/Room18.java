/*
 * Runs a room with two keypads: a letter-and-digit pad in view 2 that opens the door view 1, and a
 * digit pad on the safe (view 8) that opens the safe view 10, which holds a paper item. initRoom
 * creates the item, views, navigation tables, hidden buttons and both pad lists, and registers
 * pads2 at once; runRoom attaches the door pads. onAreaTouched stops at inventory clicks, then
 * routes the arrows, each keypad within its own view, and the hidden buttons. showPadButton is
 * retargeted as the safe goes from locked to open to empty, so returning to the safe shows its
 * current state.
 */
package com.solvetro.rooms.scenes.stages;

import android.util.Log;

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

public class Room18 extends TopRoom {
	
	private UnseenButton nextLevelButton;
	private ArrayList<UnseenButton> pads;
	private ArrayList<UnseenButton> pads2;
	
	/**
	 * Entries for the door pad and the safe pad; both only grow, and each is checked against its
	 * own code with contains.
	 */
	private String clickedData;
	private String clickedData2;
	
	private String code;
	private String code2;
	
	/**
	 * Handed to the inventory when the paper area of the open safe is touched.
	 */
	private Item paper;
	
	/**
	 * Its target view follows the safe's state: the keypad at first, OPEN_VIEW_INDEX after code2
	 * is entered, then view 9 once the paper is taken.
	 */
	private UnseenButton showPadButton;
	private UnseenButton takePaperButton;
	
	private int PAD_VIEW_INDEX = 2;
	private int PAD2_VIEW_INDEX = 8;
	private int OPEN_VIEW_INDEX = 10;
	private int OPEN_DOOR_VIEW_INDEX = 1;

	public Room18(GameScene scene) {
		super(scene);
	}

	@Override
	protected void initRoom() {
		
		paper = new Item(ItemKeys.PAPER_18, ItemKeys.NONE, getSmallSimpleTexture("items/Paper.png"), 
												   getSimpleTexture("items/Bumagka.jpg"), null);
		
		isLevelComplete = false;
		
		currentViewIndex = 0;
		
		clickedData = "";
		clickedData2 = "";
		
		// Code for the door pad, whose labels include letters; "0505GD2C" also opens it, since
		// only containment is tested.
		code = "05GD2C";
		code2 = "1811106";
		
		sideImages = new String[]{
				"North.jpg",
				"North_open.jpg",
				"north_Pad.jpg",
				"West.jpg",
				"west_Papirus.jpg",
				"South.jpg",
				"south_Clock.jpg",
				"East.jpg",
				"east_Safe.jpg",
				"east_Safe_empty.jpg",
				"east_Safe_open.jpg",
		};
		
		// Indexed by view. Each array has 11 entries, like sideImages, and view 1 maps to itself in
		// all three.
		leftDirections = new int[]{ 
									 3, 1, 3,
									 5, 5, 
									 7, 7,
									 0, 0, 0, 0
		};
		
		rightDirections = new int[]{ 
									  7, 1, 7, 
									  0, 0, 
									  3, 3,
									  5, 5, 5, 5
		};
		
		backDirections = new int[]{ 
									 5, 1, 0, 
									 7, 3, 
									 0, 5,
									 3, 7, 7, 7
		};
		
		nextLevelButton = new UnseenButton(183, 244, 106, 260, getDepth(),OPEN_DOOR_VIEW_INDEX,OPEN_DOOR_VIEW_INDEX);
		showPadButton = new UnseenButton(201, 366, 78, 56, getDepth(),7,PAD2_VIEW_INDEX);
		// Touching it on the open safe takes the paper and shows the empty safe, view 9.
		takePaperButton = new UnseenButton(147, 344, 225, 100, getDepth(),OPEN_VIEW_INDEX,9);
		
		buttons = new ArrayList<UnseenButton>(){{
			add(nextLevelButton);
			add(new UnseenButton(175, 93, 122, 112, getDepth(), 5, 6));
			add(new UnseenButton(82, 305, 108, 51, getDepth(),3,4));
			add(new UnseenButton(197, 331, 74, 78, getDepth(), 0, PAD_VIEW_INDEX));
			add(showPadButton);
			add(takePaperButton);
			
		}};
		
		// Safe keypad with digits 0-9, registered here on every view but read only in view 8.
		pads2 = new ArrayList<UnseenButton>(){{
			add(new UnseenButton(290, 211, 47, 52, getDepth(), "1"));
			add(new UnseenButton(338, 211, 47, 52, getDepth(), "2"));
			add(new UnseenButton(387, 211, 47, 52, getDepth(), "3"));
			add(new UnseenButton(290, 267, 47, 52, getDepth(), "4"));
			add(new UnseenButton(338, 267, 47, 52, getDepth(), "5"));
			add(new UnseenButton(387, 267, 47, 52, getDepth(), "6"));
			add(new UnseenButton(290, 321, 47, 52, getDepth(), "7"));
			add(new UnseenButton(338, 321, 47, 52, getDepth(), "8"));
			add(new UnseenButton(387, 321, 47, 52, getDepth(), "9"));
			add(new UnseenButton(338, 376, 47, 52, getDepth(),"0"));
		}};
		
		// Door keypad, not attached until runRoom.
		pads = new ArrayList<UnseenButton>(){{
			add(new UnseenButton(20, 135, 110, 68, getDepth(), "0"));
			add(new UnseenButton(145, 135, 110, 68, getDepth(), "1"));
			add(new UnseenButton(262, 135, 110, 68, getDepth(), "2"));
			add(new UnseenButton(377, 135, 75, 68, getDepth(), "3"));
			
			add(new UnseenButton(20, 215, 110, 79, getDepth(), "4"));
			add(new UnseenButton(143, 215, 110, 79, getDepth(), "5"));
			add(new UnseenButton(266, 215, 110, 79, getDepth(), "6"));
			add(new UnseenButton(376, 215, 75, 79, getDepth(), "7"));
			
			add(new UnseenButton(20, 321, 110, 75, getDepth(), "8"));
			add(new UnseenButton(142, 321, 110, 75, getDepth(), "9"));
			add(new UnseenButton(142, 321, 110, 75, getDepth(), "9"));
			add(new UnseenButton(262, 321, 110, 75, getDepth(), "A"));
			add(new UnseenButton(376, 321, 75, 75, getDepth(),  "B"));
			
			add(new UnseenButton(20, 406, 110, 75, getDepth(), "C"));
			add(new UnseenButton(142, 404, 110, 70, getDepth(), "D"));
			add(new UnseenButton(262, 404, 110, 70, getDepth(), "F"));
			add(new UnseenButton(376, 404, 75, 75,  getDepth(), "G"));
		}};
		
		for(UnseenButton ub: buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for(UnseenButton pad: pads2){
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		
		super.initRoom();
	}
	
	@Override
	protected void runRoom() {
		super.runRoom();
		// These pads are added after super.runRoom(), so they enter the scene after whatever that
		// call attaches.
		for(UnseenButton pad: pads){
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// Both turn arrows hide on the door pad view; onAreaTouched checks their visibility, so
		// only back leaves view 2.
		turnLeftArrow.setVisible(currentViewIndex != PAD_VIEW_INDEX);
		turnRightArrow.setVisible(currentViewIndex != PAD_VIEW_INDEX);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea,
			float TouchAreaLocalX, float TouchAreaLocalY) {
		boolean result = true;
		
		if(touchEvent.isActionDown()){
			// A touch the inventory handles goes no further.
			if(mainScene.getInventory().processItemClick(touchArea)) return result;
			
			if(turnBackButton.equals(touchArea)){
				showSide(backDirections[currentViewIndex]);
				return result;
			} else 
			if(turnLeftButton.equals(touchArea) && turnLeftArrow.isVisible()){
				showSide(leftDirections[currentViewIndex]);
				return result;
			} else 
			if(turnRightButton.equals(touchArea) && turnRightArrow.isVisible()){
				showSide(rightDirections[currentViewIndex]);
				return result;
			} else 
			if (currentViewIndex == PAD_VIEW_INDEX && pads.contains(touchArea)){
				
				for(UnseenButton pad: pads){
					if(pad.equals(touchArea)){
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				
				// Showing view 1 leaves view 2, so later door pad presses stop counting.
				if(clickedData.contains(code)){
					showSide(OPEN_DOOR_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			}
			
			// Not chained with else to the door pad branch, but the two view checks differ, so at
			// most one branch runs per touch.
			if(currentViewIndex == PAD2_VIEW_INDEX && pads2.contains(touchArea)){
				
				for(UnseenButton pad: pads2){
					if(pad.equals(touchArea)){
						clickedData2 += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				Log.i(TAG, "DATA = "+ clickedData);
				
				// Retargeting showPadButton makes the east wall lead to the open safe, so the safe
				// keypad is not shown again.
				if(clickedData2.contains(code2)){
					showSide(OPEN_VIEW_INDEX);
					showPadButton.setViewSideIndex(OPEN_VIEW_INDEX);
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			} 
			
			for(UnseenButton button : buttons){
				if(button.equals(touchArea) && button.getMySideIndex() == currentViewIndex){
					if(button.equals(nextLevelButton)){												
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}  else if(button.equals(takePaperButton)){
						mainScene.getInventory().addItem(paper);
						showPadButton.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());
					} else {
						showSide(button.getViewSideIndex());
					}
					// A matched button ends handling, so super.onAreaTouched is skipped.
					return result;
				} 
			}
			result = super.onAreaTouched(touchEvent, touchArea, TouchAreaLocalX, TouchAreaLocalY);
		} else {
			result = super.onAreaTouched(touchEvent, touchArea, TouchAreaLocalX, TouchAreaLocalY);
		}
		return result;
	}
}
