/*
 * Runs one puzzle room: the player turns between four walls, collects a rope, a lamp, a map and
 * three spades, hangs the rope, uses the lamp in the same spot to reach view 4, and then digs with
 * the wooden spade to build a trail of direction letters. initRoom fills the view images, the turn
 * tables and the invisible touch buttons. onAreaTouched sends each touch-down first to the
 * inventory, then to turning, digging and the button list, and otherwise to TopRoom. Progress is
 * kept in currentViewIndex, directionIndex and clickedData, and in buttons whose side index is set
 * to -1 once used.
 */
package com.solvetro.rooms.scenes.stages;

import android.util.Log;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room36 extends TopRoom {
	
	private Item rope, map, lamp, spade_color, spade_metal, spade_wood;
	
	/**
	 * Indices into sideImages: 4 is the start view, 5 to 8 are the four ground views, 9 is the exit
	 * view.
	 */
	private int GROUND_NORTH_INDEX = 5, GROUND_WEST_INDEX = 6, GROUND_SOUTH_INDEX = 7,
			GROUND_EAST_INDEX = 8, EXIT_INDEX = 9, START_INDEX = 4;
	/**
	 * Ground view the player faced when the dig view was last opened. It picks the letter added to
	 * clickedData and the view shown after a failed dig.
	 */
	private int directionIndex = GROUND_NORTH_INDEX;
	/**
	 * clickedData gains one letter for each dig on the exit view. code is the run of letters that
	 * must appear somewhere in it to reach view 10.
	 */
	private String clickedData, code;
	private String[] earthRoom, metalRoom;
	/**
	 * Replacement images written over sideImages[2] and sideImages[3] once the rope is hung and
	 * the map is taken.
	 */
	private String newSouth, newEast; 
	
	private UnseenButton nextLevelButton, takeMapButton, openDoorButton,
			takeCableButton, takeLampButton, takeSpadesButton, useCableButton,
			openWallButton, useHoleButton, killMonsterButton;
	
	public Room36(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		
		rope = new Item(ItemKeys.ROPE_36, ItemKeys.NONE,
				getSmallSimpleTexture("items/cable.png"),
				getSimpleTexture("items/cable_big.jpg"), null);
		
		map = new Item(ItemKeys.MAP_36, ItemKeys.NONE,
				getSmallSimpleTexture("items/carte.png"),
				getSimpleTexture("items/carte_big.jpg"), null);
		
		lamp = new Item(ItemKeys.LAMP_36, ItemKeys.NONE,
				getSmallSimpleTexture("items/lamp_light.png"),
				getSimpleTexture("items/lamp_light_big.jpg"), null);
		
		spade_color = new Item(ItemKeys.SPADE_COLOR, ItemKeys.NONE,
				getSmallSimpleTexture("items/spade_color.png"),
				getSimpleTexture("items/spade_color_big.jpg"), null);
		
		spade_metal = new Item(ItemKeys.SPADE_METAL, ItemKeys.NONE,
				getSmallSimpleTexture("items/spade_metal.png"),
				getSimpleTexture("items/spade_metal_big.jpg"), null);
		
		spade_wood = new Item(ItemKeys.SPADE_WOOD, ItemKeys.NONE,
				getSmallSimpleTexture("items/spade_wood.png"),
				getSimpleTexture("items/spade_wood_big.jpg"), null);
		
		isLevelComplete = false;
		// Play starts on view 0, north.jpg.
		currentViewIndex = 0;
		
		clickedData = "";
		code = "TRRRRBBBLBBRRRTTTRR";
		
		earthRoom = new String[] {};
		metalRoom = new String[] {};
		
		newSouth = "south_cable.jpg";
		newEast = "east_no_carte.jpg";
		
		sideImages = new String[] {"north.jpg", "west.jpg", "south.jpg", "east.jpg", 
				"ground_north.jpg", "ground01.jpg", "ground02.jpg", "ground03.jpg",
				"ground04.jpg", "ground-exit.jpg", "final.jpg", "final_exit.jpg",
				"final_no_monstr.jpg"};
		
		// Turn tables map each view to the next one. Walls 0 to 3 and ground views 5 to 8 each
		// rotate among themselves: turning left from 5 gives 6, and turning back from 5 gives 7.
		// Views 4 and 9 to 12 map to themselves, so the arrows do nothing there.
		leftDirections = new int[] {1, 2, 3, 0, 4, 6, 7, 8, 5, EXIT_INDEX, 10, 11, 12};
		rightDirections = new int[] {3, 0, 1, 2, 4, 8, 5, 6, 7, EXIT_INDEX, 10, 11, 12};
		backDirections = new int[] {2, 3, 0, 1, 4, 7, 8, 5, 6, EXIT_INDEX, 10, 11, 12};
		
		// openDoorButton and nextLevelButton share one rectangle. The first works on view 12 and
		// leads to 11, and the second works on 11, so the door must be opened before the exit can
		// be used.
		openDoorButton = new UnseenButton(188, 208, 107, 225,
				getDepth(), 12, 11);
		nextLevelButton = new UnseenButton(188, 208, 107, 225,
				getDepth(), 11, 11);
		
		takeMapButton = new UnseenButton(167, 192, 146, 108,
				getDepth(), 3, 3);
		
		takeCableButton = new UnseenButton(72, 458, 108, 87,
				getDepth(), 3, 3);
		takeLampButton = new UnseenButton(218, 420, 91, 121,
				getDepth(), 3, 3);
		takeSpadesButton = new UnseenButton(218, 316, 158, 210,
				getDepth(), 1, 1);
		
		useCableButton = new UnseenButton(111, 465, 226, 105,
				getDepth(), 2, 2);
		
		// Covers the same area as useCableButton but starts at side -1, so it stays inert until
		// the rope is hung.
		useHoleButton = new UnseenButton(111, 465, 226, 105,
				getDepth(), -1, 2);
		
		// Its side stays -1, so the button loop never fires it. It is handled only by the explicit
		// start, ground and exit checks in onAreaTouched.
		openWallButton = new UnseenButton(66, 49, 355, 492,
				getDepth(), -1, -1);
		
		killMonsterButton = new UnseenButton(136, 435, 187, 106,
				getDepth(), 10, 12);
		
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(takeCableButton);
				add(takeLampButton);
				add(takeMapButton);
				add(takeSpadesButton);
				add(useCableButton);
				add(useHoleButton);
				add(openWallButton);
				add(openDoorButton);
				add(killMonsterButton);
			}
		};
		
		for (UnseenButton uB : buttons) {
			mainScene.attachChild(uB);
			mainScene.registerTouchArea(uB);
		}
		
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		boolean isHandleEvent = true;
		
		if (pSceneTouchEvent.isActionDown()) {
			
			// The inventory sees every touch-down first, and while an item is zoomed the room
			// ignores the touch.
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
			
			//Wall exit button on first start index
			if (currentViewIndex == START_INDEX && openWallButton.equals(pTouchArea)) {
				// Without the wooden spade the touch is still consumed. With it, the trail starts
				// from north.
				if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPADE_WOOD) {
					directionIndex = GROUND_NORTH_INDEX;
						showSide(EXIT_INDEX);
				}
				return true;
			}
			
			//Wall inner exit button on GROUND index
			if (((currentViewIndex == GROUND_NORTH_INDEX) ||
					(currentViewIndex == GROUND_WEST_INDEX) ||
					(currentViewIndex == GROUND_SOUTH_INDEX) ||
					(currentViewIndex == GROUND_EAST_INDEX)) &&
					(mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPADE_WOOD)) {
				
					
				if (openWallButton.equals(pTouchArea)) {
					directionIndex = currentViewIndex;
					showSide(EXIT_INDEX);
					return true;
				}
				// With the wooden spade selected on a ground view, any touch other than the arrows
				// and the wall returns false here, so neither the buttons nor TopRoom handle it.
				return false;
			}
			
			//using buttons on exit index
			if (currentViewIndex == EXIT_INDEX) {
				if (openWallButton.equals(pTouchArea)) {
					// Each dig adds the letter of the view it was started from. Because contains
					// tests the whole history, earlier wrong letters need no clearing: the check
					// succeeds as soon as the last 19 letters equal code. There is no return, so
					// the touch goes on to the button loop and TopRoom.
					clickedData += getDirectionStr(directionIndex);
					Log.i(TAG, "DATA = " + clickedData);
					if (clickedData.contains(code)) {
						showSide(10);
					} else {
						// A failed dig returns to the ground view it was started from.
						showSide(directionIndex);
					}
				}
			}
			
			for (UnseenButton uB : buttons) {
				// A button reacts only on its own view. The value -1 matches no view, and that is
				// how taken items and used spots are switched off.
				if (uB.equals(pTouchArea) && uB.getMySideIndex() == currentViewIndex) {
					if (uB.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else if (uB.equals(takeCableButton)) {
						mainScene.getInventory().addItem(rope);
						takeCableButton.setMySideIndex(-1);
					} else if (uB.equals(takeLampButton)) {
						mainScene.getInventory().addItem(lamp);
						takeLampButton.setMySideIndex(-1);
					} else if (uB.equals(takeSpadesButton)) {
						mainScene.getInventory().addItem(spade_color);
						mainScene.getInventory().addItem(spade_metal);
						mainScene.getInventory().addItem(spade_wood);
						takeSpadesButton.setMySideIndex(-1);
					} else if (uB.equals(takeMapButton)) {
						
						// The image is replaced before showSide, so the redraw already shows the
						// wall without the map.
						sideImages[3] = newEast;
						showSide(takeMapButton.getViewSideIndex());
						takeMapButton.setMySideIndex(-1);
						
						mainScene.getInventory().addItem(map);
			        } else if (uB.equals(useCableButton)) {
			        	
			        	// Only the rope hangs the cable.
			        	if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.ROPE_36) {
			        		sideImages[2] = newSouth;
			        		showSide(useCableButton.getViewSideIndex());
			        		// The lamp spot takes over the cable's view, so from now on the same
			        		// area asks for the lamp instead of the rope.
			        		useHoleButton.setMySideIndex(uB.getMySideIndex());
			        		useCableButton.setMySideIndex(-1);
			        		
			        		mainScene.getInventory().removeSelectedItem();
			        	}
			        	
			        } else if (uB.equals(useHoleButton)) {
			        	if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.LAMP_36) {
			        		// The lamp stays in the inventory, so this step can be repeated.
			        		showSide(START_INDEX);
			        	}
			    	} else if (uB.equals(killMonsterButton)) {
			        	// The coloured spade leads to view 12, where openDoorButton waits for the
			        	// metal spade.
			        	if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPADE_COLOR) {
			        		showSide(uB.getViewSideIndex());
			        		
			        		mainScene.getInventory().removeSelectedItem();
		        			return true;
			        	}
			    	} else if (uB.equals(openDoorButton)) {
			        	if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPADE_METAL) {
			        		// The arrows are hidden before the final exit view, because its
			        		// turn-table entries lead nowhere else.
			        		hideArrows();
			        		showSide(uB.getViewSideIndex());
			        		mainScene.getInventory().removeSelectedItem();
			        	}
			    	} else
			    		showSide(uB.getViewSideIndex());
					
					// Any matching button consumes the touch, even when the needed item was not
					// selected.
					return true;
				}
			}
			
			isHandleEvent = super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);
		} else
			isHandleEvent = super.onAreaTouched(pSceneTouchEvent, pTouchArea,
					pTouchAreaLocalX, pTouchAreaLocalY);
		
		return isHandleEvent;
	}
	
	/**
	 * Maps ground views to letters: 5 to T, 6 to L, 7 to B. Every other index, including 8, gives
	 * R.
	 */
	private String getDirectionStr(int currentIndex) {
		String returnStr = "";
		
		if (currentIndex == GROUND_NORTH_INDEX)
			returnStr += "T";
		else if (currentIndex == GROUND_WEST_INDEX)
			returnStr += "L";
		else if (currentIndex == GROUND_SOUTH_INDEX)
			returnStr += "B";
		else
			returnStr += "R";
		
		return returnStr;
	}
}
