/*
 * Runs one puzzle room: initRoom builds the items, the fourteen view images with their turn
 * tables, the invisible hotspot buttons and the bottle and cane sprites, and onAreaTouched sends
 * each press either to navigation or to one hotspot's handler. Progress lives in a few counters
 * and flags and in the buttons themselves, whose side and target view indexes are rewritten as
 * steps are solved, so the same hotspot later leads to a different view. The exit view 1 is
 * reached by the red button handler, and its nextLevelButton attaches a FadeInScene and sets
 * isLevelComplete.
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

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Puzzle room. Every view index here is a position in sideImages, and a button reacts only while the
 * current view equals its side index. Setting a side index to -1 retires a button, because no
 * direction entry is -1.
 */
public class Room33 extends TopRoom {

	private UnseenButton nextLevelButton;
	private UnseenButton takeBottleButton;
	private UnseenButton takeCaneButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton takeRopeButton;

	private UnseenButton showShelveButton;
	private UnseenButton showSafeButton;
	private UnseenButton showFreezeButton;
	private UnseenButton showHoleButton;

	private UnseenButton useKeyOnLockerButton;
	private UnseenButton useBalanceButton;
	private UnseenButton useFreezeButton;
	private UnseenButton useHoleButton;
	private UnseenButton useRopeButton;
	private UnseenButton useRedButtonButton;
	private UnseenButton useWaterButton;

	/**
	 * Count of bottles already taken at which the shelf hands out the key bottle: presses with
	 * counts 0 to 4 give plain bottles, the sixth press (count 5) gives bottle_with_key, and later
	 * presses give plain bottles again.
	 */
	private int BOTTLE_WITH_KEY_INDEX = 5;
	/**
	 * View 9 holds the balance, freezer and hole hotspots, and it is the only view where the
	 * bottle and cane sprites can be visible.
	 */
	private int BALANCE_VIEW_INDEX = 9;
	/**
	 * Every turn table entry at view 1 is 1, so once the red button shows it, the arrows cannot
	 * leave it.
	 */
	private int OPEN_VIEW_INDEX = 1;
	private Item bottle;
	private Item bottle_with_key;
	private Item key;
	private Item cane;
	private Item knife;
	private Item rope;
	/**
	 * Written into sideImages at indexes 9 and 2 once the balance holds all three bottles.
	 */
	private String newEast;
	private String newWest;
	private Item cane_sharp;
	private Item bottle_water;
	private Item bottle_with_key_water;
	/**
	 * Water bottles placed so far, which is also the index of the next sprite to reveal; it is
	 * reset to 0 when the third is placed.
	 */
	private int totalBottlesOnTheBalance;
	private StageSprite caneScene;
	/**
	 * Y that all three bottle sprites drop to once the balance is full, down from their starting
	 * 273.
	 */
	private float bottomBottlesY = StagePosition.applyV(368);
	private StageSprite bottle1;
	private StageSprite bottle2;
	private StageSprite bottle3;
	/**
	 * List order is placement order: the first bottle placed is bottle1 at x 274, the third is
	 * bottle3 at x 284.
	 */
	private ArrayList<StageSprite> bottles;
	/**
	 * Never reset, so it keeps counting past BOTTLE_WITH_KEY_INDEX.
	 */
	private int totalBottlesTaken;
	private StageSprite currentFrostBottle;
	private boolean isCaneInTheWall;
	/**
	 * Set when the key water bottle goes into the freezer and cleared when showFreezeButton hands
	 * out the key.
	 */
	private boolean isKeyInFreeze;

	public Room33(GameScene mainScene) {
		super(mainScene);

	}

	@Override
	protected void initRoom() {

		caneScene = new StageSprite(StagePosition.applyH(0), StagePosition.applyV(0), StagePosition.applyH(0),
				StagePosition.applyV(0), getSmallSimpleTexture("items/cane_in_scene.png"), getDepth());
		TextureRegion bottleTexture = getSmallSimpleTexture("items/bottle_in_scene.png");
		// Each sprite gets its own deepCopy of the shared region rather than sharing one region
		// object.
		bottle1 = new StageSprite(StagePosition.applyH(274), StagePosition.applyV(273), StagePosition.applyH(20),
				StagePosition.applyV(50), bottleTexture.deepCopy(), getDepth());
		bottle2 = new StageSprite(StagePosition.applyH(294), StagePosition.applyV(273), StagePosition.applyH(20),
				StagePosition.applyV(50), bottleTexture.deepCopy(), getDepth());
		bottle3 = new StageSprite(StagePosition.applyH(284), StagePosition.applyV(273), StagePosition.applyH(20),
				StagePosition.applyV(50), bottleTexture.deepCopy(), getDepth());

		this.bottles = new ArrayList<StageSprite>() {
			{
				add(bottle1);
				add(bottle2);
				add(bottle3);
			}
		};

		caneScene = new StageSprite(StagePosition.applyH(335), StagePosition.applyV(286), StagePosition.applyH(50),
				StagePosition.applyV(28), getSmallSimpleTexture("items/cane_in_scene.png"), getDepth());

		// userData carries a Boolean placed flag that viewIndexChanged unboxes, so it must be set
		// before any view change reaches that method.
		caneScene.setVisible(false);
		caneScene.setUserData(false);
		this.currentFrostBottle = null;

		this.isCaneInTheWall = false;
		this.totalBottlesOnTheBalance = 0;
		this.totalBottlesTaken = 0;
		this.bottle = new Item(ItemKeys.BOTTLE_33, ItemKeys.NONE, getSmallSimpleTexture("items/bottle.png"),
				getSimpleTexture("items/bottle_big.jpg"), null);
		this.bottle_water = new Item(ItemKeys.BOTTLE_WATER33, ItemKeys.NONE, getSmallSimpleTexture("items/bottle_water.png"),
				getSimpleTexture("items/bottle_water_big.jpg"), null);
		this.bottle_with_key = new Item(ItemKeys.BOTTLE_KEY_33, ItemKeys.NONE, getSmallSimpleTexture("items/bottle_key.png"),
				getSimpleTexture("items/bottle_key_big.jpg"), null);
		this.bottle_with_key_water = new Item(ItemKeys.BOTTLE_KEY_WATER_33, ItemKeys.NONE, getSmallSimpleTexture("items/bottle_key_water.png"),
				getSimpleTexture("items/bottle_key_water_big.jpg"), null);
		this.key = new Item(ItemKeys.KEY_33, ItemKeys.NONE, getSmallSimpleTexture("items/key.png"),
				getSimpleTexture("items/key_big.jpg"), null);
		this.cane_sharp = new Item(ItemKeys.CANE_SHARP, ItemKeys.NONE, getSmallSimpleTexture("items/cane_sharp.png"),
				getSimpleTexture("items/cane_sharp_big.jpg"), null);
		// Knife and cane each name the other's key as the second argument and cane_sharp as the
		// last, pairing them to the same result.
		this.knife = new Item(ItemKeys.KNIFE_33, ItemKeys.CANE, getSmallSimpleTexture("items/knife.png"),
				getSimpleTexture("items/knife_big.jpg"), cane_sharp);
		knife.setCanBeRemoved(false);
		this.rope = new Item(ItemKeys.ROPE, ItemKeys.NONE, getSmallSimpleTexture("items/liana.png"),
				getSimpleTexture("items/liana_big.jpg"), null);
		this.cane = new Item(ItemKeys.CANE, ItemKeys.KNIFE_33, getSmallSimpleTexture("items/cane.png"),
				getSimpleTexture("items/cane_big.jpg"), cane_sharp);

		this.isLevelComplete = false;
		this.currentViewIndex = 0;
		this.newEast = "east_bowl_down.jpg";
		this.newWest = "west_safe_open.jpg";
		sideImages = new String[] { "north.jpg", "north_exit.jpg", "west.jpg", "west_locker.jpg", "west_locker_open.jpg",
				"west_locker_open_no_knife.jpg", "west_safe.jpg", "west_safe_key.jpg", "south.jpg", "east.jpg",
				"east_ice.jpg", "east_ice_bottle.jpg", "east_key.jpg", "east_key_cane.jpg" };

		// WE need to have it in this order because it works like this: from
		// North --> 0th, 1st etc view indexes
		leftDirections = new int[] { 2, 1, 8, 8, 8, 8, 8, 8, 9, 0, 0, 0, 0, 0 };
		// Each of these tables needs one entry per sideImages image (14).
		rightDirections = new int[] { 9, 1, 0, 0, 0, 0, 0, 0, 2, 8, 8, 8, 8, 8 };
		// Example: from view 0 left goes to 2, right to 9 and back to 8.
		backDirections = new int[] { 8, 1, 9, 2, 2, 2, 2, 2, 0, 2, 9, 9, 9, 9 };

		// The last two arguments are the view a button answers on and the view it leads to; for
		// the exit button both are 1.
		this.nextLevelButton = new UnseenButton(176, 224, 128, 274, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		this.takeKnifeButton = new UnseenButton(174, 381, 119, 85, getDepth(), 4, 5);
		this.takeRopeButton = new UnseenButton(55, 113, 373, 295, getDepth(), 8, 8);
		this.takeBottleButton = new UnseenButton(150, 460, 111, 76, getDepth(), 2, 2);
		this.takeCaneButton = new UnseenButton(345, 367, 63, 161, getDepth(), 0, 0);

		this.showShelveButton = new UnseenButton(114, 224, 76, 110, getDepth(), 2, 3);
		// Starts at -1 so the safe hotspot stays inactive until the balance handler gives it side
		// 2.
		this.showSafeButton = new UnseenButton(284, 273, 66, 54, getDepth(), -1, 6);
		this.showFreezeButton = new UnseenButton(78, 259, 94, 85, getDepth(), BALANCE_VIEW_INDEX, 10);
		this.showHoleButton = new UnseenButton(319, 273, 46, 53, getDepth(), BALANCE_VIEW_INDEX, 12);

		this.useWaterButton = new UnseenButton(132, 465, 220, 93, getDepth(), 8, 8);
		this.useFreezeButton = new UnseenButton(78, 182, 327, 271, getDepth(), 10, 11);
		this.useHoleButton = new UnseenButton(113, 177, 215, 224, getDepth(), 12, 13);
		this.useBalanceButton = new UnseenButton(265, 255, 51, 74, getDepth(), BALANCE_VIEW_INDEX, BALANCE_VIEW_INDEX);
		this.useRopeButton = new UnseenButton(102, 237, 274, 160, getDepth(), 6, 7);
		// Same rectangle as useRopeButton, but it answers on view 7 instead of 6.
		this.useRedButtonButton = new UnseenButton(102, 237, 274, 160, getDepth(), 7, 7);
		this.useKeyOnLockerButton = new UnseenButton(260, 250, 106, 92, getDepth(), 3, 4);

		// onAreaTouched searches this list in this order and handles the first entry equal to the
		// touched area whose side matches the view.
		buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);

				add(showFreezeButton);
				add(showHoleButton);
				add(showSafeButton);
				add(showShelveButton);

				add(takeBottleButton);
				add(takeCaneButton);
				add(takeKnifeButton);
				add(takeRopeButton);

				add(useBalanceButton);
				add(useFreezeButton);
				add(useHoleButton);
				add(useRedButtonButton);
				add(useRopeButton);
				add(useWaterButton);
				add(useKeyOnLockerButton);
			}
		};

		// Registering each button as a touch area is what routes its presses to onAreaTouched.
		for (UnseenButton b : buttons) {
			mainScene.attachChild(b);
			mainScene.registerTouchArea(b);
		}
		// Bottle sprites start hidden and unplaced; they are registered as touch areas but no
		// branch here matches them, so their presses fall through to the superclass.
		for (StageSprite bt : bottles) {
			mainScene.attachChild(bt);
			mainScene.registerTouchArea(bt);
			bt.setVisible(false);
			bt.setUserData(false);
		}
		mainScene.attachChild(caneScene);
		// Called last, after every field, table and child above is in place.
		super.initRoom();

	}

	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// Outside view 9 every sprite is hidden; on view 9 each shows only if its flag says it was
		// placed.
		for (StageSprite bt : bottles) {
			if (this.currentViewIndex == BALANCE_VIEW_INDEX) {
				bt.setVisible((Boolean) bt.getUserData());
			} else {
				bt.setVisible(false);
			}
		}
		if (this.currentViewIndex == BALANCE_VIEW_INDEX) {
			caneScene.setVisible((Boolean) caneScene.getUserData());
		} else {
			caneScene.setVisible(false);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only touch-down events are handled here; every other action goes straight to the
		// superclass.
		if (pSceneTouchEvent.isActionDown()) {

			// The inventory sees every press first; while its zoom is open the press is consumed
			// and returns false.
			mainScene.getInventory().processItemClick(pTouchArea);
			if (mainScene.getInventory().isZoomActive()) {
				return false;
			}
			if (turnBackButton.equals(pTouchArea)) {
				showSide(backDirections[this.currentViewIndex]);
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
			Iterator<UnseenButton> iterator = buttons.iterator();
			while (iterator.hasNext()) {
				UnseenButton button = iterator.next();
				if (button.equals(pTouchArea)) {
					// A button on another side is skipped and the loop continues, so the press
					// ends up at the superclass.
					if (button.getMySideIndex() == this.currentViewIndex) {
						if (button.equals(nextLevelButton)) {
							mainScene.attachChild(new FadeInScene());
							isLevelComplete = true;
						} else if (button.equals(useBalanceButton)) {
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOTTLE_WATER33) {
								mainScene.getInventory().removeSelectedItem();
								// Trace: the first water bottle reveals bottle1 (index 0, count
								// becomes 1); the third reveals bottle3 and makes the count 3,
								// which equals the list size.
								bottles.get(this.totalBottlesOnTheBalance).setVisible(true);
								bottles.get(this.totalBottlesOnTheBalance).setUserData(true);
								totalBottlesOnTheBalance++;
								if (totalBottlesOnTheBalance == bottles.size()) {
									// Swapping the images changes what views 9 and 2 display from
									// then on.
									sideImages[BALANCE_VIEW_INDEX] = newEast;
									sideImages[2] = newWest;
									// useBalanceButton leads to view 9, so the player is shown the
									// changed east view.
									showSide(useBalanceButton.getViewSideIndex());
									// Retiring the balance and resetting the counter stop further
									// bottles from indexing past the three sprites.
									useBalanceButton.setMySideIndex(-1);
									this.totalBottlesOnTheBalance = 0;
									showSafeButton.setMySideIndex(2);
									for (StageSprite bt : bottles) {
										bt.setPosition(bt.getX(), bottomBottlesY);
									}
								}
							}
						} else if (button.equals(useFreezeButton)) {
							// A water bottle on view 10 shows view 11 and is consumed; the key
							// water bottle does the same but also records the key as frozen.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOTTLE_WATER33) {
								showSide(useFreezeButton.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
							}
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOTTLE_KEY_WATER_33) {
								this.isKeyInFreeze = true;
								showSide(useFreezeButton.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
							}
						} else if (button.equals(showFreezeButton)) {
							// The key is handed out at most once, and retiring useFreezeButton
							// stops another bottle from being frozen afterwards.
							if (this.isKeyInFreeze) {
								mainScene.getInventory().addItem(key);
								this.isKeyInFreeze = false;
								useFreezeButton.setMySideIndex(-1);
							}

							showSide(button.getViewSideIndex());
						} else if (button.equals(useWaterButton)) {
							// On view 8 an empty bottle becomes a water bottle and the key bottle
							// becomes the key water bottle; other selections do nothing.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOTTLE_33) {
								mainScene.getInventory().removeSelectedItem();
								mainScene.getInventory().addItem(bottle_water);
							}
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BOTTLE_KEY_33) {
								mainScene.getInventory().removeSelectedItem();
								mainScene.getInventory().addItem(bottle_with_key_water);
							}
						} else if (button.equals(takeBottleButton)) {
							// only one particular bottle taken from the shelf holds the key
							if (this.totalBottlesTaken == BOTTLE_WITH_KEY_INDEX) {
								mainScene.getInventory().addItem(this.bottle_with_key);
								this.totalBottlesTaken++;
							} else {
								mainScene.getInventory().addItem(this.bottle);
								this.totalBottlesTaken++;
							}
						} else if (button.equals(useKeyOnLockerButton)) {
							// The key on view 3 opens the locker view 4, and the shelf hotspot now
							// leads to 4 instead of 3.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_33) {
								showSide(useKeyOnLockerButton.getViewSideIndex());
								showShelveButton.setViewSideIndex(button.getViewSideIndex());
								mainScene.getInventory().removeSelectedItem();
							}
						} else if (button.equals(takeRopeButton)) {
							// The knife only has to be selected; it stays in the inventory, and
							// the rope can be taken once.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_33) {
								mainScene.getInventory().addItem(rope);
								takeRopeButton.setMySideIndex(-1);
							}
						} else if (button.equals(useHoleButton)) {
							// The sharp cane on view 12 marks the cane sprite as placed, shows
							// view 13, and repoints the hole hotspot to 13 before retiring this
							// one.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CANE_SHARP) {
								this.caneScene.setUserData(true);
								showSide(button.getViewSideIndex());
								this.isCaneInTheWall = true;
								showHoleButton.setViewSideIndex(button.getViewSideIndex());
								useHoleButton.setMySideIndex(-1);
								mainScene.getInventory().removeSelectedItem();
							}
						} else if (button.equals(useRopeButton)) {
							// The rope on view 6 shows the safe with the button (view 7), and the
							// safe hotspot now leads there.
							if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.ROPE) {
								mainScene.getInventory().removeSelectedItem();
								showSide(button.getViewSideIndex());
								showSafeButton.setViewSideIndex(button.getViewSideIndex());
							}
						} else if (button.equals(useRedButtonButton)) {
							// No item is required; the arrows are hidden and the exit view is
							// shown.
							hideArrows();
							showSide(this.OPEN_VIEW_INDEX);
						} else if (button.equals(takeCaneButton)) {
							// The cane can be taken only once, since its button is retired.
							mainScene.getInventory().addItem(this.cane);
							takeCaneButton.setMySideIndex(-1);
						} else if (button.equals(takeKnifeButton)) {
							// Taking the knife shows view 5, and the shelf hotspot now leads to 5,
							// so view 4 is no longer reachable from it.
							mainScene.getInventory().addItem(this.knife);
							showSide(button.getViewSideIndex());
							showShelveButton.setViewSideIndex(button.getViewSideIndex());
						} else {
							// showShelveButton and showHoleButton land here and simply show their
							// current target view.
							showSide(button.getViewSideIndex());
						}
						return true;
					}
				}
			}
		}

		// Arrow and inventory presses returned earlier; anything still unhandled goes to the
		// superclass.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
