/*
 * Runs a room whose wall and close-up views are switched by turn arrows and hidden buttons, with a
 * rotary key lock on close-up view 2 that opens the door. initRoom builds the views, the
 * navigation tables, the buttons and the key sprite. onAreaTouched reads the shared
 * currentViewIndex to route each touch-down through the arrows, the lock and then the buttons.
 * Turning the key one way and then the other records the symbol it rested on. Once the recorded
 * symbols plus the current one contain code, view 1 is shown with the arrows hidden, and its exit
 * area ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room16 extends TopRoom {
	
	/**
	 * Symbols recorded at each change of turning direction; apart from initRoom, only a touch on
	 * the key empties it again.
	 */
	private String clickedData = "";
	private String code = "";
	private StageSprite lock;
	
	private int PAD_VIEW_INDEX =2;
	private int OPEN_VIEW_INDEX =1;
	
	/**
	 * Twelve symbols, one per 30-degree step of the key, so a full turn of the key brings
	 * rotateIndex back to the same symbol.
	 */
	private String values = "QWERTYUIOPAS";
	/**
	 * Index in values of the symbol under the key, kept in 0..11 by the wrap in each turn handler.
	 */
	private int rotateIndex = 0;
	
	/**
	 * Direction of the last turn; a turn the other way records the current symbol before moving.
	 */
	private boolean isTurnLeft = false;
	private boolean isTurnRight = false;
	
	private UnseenButton rotateLeftButton;
	private UnseenButton rotateRightButton;
	
	private UnseenButton nextLevelButton;

	public Room16(GameScene scene) {
		super(scene);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 15;
		
		lock = new StageSprite(StagePosition.applyH(145.5f), StagePosition.applyV(278.65f), 
				StagePosition.applyH(202f), StagePosition.applyV(232f), getTexture256("Key.png"), getDepth());
		lock.setRotationCenterY(StagePosition.applyV(128));
		
		isLevelComplete = false;
		currentViewIndex = 0;
		clickedData = "";
		
		code = "OUAU";
		
		sideImages = new String[] {
				"north.jpg",
				"north_door_open.jpg",
				"north_key.jpg",
				"west.jpg",
				"west_scheme.jpg",
				"south.jpg",
				"south_protractor.jpg",
				"east.jpg",
				"east_barometer.jpg",
				"east_watch.jpg",
		};
		
		// Entry i is the view shown when turning left from view i. All three direction arrays need
		// the same length as sideImages (10). The open view 1 maps to itself.
		leftDirections = new int[] { 
									 3, 1, 3,
									 5, 5, 
									 7, 7,
									 0, 0, 0
		};
		
		rightDirections = new int[] { 
				 					 7, 1, 7,
				 					 0, 0, 
				 					 3, 3,
				 					 5, 5, 5
				};
		
		backDirections = new int[] { 
				 					5, 1, 0,
				 					7, 3, 
				 					0, 5,
				 					3, 7, 7
				};
		
		// Both side indexes are the open view, so the exit area can act only while view 1 is
		// shown.
		nextLevelButton = new UnseenButton(181, 249, 100, 252, getDepth(),OPEN_VIEW_INDEX,OPEN_VIEW_INDEX);
		// The rotation areas are left out of buttons, so only the pad branch of onAreaTouched
		// handles them, and only in view 2.
		rotateLeftButton = new UnseenButton(31, 180, 110, 110, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		rotateRightButton = new UnseenButton(347, 180, 110, 110, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
		
		buttons = new ArrayList<UnseenButton>(){{
			add(nextLevelButton);
			add(new UnseenButton(202, 205, 88, 131, getDepth(), 7,9));
			add(new UnseenButton(77, 399, 77, 74, getDepth(),7,8));
			add(new UnseenButton(372, 358, 84, 90, getDepth(),3,4));
			add(new UnseenButton(240, 404, 138, 50, getDepth(),5,6));
			add(new UnseenButton(180, 303, 102, 76, getDepth(),0,PAD_VIEW_INDEX));
		}};
		
		for(UnseenButton ub: buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		mainScene.attachChild(rotateLeftButton);
		mainScene.registerTouchArea(rotateLeftButton);
		mainScene.attachChild(rotateRightButton);
		mainScene.registerTouchArea(rotateRightButton);
		
		mainScene.attachChild(lock);
		mainScene.registerTouchArea(lock);
		
		super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// The key sprite shows only on the lock close-up; its touch area stays registered, but key
		// touches are acted on only in view 2.
		lock.setVisible(currentViewIndex == PAD_VIEW_INDEX);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea,
			float TouchAreaLocalX, float TouchAreaLocalY) {
		boolean result = true;
		
		if(touchEvent.isActionDown()){

			// The return value is ignored, so a touch that uses an inventory item still goes
			// through the rest of the routing.
			mainScene.getInventory().processItemClick(touchArea);
			
			if(turnBackButton.equals(touchArea)){
				showSide(backDirections[currentViewIndex]);
				return result;
			}else 
			if(turnLeftButton.equals(touchArea)){
				showSide(leftDirections[currentViewIndex]);
				return result;
			} else 
			if(turnRightButton.equals(touchArea)){
				showSide(rightDirections[currentViewIndex]);
				return result;
			} else 
			if(currentViewIndex == PAD_VIEW_INDEX ){
				
				if(rotateLeftButton.equals(touchArea)){
					// A reversal from right to left records the symbol before the index moves.
					// Example: eight right turns from index 0 reach 'O' at index 8; one left turn
					// then appends 'O' and moves to index 7.
					if(isTurnRight){
						clickedData += values.charAt(rotateIndex);
					}
					
					lock.setRotation(lock.getRotation() - 30);
					
					isTurnLeft = true;
					isTurnRight = false;
					
					rotateIndex--;
					// Stepping left from index 0 gives -1, which wraps to 11.
					rotateIndex = rotateIndex >=0 ? rotateIndex : values.length()-1;
				}else 
				if(rotateRightButton.equals(touchArea)){
					
					if(isTurnLeft){
						clickedData += values.charAt(rotateIndex);
					}
					
					lock.setRotation(lock.getRotation() + 30);
					
					isTurnLeft = false;
					isTurnRight = true;
					
					rotateIndex++;
					// Stepping right from 11 wraps back to 0.
					rotateIndex = rotateIndex > values.length()-1 ? 0 : rotateIndex;
				}else
				if(lock.equals(touchArea)){
					// Touching the key resets its angle, the recorded symbols and the index for a
					// fresh attempt.
					lock.setRotation(0);
					clickedData = "";
					rotateIndex = 0;
				}
				
				// the symbol currently under the key counts as entered too
				String s = clickedData + values.charAt(rotateIndex);
				// Checked after every touch in view 2, not only after turns. Showing view 1
				// changes currentViewIndex, so this branch stops running once the door is open.
				if(clickedData.contains(code) || s.contains(code)){
					showSide(OPEN_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				} 
			}
			
			// Pad touches reach this loop too; a button acts only when its own side index matches
			// the current view.
			for(UnseenButton button : buttons){
				if(button.equals(touchArea) && button.getMySideIndex() == currentViewIndex){
					if(button.equals(nextLevelButton)){												
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;						
					} else {
						showSide(button.getViewSideIndex());
					}
					return true;
				} 
			}
			// Touches not matched above, and every non-down event, go to TopRoom.
			result = super.onAreaTouched(touchEvent, touchArea, TouchAreaLocalX, TouchAreaLocalY);
		} else {
			result = super.onAreaTouched(touchEvent, touchArea, TouchAreaLocalX, TouchAreaLocalY);
		}
		return result;
	}
}
