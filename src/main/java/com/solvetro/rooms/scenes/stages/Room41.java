/*
 * A room puzzle: initRoom lays out the room's pictures, arrow tables, hotspot buttons, a nine-pad
 * keypad and the items, and onAreaTouched turns each touch into navigation, keypad input or a
 * puzzle step. Every hotspot reacts only while its own side index equals currentViewIndex, so a
 * step retires its button by setting that index to -1 and unlocks another by giving it a real
 * index. Steps that change the scene for good write a new file name into sideImages before showing
 * the side. The keypad leads to the exit view, whose button finishes the level.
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

public class Room41 extends TopRoom {

	/**
	 * These must match sideImages: 4 is "north_key.jpg" and 3 is "north_exit.jpg".
	 */
	private int PAD_VIEW_INDEX = 4;
	private int OPEN_VIEW_INDEX = 3;

	/**
	 * Digit string the keypad must receive in order; it is matched anywhere inside clickedData,
	 * not only at the start.
	 */
	private String code;
	private UnseenButton showHammerButton, showPadButton, nextLevelButton, 
			takeToothButton, showGrobButton, useHammerButton, takeNippersButton, 
			showBetweenGrobsButton, takeBallButton, takeWireButton, showBoxButton, 
			takeMagnetButton, useThredToothButton, showTubeButton, takeHammerButton, 
			showKrestButton, useZippoButton, takeZippoButton;

	/**
	 * Nine keypad buttons, each carrying one digit as its data; they sit outside buttons and are
	 * handled only on PAD_VIEW_INDEX.
	 */
	private ArrayList<UnseenButton> pads;

	private Item magnet, tooth, zippo, nippers, wire, hammer, hook, thread_tooth, thread_magnet, ball;

	/**
	 * Every pad digit pressed so far in this room, appended in order and never cleared.
	 */
	private String clickedData;

	/**
	 * Replacement pictures: the three west names cover each order of opening the coffin and taking
	 * the nippers, and newEast is the east view with the wire gone.
	 */
	private String newWest, newWest2, newWest1, newEast;


	public Room41(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom(){


		//EAST
		newEast = "east_no_wire.jpg";
		
		// Slots are addressed by number across this class (the two view constants, the button
		// arguments and the direction tables), so inserting or reordering a name shifts every one
		// of those indexes.
		sideImages = new String[]{
				"north.jpg",//0
				"north_christ.jpg",//1
				"north_christ_light.jpg",//2
				"north_exit.jpg",//3
				"north_key.jpg",//4
				"north_no_sledge_hammer.jpg",//5
				"north_sledge_hammer.jpg",//6
				"west.jpg",//7
				"west_skeleton.jpg",//8
				"south.jpg",//9
				"south_ball.jpg",
				"south_no_ball.jpg",
				"east.jpg",
				"east_lighter.jpg",
				"east_magnet.jpg",
				"east_no_magnet.jpg",
				"east_tube.jpg"
		};

		// Each array has one entry per sideImages image, indexed by currentViewIndex, so all four must
		// keep 17 entries. Index 3 points to itself, so the arrows cannot leave the exit view.
		leftDirections = new int[]{7,7,7,3,7,7,7,9,9,12,12, 12, 0, 0, 0, 0, 0};
		// Example: from view 0 the left arrow leads to 7, the right arrow to 12, and the back
		// arrow (next line) to 9.
		rightDirections = new int[]{12,12,12,3,12,12,12,0,0,7,7, 7, 9, 9, 9, 9, 9};
		backDirections = new int[]{9,0,0,3,0,0,0,12,7,0,9, 9, 7, 12, 12, 12, 12};


		// Reacts only on the exit view, which is reached only by entering the keypad code.
		nextLevelButton = new UnseenButton(116, 228, 129, 280, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		showHammerButton = new UnseenButton(252, 384, 73, 130, getDepth(), 0, 6);
		showPadButton  = new UnseenButton(186,309, 53, 76, getDepth(),0, PAD_VIEW_INDEX);
		showKrestButton = new UnseenButton(316, 228, 93, 133, getDepth(),0,1);


		useZippoButton = new UnseenButton(126,76, 236, 370, getDepth(),1,2);
		// Pairs of side numbers: in onAreaTouched the first is matched against currentViewIndex
		// and the second is the side shown on a press; here the hammer is taken on view 6 and view
		// 5 is shown.
		takeHammerButton = new UnseenButton(181,97, 129, 348, getDepth(), 6, 5);
		useHammerButton = new UnseenButton(179,341, 70, 70, getDepth(), 7, 7);
		takeNippersButton = new UnseenButton(306,387, 72, 52, getDepth(), 7, 7);
		takeToothButton  = new UnseenButton(159,232, 131, 146, getDepth(), 8, 8);
		// Starts with side -1, so it stays inert until the hammer step gives it view 7.
		showGrobButton = new UnseenButton(107,318, 166, 88, getDepth(), -1, 8);
		showBetweenGrobsButton = new UnseenButton(134, 373, 234, 145, getDepth(), 9, 10);
		takeBallButton = new UnseenButton(139, 241, 204, 165, getDepth(), 10, 11);
		takeWireButton = new UnseenButton(88, 219, 67, 79, getDepth(), 12, 12);
		showBoxButton = new UnseenButton(121,420, 99, 69, getDepth(), 12, 14);
		showTubeButton = new UnseenButton(276, 476, 71, 61, getDepth(), 12, 16);
		takeMagnetButton = new UnseenButton(169,249, 152, 133, getDepth(),14, 15);
		useThredToothButton = new UnseenButton(113,135,254,250, getDepth(), 16, 13);
		// Shares its rectangle with useThredToothButton but starts at -1, and is armed on view 13
		// only after the threaded tooth is used.
		takeZippoButton = new UnseenButton(113,135,254,250, getDepth(), -1, 12);


		buttons = new ArrayList<UnseenButton>(){ {

			add(nextLevelButton);
			add(showBetweenGrobsButton);
			add(showBoxButton);
			add(showGrobButton);
			add(showKrestButton);
			add(showHammerButton);
			add(showPadButton);
			add(showTubeButton);
			add(takeBallButton);
			add(takeHammerButton);
			add(takeMagnetButton);
			add(takeNippersButton);
			add(takeToothButton);
			add(takeWireButton);
			add(takeZippoButton);
			add(useHammerButton);
			add(useThredToothButton);
			add(useZippoButton);


		}};


		pads = new ArrayList<UnseenButton>(){ {
			add(new UnseenButton(150, 209, 55,55, getDepth(), "1"));
			add(new UnseenButton(210, 209, 55,55, getDepth(), "2"));
			add(new UnseenButton(269, 209, 55,55, getDepth(), "3"));
			add(new UnseenButton(150, 273, 55,55, getDepth(), "4"));
			add(new UnseenButton(210, 273, 55,55, getDepth(), "5"));
			add(new UnseenButton(269, 273, 55,55, getDepth(), "6"));
			add(new UnseenButton(150, 336, 55,55, getDepth(), "7"));
			add(new UnseenButton(210, 336, 55,55, getDepth(), "8"));
			add(new UnseenButton(269, 336, 55,55, getDepth(), "9"));

		}};



		// Every hotspot must be both attached and registered, or it is never drawn or never
		// receives touches.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}


		for (UnseenButton pad : pads) {
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		
		hook = new Item(ItemKeys.HOOK_41, ItemKeys.NONE, getSmallSimpleTexture("items/hook.png"),
				getSimpleTexture("items/hook_big.jpg"), null);
		
		zippo = new Item(ItemKeys.ZIPPO_41, ItemKeys.NONE, getSmallSimpleTexture("items/lighter.png"),
				getSimpleTexture("items/lighter_big.jpg"), null);
		
		thread_magnet = new Item(ItemKeys.THREAD_MAGNET_41, ItemKeys.NONE, getSmallSimpleTexture("items/thread_with_magnet.png"),
				getSimpleTexture("items/thread_with_magnet_big.jpg"), null);
		
		thread_tooth = new Item(ItemKeys.THREAD_TOOTH_41, ItemKeys.NONE, getSmallSimpleTexture("items/thread_with_tooth.png"),
				getSimpleTexture("items/thread_with_tooth_big.jpg"), null);
		
		// The two key arrays are listed in matching order: tooth pairs with thread_tooth and
		// magnet pairs with thread_magnet.
		ball = new Item(ItemKeys.BALL_41, new int[]{ItemKeys.TOOTH_41, ItemKeys.MAGNET_41}
			, getSmallSimpleTexture("items/ball.png"),
				getSimpleTexture("items/ball_big.jpg"), new Item[]{thread_tooth, thread_magnet});
		ball.setCanBeRemoved(false);
		
		magnet = new Item(ItemKeys.MAGNET_41, ItemKeys.BALL_41, getSmallSimpleTexture("items/magnet.png"),
						getSimpleTexture("items/magnet_big.jpg"), thread_magnet);

		tooth = new Item(ItemKeys.TOOTH_41, ItemKeys.BALL_41, getSmallSimpleTexture("items/tooth.png"),
				getSimpleTexture("items/tooth_big.jpg"), thread_tooth);
		
		nippers = new Item(ItemKeys.NIPPERS_41, ItemKeys.WIRE_41, getSmallSimpleTexture("items/nippers.png"),
				getSimpleTexture("items/nippers_big.jpg"), hook);
		nippers.setCanBeRemoved(false);
		
		wire = new Item(ItemKeys.WIRE_41, ItemKeys.NIPPERS_41, getSmallSimpleTexture("items/wire.png"),
				getSimpleTexture("items/wire_big.jpg"), hook);
		
		hammer = new Item(ItemKeys.HAMMER_41, ItemKeys.NONE, 
				getSmallSimpleTexture("items/sledge_hammer.png"), 
				getSimpleTexture("items/sledge_hammer_big.jpg"), null);

		clickedData = "";
		
		code = "946317";
		
		isLevelComplete = false;
		
		currentViewIndex = 0;


		newWest = "west_coffin_open.jpg";
		newWest2 = "west_coffin_open_no_nippers.jpg";
		newWest1 = "west_no_nippers.jpg";

		// Called last, after every field this class sets has been assigned.
		super.initRoom();

	}

	/**
	 * Order matters: inventory first, then arrows, then keypad, then the hotspot for the current
	 * view; only a press-down is handled here.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea areaTouched,
			float x, float y) {
		
		if(touchEvent.isActionDown()){

			// The inventory sees each press before the room, and an open zoom then swallows the
			// touch.
			mainScene.getInventory().processItemClick(areaTouched);
			
			if(mainScene.getInventory().isZoomActive()){
				return false;
			}

			if(turnBackButton.equals(areaTouched)){
				showSide(backDirections[currentViewIndex]);

				return true;
			}

			if(turnLeftButton.equals(areaTouched)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}

			if(turnRightButton.equals(areaTouched)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}

			// Only on the keypad view. A pad press is not returned early; it falls through the
			// button loop, which finds no match, and reaches the superclass.
			if(currentViewIndex == PAD_VIEW_INDEX && pads.contains(areaTouched)){

				for (UnseenButton pad : pads) {
					if(pad.equals(areaTouched)){
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}

				// Example: pressing 1, 2 and then the six code digits leaves clickedData ending in
				// the code, so contains succeeds and the exit view opens.
				if(clickedData.contains(code)){
					showSide(OPEN_VIEW_INDEX);
					// Hides the arrows, leaving nextLevelButton as the way forward.
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}

			}

			// A touched button whose side index is not the current view is skipped, which is how
			// retired (-1) buttons stop responding.
			for (UnseenButton button : buttons) {
				if(button.equals(areaTouched) && button.getMySideIndex() == currentViewIndex){

					if(button.equals(nextLevelButton)){

						mainScene.attachChild(new FadeInScene());
						this.isLevelComplete = true;
						return true;

					}
					
					if(button.equals(takeNippersButton)){
						
						// Picks the west picture by what is already there: if the coffin was
						// opened first, show coffin open with no nippers; otherwise show only the
						// nippers gone.
						if(sideImages[button.getMySideIndex()] == newWest){
							sideImages[button.getMySideIndex()] = newWest2;
						} else {
							sideImages[button.getMySideIndex()] = newWest1;
						}
				
						showSide(button.getViewSideIndex());
						takeNippersButton.setMySideIndex(-1);
						mainScene.getInventory().addItem(nippers);
						return true;
					}
					
					if(button.equals(useHammerButton)){
						
						// Nothing happens unless the hammer is the selected item, but the touch is
						// still consumed by the return below.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER_41){
							
							if(sideImages[button.getMySideIndex()] == newWest1){
								sideImages[button.getMySideIndex()] = newWest2;
							}else {
								sideImages[button.getMySideIndex()] = newWest;
							}
							
							showSide(button.getViewSideIndex());
							// Opening the coffin makes the grave hotspot live on the same west
							// view.
							showGrobButton.setMySideIndex(button.getMySideIndex());
							useHammerButton.setMySideIndex(-1);
							mainScene.getInventory().removeSelectedItem();
						}
						
						return true;
					}
				
					if(button.equals(takeWireButton)){
						// The picture slot replaced is the button's target side, 12, which is also
						// the side it sits on.
						sideImages[button.getViewSideIndex()] = newEast;
						showSide(button.getViewSideIndex());
						mainScene.getInventory().addItem(wire);
						takeWireButton.setMySideIndex(-1);
						return true;
					}
					
					if(button.equals(takeBallButton)){
							
							// The ball can only be pulled out with the hook selected, and the hook
							// is used up.
							if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.HOOK_41){
								showSide(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
								mainScene.getInventory().addItem(ball);
								// From now on the south hotspot opens the no-ball picture, side
								// 11, instead of side 10.
								showBetweenGrobsButton.setViewSideIndex(button.getViewSideIndex());
								takeBallButton.setMySideIndex(-1);
							}
						
						return true;
					}
					
					if(button.equals(takeMagnetButton)){
						
						mainScene.getInventory().addItem(magnet);
						showSide(button.getViewSideIndex());
						// The box hotspot now opens side 15, the picture without the magnet.
						showBoxButton.setViewSideIndex(button.getViewSideIndex());
						takeMagnetButton.setMySideIndex(-1);
						
						return true;
					}
					
					if(button.equals(takeToothButton)){
						
						// The tooth is only taken with the nippers selected; the nippers stay in
						// the inventory and the view does not change.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.NIPPERS_41){
							mainScene.getInventory().addItem(tooth);
							takeToothButton.setMySideIndex(-1);
						}
						
						return true;
					}
					
					if(button.equals(useThredToothButton)){
						
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.THREAD_TOOTH_41){
							mainScene.getInventory().removeSelectedItem();
							showSide(button.getViewSideIndex());
							// The tube hotspot now leads to side 13, and the zippo hotspot is
							// armed on that same side.
							showTubeButton.setViewSideIndex(button.getViewSideIndex());
							takeZippoButton.setMySideIndex(button.getViewSideIndex());
							useThredToothButton.setMySideIndex(-1);
						}
						
						return true;
					}
					
					if(button.equals(takeZippoButton)){
						// The zippo needs the threaded magnet; after it is taken the tube hotspot
						// is retired entirely.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.THREAD_MAGNET_41){
							mainScene.getInventory().removeSelectedItem();
							showSide(button.getViewSideIndex());
							showTubeButton.setMySideIndex(-1);
							mainScene.getInventory().addItem(zippo);
						}
						
						return true;
					}
					
					
					if(button.equals(useZippoButton)){
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.ZIPPO_41){
							mainScene.getInventory().removeSelectedItem();
							// Lighting the cross makes the cross hotspot on view 0 lead to the lit
							// picture, side 2.
							showKrestButton.setViewSideIndex(button.getViewSideIndex());
							showSide(button.getViewSideIndex());
						}
						
					
						return true;
					}
					
					
					if(button.equals(takeHammerButton)){
						
						mainScene.getInventory().addItem(hammer);
						// The hammer hotspot now opens side 5, the picture without the hammer.
						showHammerButton.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());
						takeHammerButton.setMySideIndex(-1);
						return true;
					}
					
					// Buttons with no special step above are plain hotspots that show their target
					// side.
					showSide(button.getViewSideIndex());
					
					return true;

				}
			}

			// Touches not matched by any branch, including keypad presses without the code, go to
			// the superclass.
			return super.onAreaTouched(touchEvent, areaTouched, x, y);
		}

		return super.onAreaTouched(touchEvent, areaTouched, x, y);
	
	}

}
