/*
 * Runs one escape-room level: it builds the views, inventory items, overlay sprites and invisible
 * touch buttons, then routes each touch by the current view index. Progress is held in the flags
 * isPackSet, isFireOn, isWireConnect and isPackFlying, in rewrites of sideImages[WEST_INDEX], and
 * in buttons whose side index is set to -1 to disable them. The pack must sit on a lit stove
 * before west is shown, which starts an animation that points the stove button at the panel.
 * Pliers on the panel and then on the wire set isWireConnect, which unlocks the keypad whose code
 * opens the exit door.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Relies on TopRoom for currentViewIndex, sideImages, the direction tables, buttons, the arrow
 * buttons, showSide and isLevelComplete.
 */
public class Room44 extends TopRoom {

	/**
	 * Keypad answer; entry succeeds as soon as clickedData contains it anywhere, so wrong presses
	 * before it do no harm.
	 */
	private String code;
	private Item bulb_salt, pack, pliers, hammer, book, paper_salt, paper_fire;
	private UnseenButton takeBookButton, takeHammerButton, showPadButton, openPadButton;
	private UnseenButton usePackButton, openFridgeButton, takePackButton, usePliersButton, usePliersToFixButton;
	private UnseenButton takePliersButton, showStoveButton, showUnderStoveButton, useFireButton, useFireButton2;
	private UnseenButton nextLevelButton, takeSaltButton, takeSaltButton2, showTableButton;
	/**
	 * Nine keypad buttons, each carrying its digit as data; they only react while the pad view is
	 * shown.
	 */
	private ArrayList<UnseenButton> pads;
	private int OPEN_DOOR_INDEX = 1, WEST_INDEX = 4, PAD_VIEW_INDEX = 3, STOVE_VIEW_INDEX = 9, STOVE_PACK_VIEW_INDEX = 10;
	/**
	 * Never cleared, so it grows by one digit with every pad press.
	 */
	private String clickedData;
	private boolean isFireOn, isWireConnect, isPackSet, isPackFlying;
	/**
	 * Replacement images for the west view, written into sideImages[WEST_INDEX] as the stove panel
	 * is opened and the wire is cut.
	 */
	private String newWest, newWest1;
	private StageSprite stoveFire, packFly;

	public Room44(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		stoveFire = new StageSprite(StagePosition.applyH(213), StagePosition.applyV(363), StagePosition.applyH(60), StagePosition.applyV(12), 
				this.getSmallSimpleTexture("fire_big.png"), getDepth());
		stoveFire.setVisible(false);
		packFly = new StageSprite(StagePosition.applyH(258), StagePosition.applyV(339), StagePosition.applyH(105), StagePosition.applyV(45), 
				this.getTexture256("items/pack_animation.png"), getDepth());
		packFly.setVisible(false);
		packFly.setScale(0.4f);
		
		// Each Item gets its own key, a partner key and a fourth item, so an item must be built
		// before any item that names it: hammer and paper_salt name each other and both name
		// paper_fire, as book and bulb_salt both name paper_salt.
		paper_fire = new Item(ItemKeys.PAPER_FIRE_44, ItemKeys.NONE, this.getSmallSimpleTexture("items/paper_fire.png"), this.getSimpleTexture("items/paper_fire_big.jpg"), null);
		hammer = new Item(ItemKeys.HAMMER_44, ItemKeys.PAPER_SALT_44, this.getSmallSimpleTexture("items/hammer.png"), 
				this.getSimpleTexture("items/hammer_big.jpg"), paper_fire);
		paper_salt = new Item(ItemKeys.PAPER_SALT_44, ItemKeys.HAMMER_44, this.getSmallSimpleTexture("items/paper_salt.png"), 
						this.getSimpleTexture("items/paper_salt_big.jpg"), paper_fire);

		book = new Item(ItemKeys.BOOK_44, ItemKeys.SALT_44, this.getSmallSimpleTexture("items/book.png"), 
				this.getSimpleTexture("items/book_big.jpg"), paper_salt);
		this.book.setCanBeRemoved(false);
		bulb_salt = new Item(ItemKeys.SALT_44, ItemKeys.BOOK_44, this.getSmallSimpleTexture("items/bulb_salt.png"), 
				this.getSimpleTexture("items/bulb_salt_big.jpg"), paper_salt);
		
		pliers = new Item(ItemKeys.PLIERS_44, ItemKeys.NONE, this.getSmallSimpleTexture("items/pliers.png"), 
				this.getSimpleTexture("items/pliers_big.jpg"), null);
		pack = new Item(ItemKeys.PACK_44, ItemKeys.NONE, this.getSmallSimpleTexture("items/pack.png"), 
				this.getSimpleTexture("items/pack_big.jpg"), null);
		
		this.code = "386439";
		clickedData = "";
		isFireOn = false;
		isWireConnect = false;
		isPackFlying = false;
		isPackSet = false;
		isLevelComplete = false;
		
		currentViewIndex = 0;
		
		// Indexed by view index; entry WEST_INDEX is replaced at runtime, so the array is game
		// state, not just configuration.
		sideImages = new String[]{
			"north_door_key_close.jpg", 
			"north_door_exit.jpg", 
			"north_key_close.jpg", 
			"north_key_open.jpg", 
			"west.jpg", 
			"west_hammer.jpg", 
			"west_no_hammer.jpg", 
			"west_refrigerator.jpg", 
			"west_refrigerator_pack.jpg", 
			"west_stove.jpg", 
			"west_stove_pack.jpg", 
			"west_stove_panel.jpg", 
			"west_stove_wire.jpg", 
			"west_stove_wire_connect.jpg", 
			"south.jpg", 
			"east.jpg", 
			"east_table.jpg", 
			"east_table_no_pliers.jpg"};
		
		this.newWest = "west_panel.jpg";
		this.newWest1 = "west_wire_connect.jpg";
		// All three direction tables are indexed by view index and must stay the same length as
		// sideImages (18). From west (4), left goes to 14 and right to 0.
		leftDirections = new int[]{
			4, 1, 4, 4, 
			14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 15, 
			0, 0, 0};
		rightDirections = new int[]{
			15, 1, 15, 15, 
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 
			14, 14, 14};
		// Close-up views lead back to their parent view: the fridge and stove views 7 to 13 return
		// to west (4), and the table views 16 and 17 return to east (15).
		backDirections = new int[]{
			14, 1, 0, 0, 
			15, 4, 4, 4, 4, 4, 4, 4, 4, 4, 0, 
			4, 15, 15};
		
		nextLevelButton = new UnseenButton(178, 225, 125, 274, getDepth(), OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
		showPadButton = new UnseenButton(107, 271, 52, 77, getDepth(), 0, 2);
		// openFridgeButton and takePackButton cover the same rectangle, as do the two salt buttons
		// and the two fire buttons; the handler tells them apart by comparing getMySideIndex()
		// with the current view.
		openFridgeButton = new UnseenButton(78, 353, 112, 195, getDepth(), WEST_INDEX, 8);
		takePackButton = new UnseenButton(78, 353, 112, 195, getDepth(), 8, WEST_INDEX);
		showStoveButton = new UnseenButton(233, 333, 160, 106, getDepth(), WEST_INDEX, STOVE_VIEW_INDEX);
		showUnderStoveButton = new UnseenButton(242, 508, 144, 50, getDepth(), WEST_INDEX, 5);
		takeHammerButton = new UnseenButton(139, 233, 199, 112, getDepth(), 5, 6);
		usePackButton = new UnseenButton(160, 199, 174, 129, getDepth(), STOVE_VIEW_INDEX, STOVE_PACK_VIEW_INDEX);
		
		usePliersButton = new UnseenButton(178, 130, 129, 111, getDepth(), 11, 12);
		usePliersToFixButton = new UnseenButton(167, 4, 99, 120, getDepth(), 12, 13);
		
		takeBookButton = new UnseenButton(139, 215, 199, 299, getDepth(), 14, 14);
		takePliersButton = new UnseenButton(131, 441, 209, 86, getDepth(), 16, 17);
		takeSaltButton = new UnseenButton(135, 271, 66, 79, getDepth(), 16, 16);
		takeSaltButton2 = new UnseenButton(135, 271, 66, 79, getDepth(), 17, 17);
		showTableButton = new UnseenButton(119, 365, 234, 92, getDepth(), 15, 16);
		openPadButton = new UnseenButton(172, 8, 142, 119, getDepth(), 2, PAD_VIEW_INDEX);
		useFireButton = new UnseenButton(161, 333, 173, 60, getDepth(), STOVE_VIEW_INDEX, STOVE_VIEW_INDEX);
		useFireButton2 = new UnseenButton(161, 333, 173, 60, getDepth(), STOVE_PACK_VIEW_INDEX, STOVE_PACK_VIEW_INDEX);
		
		buttons = new ArrayList<UnseenButton>(){{
			add(nextLevelButton);
			add(showPadButton);
			add(showStoveButton);
			add(showTableButton);
			add(showUnderStoveButton);
			add(takeBookButton);
			add(takeHammerButton);
			add(takePackButton);
			add(takePliersButton);
			add(takeSaltButton);
			add(takeSaltButton2);
			add(openFridgeButton);
			add(openPadButton);
			add(usePackButton);
			add(usePliersButton);
			add(usePliersToFixButton);
			add(useFireButton);
			add(useFireButton2);
		}};
		
		pads = new ArrayList<UnseenButton>(){{
			add(new UnseenButton(160, 230, 52, 49, getDepth(), "1"));
			add(new UnseenButton(217, 230, 52, 49, getDepth(), "2"));
			add(new UnseenButton(274, 230, 52, 49, getDepth(), "3"));
			add(new UnseenButton(160, 285, 52, 49, getDepth(), "4"));
			add(new UnseenButton(217, 285, 52, 49, getDepth(), "5"));
			add(new UnseenButton(274, 285, 52, 49, getDepth(), "6"));
			add(new UnseenButton(160, 339, 52, 49, getDepth(), "7"));
			add(new UnseenButton(217, 339, 52, 49, getDepth(), "8"));
			add(new UnseenButton(274, 339, 52, 49, getDepth(), "9"));
		}};
		
		for (UnseenButton ub : buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		// Hidden but still registered; the handler only looks at them while the pad view is
		// current.
		for (UnseenButton pad : pads) {
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);	
			pad.setVisible(false);
		}
		
		// Attached after the buttons, so both sprites are drawn above them.
		mainScene.attachChild(stoveFire);
		mainScene.attachChild(packFly);
		
		// Called last, after sideImages, the direction tables and the buttons are set up.
		super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		// The base class updates the view first; the fire and pack overlays are then fixed up for
		// the new view.
		super.viewIndexChanged();
		
		if (currentViewIndex == WEST_INDEX) {
			// With the pack on the lit stove, it rises up and reveals the panel
			if (isPackSet && isFireOn && !isPackFlying) {
				// The pack scales up for 1 s and then rises for 4 s. Touches are ignored while
				// isPackFlying is set, from the start of the scaling on.
				isPackFlying = true;
				// The listener belongs to the MoveYModifier only, so packFly becomes visible when
				// the rise starts, one second after the scaling began.
				packFly.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(1f, 0.4f, 1f),
						new MoveYModifier(4f, StagePosition.applyV(339), StagePosition.applyV(58), 
								new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								isPackFlying = true;
								packFly.setVisible(true);
							}
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// Clearing isPackSet and isFireOn keeps the animation from running
								// again. The stove button now leads to the panel view 11, and west
								// is redrawn with the panel image.
								isPackFlying = false;
								isPackSet = false;
								isFireOn = false;
								packFly.setVisible(false);
								showStoveButton.setViewSideIndex(11);
								sideImages[WEST_INDEX] = newWest;
								showSide(WEST_INDEX);
							}
							})));
			}
		}
		
		// The fire sprite belongs to the two stove views only; elsewhere it is hidden even while
		// isFireOn holds.
		if (currentViewIndex == STOVE_VIEW_INDEX || currentViewIndex == STOVE_PACK_VIEW_INDEX) {
			stoveFire.setVisible(isFireOn);
		} else {
			stoveFire.setVisible(false);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		// While the pack is in flight every touch is swallowed by returning true, so the flags
		// can't change mid-animation.
		if (!isPackFlying) {
			if (pSceneTouchEvent.isActionDown()) {
				// The inventory sees the touch first; if it opens a zoomed item, the room ignores
				// the touch.
				mainScene.getInventory().processItemClick(pTouchArea);
				
				if (mainScene.getInventory().isZoomActive()) {
					return false;
				}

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
				
				// A pad press appends its digit and then falls through: no room button matches, so
				// the touch ends in the base handler. For example, if clickedData is "1386439", it
				// contains "386439", so the door view opens.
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
							showSide(OPEN_DOOR_INDEX);
							hideArrows();
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
					}
				}
				
				// A button reacts only on its own view; views never have index -1, so setting a
				// side index to -1 disables the button for good.
				for (UnseenButton button : buttons) {
					if (button.equals(pTouchArea)) {
						if (button.getMySideIndex() == currentViewIndex) {
							if (button.equals(nextLevelButton)) {
								mainScene.attachChild(new FadeInScene());
								isLevelComplete = true;
								return true;
							} else if (button.equals(openPadButton)) {
								// Without the connected wire the touch is still consumed, but the
								// view stays put.
								if (isWireConnect) {
									showSide(button.getViewSideIndex());
								}
								return true;
							} else if (button.equals(takePackButton)) {
								// The fridge view switches to west and both fridge buttons are
								// disabled, so the pack can be taken only once.
								mainScene.getInventory().addItem(pack);
								showSide(button.getViewSideIndex());
								openFridgeButton.setMySideIndex(-1);
								takePackButton.setMySideIndex(-1);
								return true;
							} else if (button.equals(takeHammerButton)) {
								showSide(button.getViewSideIndex());
								// Later visits under the stove now open view 6, the image without
								// the hammer.
								showUnderStoveButton.setViewSideIndex(button.getViewSideIndex());
								takeHammerButton.setMySideIndex(-1);
								mainScene.getInventory().addItem(hammer);
								return true;
							} else if (button.equals(takeBookButton)) {
								// The view is left as it is.
								takeBookButton.setMySideIndex(-1);
								mainScene.getInventory().addItem(book);
								return true;
							} else if (button.equals(takePliersButton)) {
								mainScene.getInventory().addItem(pliers);
								showSide(button.getViewSideIndex());
								// Returning to the table now opens view 17, the image without the
								// pliers.
								showTableButton.setViewSideIndex(button.getViewSideIndex());
								button.setMySideIndex(-1);
								return true;
							} else if (button.equals(takeSaltButton) || button.equals(takeSaltButton2)) {
								mainScene.getInventory().addItem(bulb_salt);
								// Both salt buttons are disabled, whichever view the salt was
								// taken from.
								takeSaltButton.setMySideIndex(-1);
								takeSaltButton2.setMySideIndex(-1);
								return true;
							} else if (button.equals(usePackButton)) {
								// Only a selected pack is used up; with any other item the touch
								// does nothing.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PACK_44) {
									mainScene.getInventory().removeSelectedItem();
									showSide(button.getViewSideIndex());
									showStoveButton.setViewSideIndex(button.getViewSideIndex());
									isPackSet = true;
								}
								return true;
							} else if (button.equals(useFireButton) || button.equals(useFireButton2)) {
								// Works on the stove view with or without the pack, so the fire
								// and the pack can come in either order; the flight starts the
								// next time west is shown.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PAPER_FIRE_44) {
									mainScene.getInventory().removeSelectedItem();
									stoveFire.setVisible(true);
									isFireOn = true;
								}
								return true;
							} else if (button.equals(usePliersButton)) {
								// The pliers stay in the inventory for the wire step; the stove
								// button now leads to the wire view 12.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PLIERS_44) {
									showSide(button.getViewSideIndex());
									showStoveButton.setViewSideIndex(button.getViewSideIndex());
									usePliersButton.setMySideIndex(-1);
									sideImages[WEST_INDEX] = newWest1;
								}
								return true;
							} else if (button.equals(usePliersToFixButton)) {
								// Setting isWireConnect is what lets openPadButton show the
								// keypad.
								if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PLIERS_44) {
									showSide(button.getViewSideIndex());
									isWireConnect = true;
									showStoveButton.setViewSideIndex(button.getViewSideIndex());
									usePliersToFixButton.setMySideIndex(-1);
								}
								return true;
							} else {
								// Any other button just changes to its target view.
								showSide(button.getViewSideIndex());
								return true;
							}
						}
					}
				}
			}
			
			// Touches that aren't a press, or that match no room button, go to the base handler.
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}

		return true;
	}
		
}
