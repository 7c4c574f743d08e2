/*
 * Sets up one puzzle room: a set of combinable colour and liquid items, seven view images with
 * turn tables, and invisible touch buttons placed on those views. On each touch-down, the
 * inventory gets the touch first, and an active zoom blocks everything else. The turn arrows then
 * move through the tables, indexed by currentViewIndex. A button acts only while its own side
 * index equals the current view. Filling the empty bottle at a plug gives a colour, the acid opens
 * the door, and the open-door view ends the level.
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

public class Room28 extends TopRoom
{
	private UnseenButton nextLevelButton;
	private UnseenButton useDoorButton;
	private UnseenButton showSinkButton;
	private UnseenButton useBluePlugButton;
	private UnseenButton useRedPlugButton;
	private UnseenButton useYellowPlugButton;
	private UnseenButton garbageButton;
	private UnseenButton showBottleButton;
	private UnseenButton takeBottleButton;
	private Item acid;
	private Item white;
	private Item black;
	private Item violet;
	private Item babyBlue;
	private Item brown;
	private Item emptyBottle;
	private Item haki;
	private Item orange;
	private Item green;
	private Item rose;
	private Item salad;
	private Item blue;
	private Item red;
	private Item yellow;

	
	public Room28(GameScene mainScene)
	{
		super(mainScene);
	}


	@Override
	protected void initRoom()
	{
		// Items are built in dependency order because later items take earlier ones as constructor
		// arguments, such as white taking acid and green taking babyBlue, orange and haki. Moving
		// a line above the item it refers to would pass a still-null field.
		acid=new Item(ItemKeys.ACID, ItemKeys.NONE, getSmallSimpleTexture("items/Acid.png"), getSimpleTexture("items/Acid_Big.jpg"), null);
		acid.setMultiCombine(true);
		white=new Item(ItemKeys.WHITE, ItemKeys.BLACK, getSmallSimpleTexture("items/White.png"), getSimpleTexture("items/WhiteBig.jpg"),acid);
		white.setMultiCombine(true);
		// For items with several partners, the int array and the Item array are given with the
		// same length and in matching order. Keep them aligned when adding a combination.
		black=new Item(ItemKeys.BLACK, new int[]{ItemKeys.VIOLET, ItemKeys.WHITE}, getSmallSimpleTexture("items/Black.png"), getSimpleTexture("items/Black_Big.jpg"),new Item[]{white,acid});
		black.setMultiCombine(true);
		violet=new Item(ItemKeys.VIOLET, new int[]{ItemKeys.BABYBLUE, ItemKeys.BLACK}, getSmallSimpleTexture("items/Violett.png"), getSimpleTexture("items/Violett_Big.jpg"),new Item[]{black,white});
		violet.setMultiCombine(true);
		babyBlue=new Item(ItemKeys.BABYBLUE, new int[]{ItemKeys.RED, ItemKeys.VIOLET}, getSmallSimpleTexture("items/Baby_Blue.png"), getSimpleTexture("items/Baby_Blue_Big.jpg"),new Item[]{violet,black});
		babyBlue.setMultiCombine(true);
		brown=new Item(ItemKeys.BROWN, ItemKeys.NONE, getSmallSimpleTexture("items/Brown.png"), getSimpleTexture("items/Brown_Big.jpg"),null);
		brown.setMultiCombine(true);
		emptyBottle=new Item(ItemKeys.EMPTY_BOTTLE, ItemKeys.NONE, getSmallSimpleTexture("items/Empty.png"), getSimpleTexture("items/Empty_Big.jpg"),null);
		emptyBottle.setMultiCombine(true);
		haki=new Item(ItemKeys.HAKI, ItemKeys.NONE, getSmallSimpleTexture("items/Haki.png"), getSimpleTexture("items/Haki_Big.jpg"),null);
		haki.setMultiCombine(true);
		orange=new Item(ItemKeys.ORANGE, ItemKeys.NONE, getSmallSimpleTexture("items/Orange.png"), getSimpleTexture("items/Orange_big.jpg"),null);
		orange.setMultiCombine(true);
		green=new Item(ItemKeys.GREEN, new int[]{ItemKeys.YELLOW,ItemKeys.BLUE,ItemKeys.RED}, getSmallSimpleTexture("items/Green.png"), getSimpleTexture("items/Green_Big.jpg"),new Item[]{babyBlue,orange,haki});
		green.setMultiCombine(true);
		rose=new Item(ItemKeys.ROSE, ItemKeys.NONE, getSmallSimpleTexture("items/Rose.png"), getSimpleTexture("items/Rose_Big.jpg"),null);
		rose.setMultiCombine(true);
		salad=new Item(ItemKeys.SALAD, ItemKeys.NONE, getSmallSimpleTexture("items/Salad.png"), getSimpleTexture("items/Salad.jpg"),null);
		salad.setMultiCombine(true);
		blue=new Item(ItemKeys.BLUE, new int[]{ItemKeys.RED,ItemKeys.YELLOW,ItemKeys.GREEN}, getSmallSimpleTexture("items/Blue.png"), getSimpleTexture("items/Blue_Big.jpg"),new Item[]{green,salad,orange});
		blue.setMultiCombine(true);
		red=new Item(ItemKeys.RED, new int[]{ItemKeys.BLUE,ItemKeys.BABYBLUE,ItemKeys.YELLOW,ItemKeys.GREEN}, getSmallSimpleTexture("items/Red.png"), getSimpleTexture("items/Red_Big.jpg"),new Item[]{green,violet,rose,haki});
		red.setMultiCombine(true);
		yellow=new Item(ItemKeys.YELLOW, new int[]{ItemKeys.GREEN, ItemKeys.RED,ItemKeys.BLUE}, getSmallSimpleTexture("items/Yellow.png"), getSimpleTexture("items/Yellow.jpg"),new Item[]{babyBlue,rose,salad});
		yellow.setMultiCombine(true);
		
		
		
		
		// The view indices index sideImages: 0 North, 1 West, 2 sink close-up, 3 South, 4 East, 5
		// table close-up, 6 open door.
		isLevelComplete = false;
		currentViewIndex = 0;
		sideImages = new String[] { "North.jpg","West.jpg",
				"west_Sink.jpg", "South.jpg", "East.jpg", "East_Table.jpg","north_door_open.jpg"};
		
		// Each table maps the current view index to the next view. For example, from North (0)
		// left goes to West (1), right goes to East (4), and back goes to South (3). From the sink
		// close-up (2) left gives South (3) and back returns to West (1). Index 6, the open door,
		// maps to itself in all three tables, so the arrows cannot leave it.
		leftDirections = new int[] { 1, 3, 3, 4, 0, 0,6  };
		rightDirections = new int[] { 4, 0, 0, 1, 3, 3,6  };
		backDirections = new int[] { 3, 4, 1, 0, 1, 4,6 };
		// The last two arguments are the view a button sits on and the view it leads to. For
		// example, showSinkButton sits on West (1) and leads to the sink close-up (2). The plug
		// and garbage buttons use 2 for both, so they act inside the sink view without moving.
		nextLevelButton = new UnseenButton(180, 241, 107, 270,getDepth(),6,6);
		useDoorButton = new UnseenButton(156, 331, 60, 82,getDepth(),0,6);
		showSinkButton = new UnseenButton(233, 308, 113, 128,getDepth(),1,2);
		useRedPlugButton= new UnseenButton(145, 243, 62, 74,getDepth(),2,2);
		useBluePlugButton= new UnseenButton(213, 241, 56, 78,getDepth(),2,2);
		useYellowPlugButton= new UnseenButton(274, 242, 56, 78,getDepth(),2,2);
		garbageButton = new UnseenButton(66, 372, 328, 100,getDepth(),2,2);
		
		showBottleButton = new UnseenButton(126, 350, 136, 83,getDepth(),4,5);
		takeBottleButton = new UnseenButton(151, 258, 223, 147,getDepth(),5,5);

		// Only one button equals the touched area, so list order decides nothing except the scan
		// order in onAreaTouched.
		buttons = new ArrayList<UnseenButton>()
		{

			{
				add(nextLevelButton);
				add(useDoorButton);
				add(useBluePlugButton);
				add(useRedPlugButton);
				add(useYellowPlugButton);
				add(showSinkButton);
				add(showBottleButton);
				add(garbageButton);
				add(takeBottleButton);
				
			}
		};

		// Each button must be both attached and registered as a touch area, or it will never reach
		// onAreaTouched.
		for (UnseenButton ub : buttons)
		{
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		// The base setup runs last, after the images, tables and buttons are all assigned.
		super.initRoom();
		

	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// Only touch-down events are handled here. Moves and releases go straight to the base
		// class.
		if (pSceneTouchEvent.isActionDown())
		{
			mainScene.getInventory().processItemClick(pTouchArea);
			// While an item is zoomed, the touch is swallowed after the inventory has seen it.
			if (mainScene.getInventory().isZoomActive())
				return false;
			if (turnBackButton.equals(pTouchArea))
			{
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			if (turnLeftButton.equals(pTouchArea))
			{
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			if (turnRightButton.equals(pTouchArea))
			{
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			for (UnseenButton button : buttons)
			{
				// Matching the side index stops a button that belongs to one view from firing when
				// the same screen area is touched on another view.
				if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex)
				{
					if (button.equals(nextLevelButton))
					{
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						return true;

					}
					// Each touch on the bottle adds emptyBottle again, without checking the
					// inventory.
					if (button.equals(takeBottleButton))
					{
						mainScene.getInventory().addItem(emptyBottle);
						return true;
					}
					
					if (button.equals(useRedPlugButton))
					{
						// The plug fills only a selected empty bottle, which is swapped for the
						// matching colour item. Any other selection leaves the inventory
						// unchanged, but the touch still counts as handled.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.EMPTY_BOTTLE)
						{
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(red);
						}
						
						return true;
					}
					if (button.equals(useYellowPlugButton))
					{
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.EMPTY_BOTTLE)
						{
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(yellow);
						}
						
						return true;
					}
					if (button.equals(useBluePlugButton))
					{
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.EMPTY_BOTTLE)
						{
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(blue);
						}
						
						return true;
					}
					if (button.equals(garbageButton))
					{
						// Any selected key above -1 is discarded. With no selection the touch only
						// counts as handled.
						if(mainScene.getInventory().getSelectedItemKey()>-1)
						{
							mainScene.getInventory().removeSelectedItem();
						}
						return true;
					}
					if (button.equals(useDoorButton))
					{
						// Only the acid opens the door. The arrows are hidden first, so the
						// open-door view, which has no way out in the turn tables, shows without
						// them.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.ACID)
						{
							hideArrows();
							showSide(button.getViewSideIndex());
							// No view has index -1, so the door button never matches again after
							// it opens.
							useDoorButton.setMySideIndex(-1);
						}
						return true;
					}
					

					// Plain navigation buttons, showSinkButton and showBottleButton, only switch
					// to their target view.
					showSide(button.getViewSideIndex());
					return true;

				}
			}

			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);

		}
		else
		{
			return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}
}
