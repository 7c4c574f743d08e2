/*
 * Builds and runs a point-and-click room whose twenty-one side images are navigated through left,
 * right and back lookup tables, each indexed by the current view. Invisible tap zones move the
 * player between views. Each zone acts only when its side index equals the current view. Most
 * zones simply show their target view, but some first need a selected inventory item or an earlier
 * puzzle result. Puzzle steps rewire other zones' targets and swap entries in sideImages, so
 * progress is held in those indices and images. Collecting the axe, cable and key, breaking the
 * planks, heating the water and entering the keypad code lead to the opened door and the next
 * level.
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

public class Room4 extends TopRoom {
	
	private Item key;
	private UnseenButton safeButton;
	private Item axe;
	private UnseenButton axeButton;
	private UnseenButton axePickButton;
	private ArrayList<UnseenButton> pads;
	private UnseenButton planksButton;
	private UnseenButton shellButton;
	private UnseenButton boilerButton;
	private UnseenButton nextLevelButton;
	private UnseenButton hotShellButton;
	private Item cable;
	private UnseenButton repairBoilerButton;
	private UnseenButton mirrorButton;
	private UnseenButton openDoorButton;
	private UnseenButton showWindowButton;
	private UnseenButton cableButton;
	private UnseenButton keyButton;
	/**
	 * Replacement images that puzzle steps write into sideImages for the north wall (index 0), the
	 * east wall (index 16) and the west wall (index 5).
	 */
	private String newNorth;
	private String newEast;
	private String newWest;
	
	//константы//
	
	private int AXE_VIEW_INDEX = 2;
	/**
	 * Indices into sideImages that the puzzle logic checks or assigns; for example 19 is the safe
	 * keypad close-up, and 17 and 18 are the open safe with and without the key.
	 */
	private int CABLE_VIEW_INDEX = 15;
	private int PAD_VIEW_INDEX = 19;
	private int SAFE_OPEN_VIEW_INDEX = 17;
	private int SAFE_EMPTY_VIEW_INDEX = 18;
	private int BOILER_REPAIRED_INDEX = 7;
	private int SHELL_WITH_WATER_INDEX = 10;
	private int MIRROR_CODE_INDEX = 8;
	private int MIRROR_NO_PLANKS_INDEX = 11;
	
	/**
	 * Keypad combination; it is searched for anywhere in clickedData, so the taps 3,5,1,4,7,9,6
	 * build "3514796", which contains it and opens the safe.
	 */
	private String code = "514796";
	/**
	 * Digits tapped on the keypad so far; this is emptied only when the combination is found.
	 */
	private String clickedData = "";
	
	public Room4(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 3;
		// The three collectable items; each is handed to the inventory at most once, because every
		// pickup check in onAreaTouched also rewires the zone that guards it.
		key = new Item(ItemKeys.KEY_4, ItemKeys.NONE,
				getSmallSimpleTexture("items/key.png"), 
				getSimpleTexture("items/key_big.jpg"),
				null);
		
		axe = new Item(ItemKeys.AXE, ItemKeys.NONE,
				getSmallSimpleTexture("items/axe.png"), 
				getSimpleTexture("items/axe_big.jpg"),
				null);
		
		cable = new Item(ItemKeys.CABLE, ItemKeys.NONE,
				getSmallSimpleTexture("items/cable.png"), 
				getSimpleTexture("items/cable_big.jpg"),
				null);
		
		// The room starts on the plain north view with the level not yet complete.
		this.currentViewIndex = 0;
		this.isLevelComplete = false;
		
		newNorth = "north_ax_no.jpg";
		newEast = "east_planks_broken.jpg";
		newWest = "new_west.jpg";
		
		//боки комнаты//
		this.sideImages = new String[]{
				"north.jpg",
				"north_axe.jpg",
				"north_axe_out.jpg",
				"north_lock.jpg",
				"door_opened.jpg",
				"west.jpg", //5
				"west_boiler_broken.jpg",
				"west_boiler_work.jpg",
				"west_mirror_code.jpg",
				"west_rakovina.jpg",
				"west_rakovina_water.jpg", //10
				"west_rakovina_zerkalo.jpg",
				"west_rakovina_zerkalo_doski.jpg",
				"south.jpg",
				"south_window_cable.jpg",
				"south_window_empty.jpg", //15
				"east.jpg",
				"east_case_open_key.jpg",
				"east_case_open_empty.jpg",
				"east_case_pad.jpg",
				"east_planks_broken.jpg"
		};
		
		//стрелки налево//
		this.leftDirections = new int[] {
				5, //north
				5, //north_axe
				5, //north_axe_out
				5, //north_lock
				4, //door_opened
				13, //west
				13, //west_boiler_broken
				13, //west_boiler_work
				13, //west_mirror_code
				13, //west_rakovina
				13, //west_rakovina_water
				13, //west_rakovina_zerkalo
				13, //west_rakovina_zerkalo_doski
				16, //south
				16, //south_window_cable
				16, //south_window_empty
				0, //east
				0, //east_case_open_key
				0, //east_case_open_empty
				0, //east_case_pad
				0, //east_planks_broken
		};
		
		//стрелки направо//
		this.rightDirections = new int[]{
				16, //north
				16, //north_axe
				16, //north_axe_out
				16, //north_lock
				4, //door_opened
				0, //west
				0, //west_boiler_broken
				0, //west_boiler_work
				0, //west_mirror_code
				0, //west_rakovina
				0, //west_rakovina_water
				0, //west_rakovina_zerkalo
				0, //west_rakovina_zerkalo_doski
				5, //south
				5, //south_window_cable
				5, //south_window_empty
				13, //east
				13, //east_case_open_key
				13, //east_case_open_empty
				13, //east_case_pad
				13, //east_planks_broken
		};
		
		//стрелки назад//
		this.backDirections = new int[] {
				13, //north
				0, //north_axe
				0, //north_axe_out
				0, //north_lock
				4, //door_opened
				16, //west
				5, //west_boiler_broken
				5, //west_boiler_work
				5, //west_mirror_code
				5, //west_rakovina
				5, //west_rakovina_water
				5, //west_rakovina_zerkalo
				5, //west_rakovina_zerkalo_doski
				0, //south
				13, //south_window_cable
				13, //south_window_empty
				5, //east
				16, //east_case_open_key
				16, //east_case_open_empty
				16, //east_case_pad
				16, //east_planks_broken
				16,
		};
		
		// In onAreaTouched a zone reacts only when getMySideIndex equals currentViewIndex, and it
		// then shows getViewSideIndex; going by the constants passed here, the last two arguments
		// set those two indices, e.g. the door zone on locked view 3 opens view 4.
		this.openDoorButton = new UnseenButton(203, 296, 117, 141, getDepth(), 3, 4);
		this.nextLevelButton = new UnseenButton(159, 134, 141, 380, getDepth(), 4, 4);
		this.keyButton = new UnseenButton(201, 269, 103, 69, getDepth(), SAFE_OPEN_VIEW_INDEX, SAFE_EMPTY_VIEW_INDEX);
		this.safeButton = new UnseenButton(185, 237, 113, 77, getDepth(), 16, PAD_VIEW_INDEX);
		// Points back at the east wall itself, so a successful axe tap redraws index 16 in place
		// with the broken-planks image.
		this.planksButton = new UnseenButton(107, 161, 232, 242, getDepth(), 16, 16);
		this.axeButton = new UnseenButton(279, 183, 64, 92, getDepth(), 0, 1);
		this.axePickButton = new UnseenButton(160, 144, 133, 222, getDepth(), 1, AXE_VIEW_INDEX);
		this.shellButton = new UnseenButton(175, 356, 117, 57, getDepth(), 5, 9);
		this.mirrorButton = new UnseenButton(190, 217, 89, 124, getDepth(), 5, 12);
		this.boilerButton = new UnseenButton(88, 211, 63, 154, getDepth(), 5, 6);
		this.hotShellButton = new UnseenButton(128, 217, 60, 60, getDepth(), 9, SHELL_WITH_WATER_INDEX);
		this.repairBoilerButton = new UnseenButton(164, 275, 226, 170, getDepth(), 6, BOILER_REPAIRED_INDEX);
		this.showWindowButton = new UnseenButton(183, 252, 102, 121, getDepth(), 13, 14);
		this.cableButton = new UnseenButton(273, 418, 75, 82, getDepth(), 14, CABLE_VIEW_INDEX);
		
		// Only zones in this list are found by the touch loop; the last two unnamed zones share
		// one rectangle but sit on views 11 and 12, and both lead back to sink view 9.
		this.buttons = new ArrayList<UnseenButton>(){{
			this.add(axeButton);
			this.add(axePickButton);
			// Unnamed north-wall zone leading to the lock close-up, view 3.
			this.add(new UnseenButton(185, 338, 38, 54, getDepth(), 0, 3));
			this.add(openDoorButton);
			this.add(nextLevelButton);
			this.add(shellButton);
			this.add(mirrorButton);
			this.add(boilerButton);
			this.add(repairBoilerButton);
			this.add(hotShellButton);
			this.add(showWindowButton);
			this.add(cableButton);
			this.add(planksButton);
			this.add(safeButton);
			this.add(keyButton);
			this.add(new UnseenButton(104, 407, 225, 115, getDepth(), MIRROR_NO_PLANKS_INDEX, 9));
			this.add(new UnseenButton(104, 407, 225, 115, getDepth(), 12, 9));
		}};
		
		// Keypad digits 1 to 9 in a 3x3 grid with 54 px column steps and 63 px row steps; they are
		// attached on every view but read only while view 19 is showing.
		this.pads = new ArrayList<UnseenButton>() {{
			this.add(new UnseenButton(295, 141, 51, 60, getDepth(),  "1"));
			this.add(new UnseenButton(349, 141, 51, 60, getDepth(),  "2"));
			this.add(new UnseenButton(403, 141, 51, 60, getDepth(),  "3"));
			this.add(new UnseenButton(295, 204, 51, 60, getDepth(),  "4"));
			this.add(new UnseenButton(349, 204, 51, 60, getDepth(),  "5"));
			this.add(new UnseenButton(403, 204, 51, 60, getDepth(),  "6"));
			this.add(new UnseenButton(295, 267, 51, 60, getDepth(),  "7"));
			this.add(new UnseenButton(349, 267, 51, 60, getDepth(),  "8"));
			this.add(new UnseenButton(403, 267, 51, 60, getDepth(),  "9"));
		}};
		
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for (UnseenButton pd : pads) {
			mainScene.attachChild(pd);
			mainScene.registerTouchArea(pd);
		}
		
		// Base initialisation runs only after sideImages, the direction tables and all zones are
		// set up.
		super.initRoom();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only a press starts an action; every other touch phase goes straight to the base
		// handler.
		if (pSceneTouchEvent.isActionDown()) {
			// The inventory sees every press first, and while its zoomed item view is open the
			// room ignores the tap.
			mainScene.getInventory().processItemClick(pTouchArea);
			if (mainScene.getInventory().isZoomActive()) {
				return false;
			}
			if (turnBackButton.equals(pTouchArea)) {
				// Each arrow looks up the next view from the current one; e.g. back from view 0
				// goes to 13, and left from view 3 goes to 5.
				showSide(this.backDirections[this.currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(pTouchArea)) {
				showSide(leftDirections[this.currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(pTouchArea)) {
				showSide(rightDirections[this.currentViewIndex]);
				return true;
			}
			// Keypad presses are handled before the zone loop and always consume the tap, whether
			// or not the code matches.
			if (currentViewIndex == PAD_VIEW_INDEX) {
				if (pads.contains(pTouchArea)) {
					for (UnseenButton pad : pads) {
						if (pad.equals(pTouchArea)) {
							clickedData += pad.getData();
							SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
							break;
						}
					}
					if (clickedData.contains(code)) {
						showSide(SAFE_OPEN_VIEW_INDEX);
						clickedData = "";
					}
					return true;
				}
			}
			for (UnseenButton button : buttons) {
				if (button.equals(pTouchArea)) {
					// A zone whose side index differs from the current view is skipped, which
					// keeps zones that share screen space on different walls apart.
					if (button.getMySideIndex() == currentViewIndex) {
						//check for special buttons
						if (button.equals(openDoorButton)) {
							// The door opens only with this room's key selected; the key is used
							// up, and the arrows are hidden on view 4, which maps to itself in all
							// three tables.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_4) {
								showSide(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
								this.hideArrows();
							}
						} else if (button.equals(nextLevelButton)) {
							// Any tap on the open doorway fades the scene out and flags the level
							// as done.
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
						} else if (button.equals(planksButton)) {
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.AXE) {
								sideImages[button.getViewSideIndex()] = newEast;
								showSide(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
								// -1 matches no view, so the planks can be broken only once.
								planksButton.setMySideIndex(-1);
								SoundsEnum.playSound(SoundsEnum.WOOD_BREAK);
								// The mirror now leads to view 11 instead of 12; whichever runs
								// later, this step or the hot-water step, decides the mirror's
								// target.
								mirrorButton.setViewSideIndex(MIRROR_NO_PLANKS_INDEX);
							}
						} else if (button.equals(repairBoilerButton)) {
							// The cable repairs the boiler, and from then on the boiler zone leads
							// to the repaired view 7.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CABLE) {
								showSide(button.getViewSideIndex());
								boilerButton.setViewSideIndex(BOILER_REPAIRED_INDEX);
								mainScene.getInventory().removeSelectedItem();
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
							}
						} else if (button.equals(hotShellButton)) {
							// Hot water needs the repaired boiler, which is detected through the
							// boiler zone's redirected view rather than through a flag.
							if (boilerButton.getViewSideIndex() == BOILER_REPAIRED_INDEX) {
								showSide(button.getViewSideIndex());
								shellButton.setViewSideIndex(SHELL_WITH_WATER_INDEX);
								mirrorButton.setViewSideIndex(MIRROR_CODE_INDEX);
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
								// The west wall image at index 5 is replaced so that the wall view
								// itself shows the new state.
								sideImages[5] = newWest;
							}
						} else  {
							showSide(button.getViewSideIndex());
							// Reaching view 18 through the key zone hands over the key once, and
							// later safe taps go straight to the empty safe, bypassing the keypad.
							if ((currentViewIndex == SAFE_EMPTY_VIEW_INDEX) &&
									(safeButton.getViewSideIndex() != SAFE_EMPTY_VIEW_INDEX)){
								safeButton.setViewSideIndex(SAFE_EMPTY_VIEW_INDEX);
								mainScene.getInventory().addItem(key);
							} else if ((currentViewIndex == AXE_VIEW_INDEX) &&
									(axeButton.getViewSideIndex() != AXE_VIEW_INDEX)) {
								axeButton.setViewSideIndex(AXE_VIEW_INDEX);
								mainScene.getInventory().addItem(axe);
								// After the axe is taken, the north wall image no longer shows it.
								sideImages[0] = newNorth;
							} else if ((currentViewIndex == CABLE_VIEW_INDEX) && 
									(showWindowButton.getViewSideIndex() != CABLE_VIEW_INDEX)) {
								showWindowButton.setViewSideIndex(CABLE_VIEW_INDEX);
								mainScene.getInventory().addItem(cable);
							}
						}
						// The tap is consumed even when a required item was not selected.
						return true;
					}
				}
			}
		} else {
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Presses that no zone or arrow handled here fall through to the base handler.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

}
