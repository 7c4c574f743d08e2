/*
 * Runs a room of twelve views where touches either turn between views or land on invisible buttons
 * that add items, change where another button leads, or replace a view image. A button reacts only
 * while its side index equals currentViewIndex, and setting that index to -1 retires it. The steps
 * chain: candy from the west view is used at the south window, exposing the tail; the bow used on
 * the east view swaps in the open-safe image holding the key; and the key opens the north door,
 * where the next-level button waits.
 */
package com.solvetro.rooms.scenes.stages;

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

public class Room31 extends TopRoom {
	
	
	/**
	 * Must equal the index of north_door_open.jpg in sideImages.
	 */
	private int OPEN_DOOR_INDEX = 1;
	
	private Item bow;
	private Item stick;
	private Item tail;
	private Item key;
	private Item candy;
	
	
	/**
	 * Replaces east.jpg at index 11 once the bow is used; takeKeyButton compares against it with
	 * equals, so the key can be taken only after that swap.
	 */
	private String newEast ;
	

	private UnseenButton showDryBushButton;
	private UnseenButton takeStickButton;
	private UnseenButton openDoorButton;
	private UnseenButton showWindowButton;
	private UnseenButton useHorseButton;
	private UnseenButton takeTailButton;
	private UnseenButton takeCandyButton;
	private UnseenButton takeKeyButton;
	private UnseenButton useViolinButton;
	private UnseenButton useCandyButton;
	private UnseenButton nextLevelButton;
	private UnseenButton showConfectionButton;

	public Room31(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		bow = new Item(ItemKeys.BOW, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_bow.png"), getSimpleTexture("items/300x300_bow.jpg"), null);
		
		// Stick and tail each name the other's key as second argument and share bow as last
		// argument.
		stick = new Item(ItemKeys.STICK_31, ItemKeys.TAIL, getSmallSimpleTexture("items/Inv_stick.png"), getSimpleTexture("items/300x300_stick.jpg"), bow);
		
		tail = new Item(ItemKeys.TAIL, ItemKeys.STICK_31, getSmallSimpleTexture("items/Inv_tail.png"), getSimpleTexture("items/300x300_tail.jpg"), bow);
		
		key = new Item(ItemKeys.KEY_31, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_key.png"), getSimpleTexture("items/300x300_key.jpg"), bow);
		
		candy = new Item(ItemKeys.CANDY, ItemKeys.NONE, getSmallSimpleTexture("items/Inv_candy.png"), getSimpleTexture("items/300x300_candy.jpg"), bow);
		
	
		isLevelComplete = false;
		currentViewIndex = 0;


		// routes for the "turn" buttons
		newEast = "east_safe_open.jpg";
		
		// Positions matter: OPEN_DOOR_INDEX must point at entry 1, useViolinButton rewrites entry
		// 11, and every side index given to the buttons below refers to these positions.
		sideImages = new String[] {
			 ///0
				"north.jpg",
			 //1
				"north_door_open.jpg",
			///2
				"west.jpg",
			//3
				"west_confection.jpg",
			//4
				"west_confection_not.jpg",
			//5
				"west_dry bush.jpg",
			//6
				"west_dry_bush_not.jpg",
			//7
				"south.jpg",
			//8
				"south_window_horse_good.jpg",
			//9
				"south_window_horse_tail.jpg",
			//10
				"south_window_horse_wicked.jpg",
			//11
				"east.jpg"
		};
		
		// Each table is read at currentViewIndex for the next view: from view 0, left gives 2
		// (west), right 11 (east) and back 7 (south). View 1 maps to itself in all three, so once
		// the door is open turning cannot leave it.
		leftDirections = new int[]{ 
				  2,    1,   7,  7,   7,  7,   7,  11, 11,  11, 11,  0, 0
		};
		rightDirections = new int[]{ 
				11,    1,   0,   0,  0,   0,   0,   2,   2,  2,   2,   7, 7 
		};
		backDirections = new int[]{ 
				  7,  1,   11,   2,  2,    2, 2,   0,  7,   7, 7,   2, 11     
				};
		
		// links for buttons
		showDryBushButton = new UnseenButton(78,  375, 129, 167, getDepth(),            2, 5);
		// Taking the candy or the stick later repoints these show buttons at the emptied close-up.
		showConfectionButton = new UnseenButton(326, 238, 84, 153, getDepth(),       2, 3);
		takeCandyButton = new UnseenButton(265, 231, 105, 70, getDepth(),            3, 4);
		takeStickButton = new UnseenButton(188, 319, 100, 150, getDepth(),            5, 6);
		showWindowButton = new UnseenButton(188, 219, 108, 150, getDepth(),            7, 10);
		
		//open horse windows
		useHorseButton = new UnseenButton(128, 172, 237, 270, getDepth(),          8,  9);
		// These three share one rectangle on the window close-ups, so which one answers depends
		// only on the view showing: 10 with candy, 8 to reveal the tail, 9 to take it.
		useCandyButton = new UnseenButton(128, 172, 237, 270, getDepth(),           10,  8);
		
		takeTailButton = new UnseenButton(128, 172, 237, 270, getDepth(),          9,  9);
		
		
		
		
		useViolinButton = new UnseenButton(92, 329, 78, 176, getDepth(),            11, 11);
		// Same rectangle as openDoorButton; the closed door answers on view 0 and the exit on the
		// open-door view, so one spot serves both.
		nextLevelButton = new UnseenButton(193, 237, 88, 226, getDepth(),                OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
		openDoorButton = new UnseenButton(193, 237, 88, 226, getDepth(),                0, OPEN_DOOR_INDEX);
		
		// Answers on the east view from the start but adds the key only after the image swap;
		// before that the touch falls to the final else and just redraws view 11.
		takeKeyButton = new UnseenButton(190, 278, 75,  47, getDepth(),                 11, 11);

		buttons = new ArrayList<UnseenButton>(){
			{
				add(nextLevelButton);
				add(openDoorButton);
				add(showConfectionButton);
				add(showDryBushButton);
				add(showWindowButton);
				add(takeCandyButton);
				add(takeKeyButton);
				add(takeStickButton);
				add(takeTailButton);
				add(useCandyButton);
				add(useHorseButton);
				add(useViolinButton);
			}
		};
		
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
			
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			
			// отработка нажатий в сумке
			mainScene.getInventory().processItemClick(pTouchArea);
			// While an item is zoomed the room returns false, so no turn or button acts behind the
			// zoom.
			if (mainScene.getInventory().isZoomActive()) return false;
			
			
			if (turnBackButton.equals(pTouchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(pTouchArea) && turnLeftArrow.isVisible()) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(pTouchArea) && turnRightArrow.isVisible()) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			// Only the button that is both touched and assigned to the current view acts; every
			// branch returns true, so the first match ends handling.
			for (UnseenButton button : buttons) {
				if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {
					if (button.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						
						return true;
					}
					else
						
					if (button.equals(openDoorButton)) {
						// если в сумке ключ то происходит счастье и новый виид на двери
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_31) {
							// Without KEY_31 selected the touch is still consumed and nothing
							// changes.
							hideArrows();
							showSide(OPEN_DOOR_INDEX);
							mainScene.getInventory().removeSelectedItem();
						}
						
						
						return true;
						}else
					if (button.equals(takeCandyButton)) {
						mainScene.getInventory().addItem(candy);
						// The confection spot now leads to view 4, the empty confection image, so
						// the candy cannot be taken twice.
						showConfectionButton.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());
						return true;
						
					}else
					if (button.equals(takeStickButton)) {
						mainScene.getInventory().addItem(stick);
						// Likewise the dry bush now leads to view 6, without the stick.
						showDryBushButton.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());
						return true;
						
					}else
						if (button.equals(useCandyButton)) {
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CANDY) {
								//меняем вид и удаляем конфетку чтобы больше ею не пользоваться
								showWindowButton.setViewSideIndex(button.getViewSideIndex());
								// если получилось с конфетой то меняем вид на хвостовиков
								showSide(button.getViewSideIndex());
								
								mainScene.getInventory().removeSelectedItem();
								useCandyButton.setMySideIndex(-1);
							}
							return true;
								
						}else 
							if (button.equals(useHorseButton)) {
								
									// Later visits through the south window now land on view 9,
									// the horse with its tail.
									showWindowButton.setViewSideIndex(button.getViewSideIndex());
									showSide(button.getViewSideIndex());
								
								return true;
								}else 
									if (button.equals(takeTailButton)) {
											// Retiring takeTailButton keeps the tail from being
											// added again while view 9 stays reachable.
											mainScene.getInventory().addItem(tail);
											
											showWindowButton.setViewSideIndex(button.getViewSideIndex());
											showSide(button.getViewSideIndex());
											takeTailButton.setMySideIndex(-1);
										
										
										return true;
									} else
								// UseViolin
								if (button.equals(useViolinButton)) {
									// the violin can only be played with the bow
									if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOW) {
										showWindowButton.setViewSideIndex(button.getViewSideIndex());
										useViolinButton.setMySideIndex(-1);
										// sideImages[11] is set before showSide so the redraw shows
										// the open safe. takeKeyButton's check passes from then
										// on.
										SoundsEnum.playSound(SoundsEnum.SUCCESS);
										// меняем вид на фоне стены
										sideImages[11] = newEast;
										showSide(button.getViewSideIndex());
										// remove the bow from the inventory
										mainScene.getInventory().removeSelectedItem();
										
									}
									return true;
								}else 
									// take key, only once the safe is open
									if (button.equals(takeKeyButton) && sideImages[11].equals(newEast)) {
											mainScene.getInventory().addItem(key);
											
											// не позволим нажимать на активную кнопку повторно
											takeKeyButton.setMySideIndex(-1);
											return true;
									}
									else
						{
					// Buttons with no branch of their own, such as showWindowButton, and
					// takeKeyButton while the safe is shut, just move to their linked view.
					showSide(button.getViewSideIndex());
					return true;
					}
				

					
				}
			}
			// Touches that match no button in the current view go to TopRoom's handling.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
