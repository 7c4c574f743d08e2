/*
 * Runs one escape-room stage: initRoom builds the items, nine side images, navigation tables and
 * invisible touch buttons, and onAreaTouched turns touches into inventory changes and view
 * switches. Progress is kept in shared state: background names swapped into sideImages, each
 * button's side index (set to -1 to retire it, or to a real side to bring it into play), a bridge
 * counter and a fuel flag. The steps have a fixed order: the torch must be lit before the curtains
 * or items can be burned, and the heated knife opens the box that yields the pliers and fuel. Only
 * when all three bridges are fixed, the fuel is poured and the lit torch is used does the exit
 * view open.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Room with nine views, indexed as in sideImages. The burn-room finale needs lit fuel and all three
 * bridges fixed.
 */
public class Room49 extends TopRoom {


	private Item knife;
	private Item knife_fire;
	private Item book;

	private Item torch_fire;
	private Item canister;
	private Item torch;

	private Item metal_plate;

	private Item pliers;
	private Item metal_plate_fire;

	
	private Item metal_plate_bend;
	private Item mostik;
	/**
	 * Counts bridge fixes; each of the three fix buttons retires itself after counting, so the
	 * value stops at 3.
	 */
	private int fixedBridges;
	/**
	 * Set once the canister is used on the fuel spot; together with fixedBridges it gates
	 * burnRoomButton.
	 */
	private boolean isFuelOn;


	private UnseenButton nextLevelButton;
	private UnseenButton takeTorchButton;
	private UnseenButton takeBookButton;
	private UnseenButton takeFuelPliersButton;

	private UnseenButton openMetalBoxButton;

	
	private UnseenButton useTorchButton;
	private UnseenButton burnCurtainButton;
	private UnseenButton burnRoomButton;
	private UnseenButton useFuelButton;
	private UnseenButton useTorchButton1;
	private UnseenButton useTorchButton2;


	private UnseenButton showMost1Button;
	private UnseenButton fixMost1Button;
	private UnseenButton showMost2Button;
	private UnseenButton fixMost2Button;
	private UnseenButton fixMost3Button;



	/**
	 * Replacement background names, written into sideImages as puzzle steps change a view.
	 */
	private String newEast1;
	private String newWest1;
	private String newSouth1;
	private String newEast;
	private String newWest;
	private String newSouth;
	private String newSouth2;
	

	public Room49(GameScene p_scene) {
		super(p_scene);
	}

	protected void initRoom() {
		fixedBridges=0;
		isFuelOn=false;


		// Items are built from the end of each chain backwards, because every constructor takes an
		// already built Item as its last argument and would otherwise receive null.
		mostik = new Item(ItemKeys.MOSTIK, ItemKeys.NONE,
				getSmallSimpleTexture("items/plate_metal_bend_double.png"), 
				getSimpleTexture("items/plate_metal_bend_double_big.jpg"), null);
		mostik.setCanBeRemoved(false);
		
		metal_plate_bend = new Item(ItemKeys.PLATE_METAL_BEND_49,ItemKeys.KNIFE_FIRE_49, 
				getSmallSimpleTexture("items/plate_metal_bend.png"), 
				getSimpleTexture("items/plate_metal_bend_big.jpg"),mostik);

		knife_fire = new Item(ItemKeys.KNIFE_FIRE_49, ItemKeys.PLATE_METAL_BEND_49,
				getSmallSimpleTexture("items/knife_fire.png"), 
				getSimpleTexture("items/knife_fire_big.jpg"), mostik);
		knife_fire.setCanBeRemoved(false);

		knife = new Item(ItemKeys.KNIFE_49, ItemKeys.TORCH_FIRE_49,
				getSmallSimpleTexture("items/knife.png"), 
				getSimpleTexture("items/knife_big.jpg"), knife_fire);

		book = new Item(ItemKeys.BOOK_49, ItemKeys.TORCH_FIRE_49,
				getSmallSimpleTexture("items/book.png"), 
				getSimpleTexture("items/book_big.jpg"), knife);


		pliers = new Item(ItemKeys.PLIERS_49,ItemKeys.PLATE_METAL_FIRE_49, 
				getSmallSimpleTexture("items/pliers.png"), 
				getSimpleTexture("items/pliers_big.jpg"), metal_plate_bend);
		pliers.setCanBeRemoved(false);
		metal_plate_fire = new Item(ItemKeys.PLATE_METAL_FIRE_49, ItemKeys.PLIERS_49,
				getSmallSimpleTexture("items/plate_metal_fire.png"), 
				getSimpleTexture("items/plate_metal_fire_big.jpg"), metal_plate_bend);
		
		
		metal_plate = new Item(ItemKeys.PLATE_METAL_49, ItemKeys.TORCH_FIRE_49,
				getSmallSimpleTexture("items/plate_metal.png"), 
				getSimpleTexture("items/plate_metal_big.jpg"), metal_plate_fire);

		// The key array and item array line up by position, so book pairs with knife, knife with
		// knife_fire, and metal plate with metal_plate_fire.
		torch_fire = new Item(ItemKeys.TORCH_FIRE_49, 
				new int[]{ItemKeys.BOOK_49, ItemKeys.KNIFE_49, ItemKeys.PLATE_METAL_49},
				getSmallSimpleTexture("items/torch_fire.png"), 
				getSimpleTexture("items/torch_fire_big.jpg"),
				new Item[]{knife, knife_fire, metal_plate_fire});
		torch_fire.setCanBeRemoved(false);

		torch = new Item(ItemKeys.TORCH_49,ItemKeys.NONE,
				getSmallSimpleTexture("items/torch.png"), 
				getSimpleTexture("items/torch_big.jpg"), null);
		canister = new Item(ItemKeys.CANISTER_49,ItemKeys.NONE, 
				getSmallSimpleTexture("items/canister_fuel.png"), 
				getSimpleTexture("items/canister_fuel_big.jpg"), null);


		isLevelComplete = false;
		currentViewIndex = 0;
		newEast="east_no_curtains.jpg";
		newEast1="east_cap.jpg";

		newSouth="south_no_plate.jpg";
		newSouth1="south_no_item.jpg";
		newSouth2="south_no_cap.jpg";
		

		newWest="west_no_torch.jpg";
		newWest1="west_cap.jpg";

		// Index 1 is the exit view, 3 and 4 are zooms from the west side, and 6 and 7 are zooms
		// from the south side.
		sideImages = new String[] { "north.jpg", "north_exit.jpg",
				"west.jpg","west_cap_zoom.jpg","west_cap_zoom_plate.jpg", "south.jpg", "south_cap.jpg","south_zoom_no_cap.jpg", "east.jpg" };

		// Each table maps the current view to the next one. From view 0, left goes to 2, right to
		// 8 and back to 5. View 1 maps to itself in all three tables, so the arrows never leave
		// the exit view.
		leftDirections = new int[] { 2, 1, 5, 5, 5, 8, 8, 8, 0 };
		rightDirections = new int[] { 8, 1, 0, 0, 0, 2, 2, 2, 5 };
		backDirections = new int[] { 5, 1, 8, 2, 2, 0, 5, 5, 2 };

		nextLevelButton = new UnseenButton(154, 189, 163, 289, getDepth(), 1, 1);

		useTorchButton= new UnseenButton(1,194, 53, 111, getDepth(), 2, 2);
		takeTorchButton = new UnseenButton(81, 260, 50, 122, getDepth(), 2, 2);
		showMost1Button = new UnseenButton(276, 379, 77, 54, getDepth(), 2, 3);
		takeBookButton = new UnseenButton(240, 287, 81, 50, getDepth(), 2, 2);
		fixMost1Button = new UnseenButton(121, 168, 241, 243, getDepth(), 3, 4);
		
		openMetalBoxButton = new UnseenButton(159, 434, 159, 68, getDepth(), 5, 5);
		// Same rectangle as openMetalBoxButton but with side -1. It only becomes active once the
		// box is opened, so the same spot first opens the box and then hands out its contents.
		takeFuelPliersButton = new UnseenButton(159, 434, 159, 68, getDepth(), -1, 5);
		
		showMost2Button = new UnseenButton(309, 368, 68, 54, getDepth(), 5, 6);
		fixMost3Button = new UnseenButton(138, 210, 164, 154, getDepth(), 6, 7);

		burnCurtainButton = new UnseenButton(50,183,344,311, getDepth(), 8, 8);
		// Starts inert on side -1. Burning the curtains moves it onto side 8.
		fixMost2Button = new UnseenButton(95, 373, 71, 61, getDepth(), -1, 8);
		
		useTorchButton1= new UnseenButton(37,189, 67, 120, getDepth(), 0, 0);
		useTorchButton2 = new UnseenButton(365,189, 65, 109, getDepth(), 0, 0);
		useFuelButton = new UnseenButton(334,300, 67, 67, getDepth(), 0, 0);
		burnRoomButton = new UnseenButton(335,373, 103, 64, getDepth(), 0, 1);
		
		

		buttons = new ArrayList<UnseenButton>() {
			{

				add(nextLevelButton);
				
				add(showMost1Button);
				add(showMost2Button);
				
				add(burnCurtainButton);
				add(burnRoomButton);
				add(useFuelButton);
				
				add(useTorchButton);
				add(useTorchButton1);
				add(useTorchButton2);
				
				
				
				add(fixMost1Button);
				add(fixMost2Button);
				add(fixMost3Button);

				add(takeBookButton);
				add(takeFuelPliersButton);
				add(takeTorchButton);
				
				add(openMetalBoxButton);
				
			}
		};

		// Every button must be both attached and registered, or touches on it never reach
		// onAreaTouched.
		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		super.initRoom();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea touchedArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Once the exit fades in, every later touch is swallowed.
		if (isLevelComplete)
			return true;
		if (pSceneTouchEvent.isActionDown()) {
			mainScene.getInventory().processItemClick(touchedArea);
			// While an item zoom is shown, the room ignores the touch so the zoom can handle it.
			if (mainScene.getInventory().isZoomActive())
				return false;
			if (turnBackButton.equals(touchedArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(touchedArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(touchedArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			for (UnseenButton b : buttons) {
				if (b.equals(touchedArea)) {
					// A button reacts only when its side index equals the current view. Retired
					// buttons carry -1, which is no index of sideImages, so they never match.
					if (b.getMySideIndex() == currentViewIndex) {
						if (b.equals(nextLevelButton)) {
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
							// Clears the selected item as the level ends.
							mainScene.getInventory().removeSelectedItem();
							return true;
						}
						if (b.equals(takeTorchButton)) {
							mainScene.getInventory().addItem(torch);
							// The side index is read before the button retires itself below;
							// swapping these lines would index sideImages with -1.
							sideImages[b.getMySideIndex()] =newWest;
							showSide(b.getViewSideIndex());
							takeTorchButton.setMySideIndex(-1);
							return true;
						}
						if (b.equals(takeBookButton)) {
							mainScene.getInventory().addItem(book);
							takeBookButton.setMySideIndex(-1);
							return true;
						}

						if (b.equals(fixMost1Button)) {
							// The touch is consumed even without the right item, so a wrong item
							// never falls through to plain navigation.
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.MOSTIK){
								showSide(b.getViewSideIndex());
								// View 2 is written by index rather than through the button, whose
								// own side is 3.
								sideImages[2] =newWest1;
								fixMost1Button.setMySideIndex(-1);
								fixedBridges++;
							}
							return true;
						}
						
						// Any of the three torch spots lights the torch. All three are retired
						// together, so the unlit torch can be swapped for torch_fire only once.
						if (b.equals(useTorchButton)||b.equals(useTorchButton1)||b.equals(useTorchButton2)) {
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.TORCH_49){
								mainScene.getInventory().removeSelectedItem();
								mainScene.getInventory().addItem(torch_fire);
								useTorchButton.setMySideIndex(-1);
								useTorchButton1.setMySideIndex(-1);
								useTorchButton2.setMySideIndex(-1);
							}
							return true;
						}
						
						if (b.equals(fixMost2Button)) {
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.MOSTIK){
								sideImages[b.getMySideIndex()] = newEast1;
								showSide(b.getViewSideIndex());
								fixMost2Button.setMySideIndex(-1);
								fixedBridges++;
							}
							return true;
						}
						
						if (b.equals(fixMost3Button)) {
							// This bridge takes the pliers, not MOSTIK. It also points
							// showMost2Button at view 7, the view shown after the fix.
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.PLIERS_49){
								showSide(b.getViewSideIndex());
								showMost2Button.setViewSideIndex(b.getViewSideIndex());
								fixedBridges++;
								// Updates the south background, view 5, which the zoom button
								// leads from.
								sideImages[5]=newSouth2;
								fixMost3Button.setMySideIndex(-1);
							}
							return true;
						}
						
						if (b.equals(openMetalBoxButton)) {
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.KNIFE_FIRE_49){
								// Needs the heated knife. It gives the metal plate and moves
								// takeFuelPliersButton onto this side before retiring itself.
								sideImages[b.getMySideIndex()] =newSouth;
								mainScene.getInventory().addItem(metal_plate);
								showSide(b.getMySideIndex());
								takeFuelPliersButton.setMySideIndex(b.getMySideIndex());
								openMetalBoxButton.setMySideIndex(-1);
							}
							return true;
						}
						// Takes no item check. Both the canister and pliers are added, and the
						// view is redrawn with the emptied background.
						if (b.equals(takeFuelPliersButton)) {
							mainScene.getInventory().addItem(canister);
							mainScene.getInventory().addItem(pliers);
							sideImages[b.getMySideIndex()] =newSouth1;
							showSide(b.getMySideIndex());
							takeFuelPliersButton.setMySideIndex(-1);
							return true;
						}
						
						if (b.equals(burnCurtainButton)) {
							// Burning the curtains uncovers the second bridge spot, so
							// fixMost2Button moves onto side 8 here.
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.TORCH_FIRE_49){
								sideImages[b.getMySideIndex()] =newEast;
								showSide(b.getMySideIndex());
								fixMost2Button.setMySideIndex(b.getMySideIndex());
								burnCurtainButton.setMySideIndex(-1);
							}
							return true;
						}
						
						if (b.equals(useFuelButton)) {
							if(mainScene.getInventory().getSelectedItemKey()==ItemKeys.CANISTER_49){
								// The canister is used up, and isFuelOn stays true for the rest of
								// the level.
								mainScene.getInventory().removeSelectedItem();
								isFuelOn=true;
							}
							return true;
						}
						
						if (b.equals(burnRoomButton)) {
							// All three conditions must hold: fuel poured, fixedBridges at 3 and
							// the lit torch selected. Then the view moves to 1, where
							// nextLevelButton waits, and hideArrows keeps the player there.
							if(isFuelOn&&fixedBridges>=3&&mainScene.getInventory().getSelectedItemKey()==ItemKeys.TORCH_FIRE_49){
								showSide(b.getViewSideIndex());
								hideArrows();
							}
							return true;
						}						
						
						
						
						// Buttons without special handling, such as showMost1Button (view 2 to 3)
						// and showMost2Button (view 5 to 6, later 7), just switch views.
						showSide(b.getViewSideIndex());
						return true;

					}
				}
			}
		}
		// Touches that match no active button on this view, and touches other than action-down, go
		// to the base room handler.
		return super.onAreaTouched(pSceneTouchEvent, touchedArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
