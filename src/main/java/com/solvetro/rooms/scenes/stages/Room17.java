/*
 * Runs a room whose nine-digit keypad close-up (view 2) opens the door at view 1. initRoom builds
 * the views, navigation tables, hidden buttons and pads. onAreaTouched handles the arrows first,
 * then keypad presses in view 2, then the hidden buttons, and passes the rest to TopRoom. Entered
 * digits pile up in clickedData; once they contain code, the open view is shown with the arrows
 * hidden, and nextLevelButton there ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import android.util.Log;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room17 extends TopRoom {
	
	private UnseenButton nextLevelButton;
	private ArrayList<UnseenButton> pads;
	
	/**
	 * Every digit pressed since initRoom; nothing shortens it, so earlier wrong presses stay in
	 * front of later ones.
	 */
	private String clickedData = "";
	private String code;
	private int OPEN_VIEW_INDEX = 1;
	private int PAD_VIEW_INDEX = 2;

	public Room17(GameScene scene) {
		super(scene);
	}

	@Override
	protected void initRoom() {
		
		isLevelComplete = false;
		clickedData = "";
		
		// Matched with contains, so the code counts anywhere in the entered digits: "12674359"
		// opens the door because it holds "674359".
		code = "674359";
		
		sideImages = new String[]{
				"North.jpg",
				"North_open.jpg",
				"Pad.jpg",
				"West.jpg",
				"South.jpg",
				"East.jpg",
		};
		
		// Indexed by view. All three arrays need the same length as sideImages (6), and the open view
		// 1 maps to itself.
		leftDirections = new int[]{ 
									 3, 1, 3,
									 4, 5,
									 0
		};
		
		rightDirections = new int[]{ 
									  5, 1, 5, 
									  0, 3, 
									  4
		};
		
		backDirections = new int[]{ 
									 4, 1, 0, 
									 5, 0, 
									 3
		};
		
		nextLevelButton = new UnseenButton(192, 254, 95, 256, getDepth(),OPEN_VIEW_INDEX,OPEN_VIEW_INDEX);
		
		buttons = new ArrayList<UnseenButton>(){{
			add(nextLevelButton);
			// Entry to the keypad from the north wall; back from view 2 returns to 0.
			add(new UnseenButton(205, 315, 71, 61, getDepth(), 0,PAD_VIEW_INDEX));
		}};
		
		// Each pad carries its digit as data, which onAreaTouched appends when pressed. The pads
		// stay registered on every view, but presses count only in view 2.
		pads = new ArrayList<UnseenButton>(){{
			add(new UnseenButton(45, 112, 112, 105, getDepth(), "1"));
			add(new UnseenButton(182, 112, 112, 105, getDepth(), "2"));
			add(new UnseenButton(319, 112, 112, 105, getDepth(), "3"));
			add(new UnseenButton(45, 251, 112, 105, getDepth(), "4"));
			add(new UnseenButton(182, 251, 112, 105, getDepth(), "5"));
			add(new UnseenButton(319, 251, 112, 105, getDepth(), "6"));
			add(new UnseenButton(45, 390, 112, 105, getDepth(), "7"));
			add(new UnseenButton(182, 390, 112, 105, getDepth(), "8"));
			add(new UnseenButton(319, 390, 112, 105, getDepth(), "9"));
		}};
		
		for(UnseenButton ub: buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for(UnseenButton pad: pads){
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea,
			float TouchAreaLocalX, float TouchAreaLocalY) {
		boolean result = true;
		
		if(touchEvent.isActionDown()){
			// The result is ignored, so an inventory click does not stop the rest of the routing.
			mainScene.getInventory().processItemClick(touchArea);
			if(turnBackButton.equals(touchArea)){
				showSide(backDirections[currentViewIndex]);
				return result;
			} else 
			if(turnLeftButton.equals(touchArea)){
				showSide(leftDirections[currentViewIndex]);
				return result;
			} else 
			if(turnRightButton.equals(touchArea)){
				showSide(rightDirections[currentViewIndex]);
				return result;
			} 
			
			if(currentViewIndex == PAD_VIEW_INDEX && pads.contains(touchArea)){
				
				// Finds the pressed pad to read its digit; break stops at the first match.
				for(UnseenButton pad: pads){
					if(pad.equals(touchArea)){
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				Log.i(TAG, "DATA = "+ clickedData);
				
				// Once the door opens, the view leaves 2, so later pad presses are ignored.
				if(clickedData.contains(code)){
					showSide(OPEN_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
			} 
			
			// Pad presses also reach this loop, but pads are not in buttons, so they go on to
			// super.onAreaTouched.
			for(UnseenButton button : buttons){
				if(button.equals(touchArea) && button.getMySideIndex() == currentViewIndex){
					if(button.equals(nextLevelButton)){												
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else {
						showSide(button.getViewSideIndex());
					}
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
