/*
 * Runs one escape-room stage: initRoom builds the items, wall images, turn tables and hidden tap
 * areas, and onAreaTouched reacts to each press. A press goes first to the inventory, then to the
 * turn arrows, which look up the next view in the direction tables by currentViewIndex, then to
 * the hidden buttons, of which only those whose side index equals the current view respond.
 * Picking things up rewrites entries of sideImages and parks the used button at side -1. Placing
 * the bomb and then the umbrella hands the same north spot on to the next button, and setting off
 * the bomb shows the open view, where the exit button ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Room with seven views, listed in sideImages. Picked-up parts are combined into a bomb, which is
 * placed at the north wall, covered by the umbrella and set off to open the exit view.
 */
public class Room40 extends TopRoom {

	/**
	 * Replacement wall images, each written into sideImages by a tap handler; suffix numbers mark
	 * later states of the same wall, e.g. newSouth2 once both south items are gone.
	 */
	private String newNorth;
	private String newNorth1;
	private String newWest;
	private String newSouth;
	private String newSouth1;
	private String newSouth2;
	private String newEast;
	private String newEast1;
	private String newEast2;

	/**
	 * Inventory items built in initRoom; their constructor arguments link them into a chain that
	 * ends at full_bomb_pen.
	 */
	private Item full_bomb_pen;
	private Item pen;
	private Item full_bomb;
	private Item cable;
	private Item straw_vodka_chair_watch;
	private Item straw_vodka_chair;
	private Item watch;
	private Item chair;
	private Item straw_vodka;
	private Item straw;
	private Item vodka;
	private Item umbrella;
	
	/**
	 * North-wall buttons that advance the level; useUmbrellaButton and useBombButton start at side
	 * -1 and nextLevelButton sits on view 1, so none of them answers until earlier steps are done.
	 */
	private UnseenButton nextLevelButton;
	private UnseenButton setBombButton;
	private UnseenButton useUmbrellaButton;
	private UnseenButton useBombButton;
	
	/**
	 * Pickup and close-up buttons on the west, south and east walls; each pickup parks itself at
	 * side -1 once used.
	 */
	private UnseenButton takeCableButton;
	private UnseenButton takeUmbrellaButton;
	private UnseenButton showTableButton;
	private UnseenButton takePenButton;
	private UnseenButton takeVodkaButton;
	private UnseenButton takeStrawButton;
	private UnseenButton takeWatchButton;
	private UnseenButton takeChairButton;

	/**
	 * No direction table leads into view 1 from another view, so only the bomb branch in
	 * onAreaTouched can reach it.
	 */
	private int OPEN_VIEW_INDEX=1;
	
	public Room40(GameScene scene) {
		super(scene);

	}
	
	
	/**
	 * Builds every item, image name, direction table and button, then registers the buttons with
	 * the scene; the base initialisation runs last, after all of it exists.
	 */
	@Override
	protected void initRoom() {

		// Each pair of parts names the other's key second and shares the same last argument, so
		// the constructors describe a chain: straw and vodka to straw_vodka, then chair, watch,
		// cable and pen in turn, ending at full_bomb_pen, whose NONE partner and null result close
		// the chain.
		full_bomb_pen = new Item(ItemKeys.FULL_BOMB_PEN_40, ItemKeys.NONE,
				getSmallSimpleTexture("items/full_bomb_pen.png"),
				getSimpleTexture("items/full_bomb_pen_bg.jpg"),
				null);
		
		pen = new Item(ItemKeys.PEN_40, ItemKeys.FULL_BOMB_40,
				getSmallSimpleTexture("items/pen.png"),
				getSimpleTexture("items/pen_bg.jpg"),
				full_bomb_pen);
		
		full_bomb = new Item(ItemKeys.FULL_BOMB_40, ItemKeys.PEN_40,
				getSmallSimpleTexture("items/full_bomb.png"),
				getSimpleTexture("items/full_bomb_bg.jpg"),
				full_bomb_pen);
		
		cable = new Item(ItemKeys.CABLE_40, ItemKeys.STRAW_VODKA_CHAIR_WATCH_40,
				getSmallSimpleTexture("items/cable.png"),
				getSimpleTexture("items/cable_bg.jpg"),
				full_bomb);
		
		straw_vodka_chair_watch = new Item(ItemKeys.STRAW_VODKA_CHAIR_WATCH_40, ItemKeys.CABLE_40,
				getSmallSimpleTexture("items/straw_vodka_chair_watch.png"),
				getSimpleTexture("items/straw_vodka_chair_watch_bg.jpg"),
				full_bomb);
		
		straw_vodka_chair = new Item(ItemKeys.STRAW_VODKA_CHAIR_40, ItemKeys.WATCH_40,
				getSmallSimpleTexture("items/straw_vodka_chair.png"),
				getSimpleTexture("items/straw_vodka_chair_bg.jpg"),
				straw_vodka_chair_watch);
		
		watch = new Item(ItemKeys.WATCH_40, ItemKeys.STRAW_VODKA_CHAIR_40,
				getSmallSimpleTexture("items/watch.png"),
				getSimpleTexture("items/watch_bg.jpg"),
				straw_vodka_chair_watch);
		
		chair = new Item(ItemKeys.CHAIR_40, ItemKeys.STRAW_VODKA_40,
				getSmallSimpleTexture("items/chair.png"),
				getSimpleTexture("items/chair_bg.jpg"),
				straw_vodka_chair);
		
		straw_vodka = new Item(ItemKeys.STRAW_VODKA_40, ItemKeys.CHAIR_40,
				getSmallSimpleTexture("items/straw_vodka.png"),
				getSimpleTexture("items/straw_vodka_bg.jpg"),
				straw_vodka_chair);
		
		straw = new Item(ItemKeys.STRAW_40, ItemKeys.VODKA_40,
				getSmallSimpleTexture("items/straw.png"),
				getSimpleTexture("items/straw_bg.jpg"),
				straw_vodka);
		
		vodka = new Item(ItemKeys.VODKA_40, ItemKeys.STRAW_40,
				getSmallSimpleTexture("items/vodka.png"),
				getSimpleTexture("items/vodka_bg.jpg"),
				straw_vodka);
		
		// Like full_bomb_pen, the umbrella has no partner and no result; it is only used directly
		// on the north wall.
		umbrella = new Item(ItemKeys.UMBRELLA_40, ItemKeys.NONE,
				getSmallSimpleTexture("items/umbrella.png"),
				getSimpleTexture("items/umbrella_bg.jpg"),
				null);

		// The stage starts unfinished and facing view 0, the north wall.
		isLevelComplete = false;
		currentViewIndex = 0;
		
		// The south and east checks below compare by reference, so these fields must be the only
		// values written to sideImages for those walls.
		newNorth="north_bomba.jpg";
		newNorth1="north_umbrella.jpg";
		newWest="west_wire_not.jpg";
		newSouth="south_straw_not.jpg";
		newSouth1="south_vodka_not.jpg";
		newSouth2="south_empty.jpg";
		newEast="east_chair_not.jpg";
		newEast1="east_watch_not.jpg";
		newEast2="east_empty.jpg";


		// Entries 0, 2, 5 and 6 are overwritten as the player changes each wall; entries 1, 3 and
		// 4 are never written.
		sideImages = new String[] { 
				"north.jpg",
				"north_open.jpg",
				"west.jpg",
				"west_pencil.jpg",
				"west_pencil_not.jpg",
				"south.jpg",
				"east.jpg"
		};

		//0 - north
		//1 - north open
		//2 - west
		//3 - west_pencil
		//4 - west pencil NOT
		//5 - south
		//6 - east
		leftDirections = new int[] {
				2,
				1,
				5,
				5,
				5,
				6,
				0
		};

		// From west (2) a right turn leads to north (0), and from either table close-up (3 or 4)
		// it also leads north.
		rightDirections = new int[] {
				6,
				1,
				0,
				0,
				0,
				2,
				5 
		};

		// The table close-ups 3 and 4 back out to the west wall 2, and view 1 maps to itself in
		// all three tables, so once open it cannot be left by turning.
		backDirections = new int[] {
				5,
				1,
				6,
				2,
				2,
				0,
				2 
		};
		
		
		// The last two arguments are the view a button answers on and the view it shows when
		// tapped; the exit button answers and shows only on view 1.
		nextLevelButton = new UnseenButton(176, 239, 122, 247, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		setBombButton= new UnseenButton(165, 249, 130, 260, getDepth(), 0, 0);
		// Same rectangle as setBombButton but built at side -1, which no view index matches, so it
		// stays inert until the bomb is placed; useBombButton likewise waits for the umbrella.
		useUmbrellaButton= new UnseenButton(165, 249, 130, 260, getDepth(), -1, 0);
		useBombButton= new UnseenButton(31, 431, 82, 125, getDepth(), -1, 0);
		
		takeCableButton= new UnseenButton(153, 466, 58, 43, getDepth(), 2, 2);
		takeUmbrellaButton= new UnseenButton(349, 398, 51, 112, getDepth(), 2, 2);
		// Opens table close-up 3 from the west wall; once the pen is taken its target becomes 4.
		showTableButton = new UnseenButton(146, 365, 160, 65, getDepth(), 2, 3);
		takePenButton= new UnseenButton(184, 305, 91, 120, getDepth(), 3, 4);
		takeVodkaButton= new UnseenButton(305, 310, 43, 91, getDepth(), 5, 5);
		takeStrawButton= new UnseenButton(201, 455, 116, 96, getDepth(), 5, 5);
		takeWatchButton= new UnseenButton(250, 200, 77, 105, getDepth(), 6, 6);
		takeChairButton = new UnseenButton(162, 385, 254, 145, getDepth(), 6, 6);

		buttons = new ArrayList<UnseenButton>() {

			{
				add(nextLevelButton);
				add(setBombButton);
				add(useBombButton);
				add(useUmbrellaButton);
				add(showTableButton);
				add(takeCableButton);
				add(takeChairButton);
				add(takePenButton);
				add(takeStrawButton);
				add(takeUmbrellaButton);
				add(takeVodkaButton);
				add(takeWatchButton);
				
			}
		};

		// Each button is both drawn in and made touchable on the main scene.
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}

		super.initRoom();

	}

	/**
	 * Returns false only when the inventory zoom is open; every press this room handles returns
	 * true, and unmatched presses or non-down events go to the base class.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent,
			Scene.ITouchArea touchArea, float touchAreaLocalX,
			float touchAreaLocalY) {
		boolean result = true;

		if (touchEvent.isActionDown()) {

			// The inventory handles each press first; while its zoom is open nothing in the room
			// reacts.
			mainScene.getInventory().processItemClick(touchArea);

			if (mainScene.getInventory().isZoomActive()) {
				return false;
			}
			
			// Turn arrows index the direction tables with the current view, e.g. back from the
			// south wall 5 shows view 0.
			if (turnBackButton.equals(touchArea)) {
				showSide(backDirections[currentViewIndex]);
				return result;
			}

			if (turnLeftButton.equals(touchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return result;
			}

			if (turnRightButton.equals(touchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return result;
			}

			// process custom buttons
			for (UnseenButton button : buttons) {
				// Only a button whose side index equals the current view reacts, which is how -1
				// keeps spent or not-yet-ready buttons inert.
				if (button.equals(touchArea)
						&& button.getMySideIndex() == currentViewIndex) {

					if (button.equals(nextLevelButton)) {
						
						Constants.mainActivity.showExitDialog(1986);
						isLevelComplete = true;
						return result;

					} else if (button.equals(takeVodkaButton)) {
						
						//replace vodka with no vodka
						if (sideImages[button.getMySideIndex()]==newSouth){
							// Vodka first turns south.jpg into newSouth1, then the straw sees
							// newSouth1 and writes newSouth2; the other order passes through
							// newSouth instead.
							sideImages[button.getMySideIndex()] = newSouth2;
						} else {
							sideImages[button.getMySideIndex()] = newSouth1;
						}

						showSide(button.getViewSideIndex());
						// Parking the button at -1 lets the vodka be taken only once.
						takeVodkaButton.setMySideIndex(-1);

						mainScene.getInventory().addItem(vodka);
						return result;

					} else if (button.equals(takeStrawButton)) {
						
						//replace straw with no straw
						if (sideImages[button.getMySideIndex()]==newSouth1){
							sideImages[button.getMySideIndex()] = newSouth2;
						} else {
							sideImages[button.getMySideIndex()] = newSouth;
						}

						

						showSide(button.getViewSideIndex());
						takeStrawButton.setMySideIndex(-1);

						mainScene.getInventory().addItem(straw);
						return result;
					} else if (button.equals(takeChairButton)) {
						
						//replace chair with no chair
						if (sideImages[button.getMySideIndex()]==newEast1){
							// Chair then watch goes east.jpg to newEast to newEast2; watch then
							// chair passes through newEast1 instead.
							sideImages[button.getMySideIndex()] = newEast2;
						} else {
							sideImages[button.getMySideIndex()] = newEast;
						}

						

						showSide(button.getViewSideIndex());
						takeChairButton.setMySideIndex(-1);

						mainScene.getInventory().addItem(chair);
						return result;
					} else if (button.equals(takeWatchButton)) {
						
						//replace watch with no watch
						if (sideImages[button.getMySideIndex()]==newEast){
							sideImages[button.getMySideIndex()] = newEast2;
						} else {
							sideImages[button.getMySideIndex()] = newEast1;
						}

						

						showSide(button.getViewSideIndex());
						takeWatchButton.setMySideIndex(-1);

						mainScene.getInventory().addItem(watch);

						return result;
					} else if (button.equals(takeUmbrellaButton)) {
						
						// sideImages is left as is and no view is redrawn for the umbrella.
						mainScene.getInventory().addItem(umbrella);
						
						takeUmbrellaButton.setMySideIndex(-1);
						return result;
					} else if (button.equals(takeCableButton)) {
						
						// Overwrites the west wall whatever it showed; the pen lives on the
						// separate views 3 and 4, so taking it first loses nothing here.
						sideImages[button.getMySideIndex()] = newWest;

						showSide(button.getViewSideIndex());
						
						mainScene.getInventory().addItem(cable);

						
						
						takeCableButton.setMySideIndex(-1);
						return result;
					}else if (button.equals(takePenButton)) {
						
						// Later taps on the table open view 4, the close-up without the pen,
						// instead of 3.
						showTableButton.setViewSideIndex(button.getViewSideIndex());
						
						mainScene.getInventory().addItem(pen);

						showSide(button.getViewSideIndex());

						takePenButton.setMySideIndex(-1);
						
						return result;
					} else if (button.equals(setBombButton)){
						
						// Any other selected item, or none, leaves the wall unchanged but still
						// consumes the press.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.FULL_BOMB_PEN_40){
							
							//place the bomb
							sideImages[button.getMySideIndex()] = newNorth;
							
							// Hands the north spot to the umbrella button before this one is
							// parked at -1, so from now on the shared rectangle answers as
							// useUmbrellaButton.
							useUmbrellaButton.setMySideIndex(button.getMySideIndex());
							
							showSide(button.getMySideIndex());
							setBombButton.setMySideIndex(-1);
							
							mainScene.getInventory().removeSelectedItem();
							
						}
						return result;
					} else if (button.equals(useUmbrellaButton)){
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.UMBRELLA_40){
							
							//place the umbrella over the bomb
							sideImages[button.getMySideIndex()] = newNorth1;
							
							// Arms the detonation area on the north wall; only now can
							// useBombButton match.
							useBombButton.setMySideIndex(button.getMySideIndex());
							
							showSide(button.getMySideIndex());
							useUmbrellaButton.setMySideIndex(-1);
							
							mainScene.getInventory().removeSelectedItem();
							
						}
						return result;
					} else if (button.equals(useBombButton)){
						
						//show exit
						showSide(OPEN_VIEW_INDEX);
						// No selected item is checked here; hiding the arrows goes with the
						// direction tables already keeping view 1 fixed.
						hideArrows();
						return result;
						
					} else {

						// Only showTableButton lacks its own branch, so this shows the table
						// close-up, 3 or 4 depending on whether the pen was taken.
						showSide(button.getViewSideIndex());
						return result;
					}
				}

			}

			// process standard buttons

			result = super.onAreaTouched(touchEvent, touchArea,
					touchAreaLocalX, touchAreaLocalY);

		} else {
			// Moves and releases go straight to the base class.
			result = super.onAreaTouched(touchEvent, touchArea,
					touchAreaLocalX, touchAreaLocalY);
		}

		return result;
	}

}
