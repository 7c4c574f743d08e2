/*
 * Builds and runs one escape-room stage with ten static views, indexed 0 to 9, and the turn arrows
 * pick the next view from three parallel direction arrays indexed by the current view.
 * onAreaTouched checks a touch against the inventory, navigation, a sliding panel, a keypad, four
 * switches and a list of invisible hotspots, in that order. Progress lives in shared fields:
 * replacing entries of sideImages changes how a view looks, and setting a hotspot's side index to
 * -1 means no view matches it again. The chain runs screw to curtain, curtain on the raised panel,
 * switches to green light, then keypad to open door and next level.
 */
package com.solvetro.rooms.scenes.stages;

import android.graphics.PointF;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.MiksherButton;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class Room32 extends TopRoom {
	
	private MiksherButton miksher1, miksher2, miksher3, miksher4;
	private ArrayList<MiksherButton> mikshers;
	private UnseenButton nextLevelButton, showTableButton, takePillsButton, takeScrewButton, showMiksherButton, useScrewButton, useCurtainButton, showPadButton, showPaperButton, takePillsButton2;
	private ArrayList<UnseenButton> pads;
	private StageSprite panel;
	private Item screw, curtain, pills;
	
	/**
	 * View indices are positions in sideImages and the direction arrays. MIKSHER_VIEW_INDEX
	 * becomes -1 once the switches are solved, so the switch check stops running and
	 * viewIndexChanged hides the switches on every view.
	 */
	private int PAD_VIEW_INDEX = 2;
	private int OPEN_VIEW_INDEX = 1;
	private int MIKSHER_VIEW_INDEX = 9;
	private int EAST_VIEW_INDEX = 8;
	
	
	/**
	 * Boxed Booleans: initRoom must set them before any touch, or unboxing null would throw.
	 */
	private Boolean  isPanelMoving, isPanelOnTop, isGreenLight;
	private String clickedData, code, miksherCode, newWest, newSouth, newEast, newEast1;
	/**
	 * The panel rests at the bottom y and is raised to the top y while it animates.
	 */
	private float panelTopY = StagePosition.applyV(87);
	private float panelBottomY = StagePosition.applyV(281);
	
	public Room32(GameScene mainScene) {
		super(mainScene);
	}

	@Override
	protected void initRoom() {
		screw = new Item(ItemKeys.SCREW_32, ItemKeys.NONE, getSmallSimpleTexture("items/Screw.png"), getSimpleTexture("items/Screw_big.jpg"), null);
		curtain = new Item(ItemKeys.CURTAIN_32, ItemKeys.NONE, getSmallSimpleTexture("items/Curtain.png"), getSimpleTexture("items/Curtain_Big.jpg"), null);
		pills = new Item(ItemKeys.PILLS_32, ItemKeys.NONE, getSmallSimpleTexture("items/Pills.png"), getSimpleTexture("items/Pills_big.jpg"), null);
		
		isLevelComplete = false;	
		currentViewIndex = 0;
		isPanelMoving = false;
		isPanelOnTop = false;
		isGreenLight = false;
		clickedData = "";
		// code is searched for as a substring of every key pressed so far, so earlier wrong digits
		// do not matter. For example, 4,1,2,3,4 gives "41234", which contains "1234", but a "-"
		// key pressed midway breaks the run. miksherCode is compared with the switches' position
		// indices in list order.
		code = "1234";
		miksherCode = "3201";
		newWest = "West_Curtain_Gone.jpg";
		newSouth = "South_Curtain_Out.jpg";
		newEast = "East_Up.jpg";
		newEast1 = "East_Green.jpg";
		
		// The panel's user data records whether it may still appear on the east view, and
		// viewIndexChanged reads it.
		panel = new StageSprite(StagePosition.applyH(147), StagePosition.applyV(281), StagePosition.applyH(195), StagePosition.applyV(177), getTexture256("East_panel.jpg"), getDepth());
		
		TextureRegion miksherTexture = getSmallSimpleTexture("items/Miksher_Button.png");
		
		miksher1 = new MiksherButton(102, 254, 42, 33, miksherTexture.deepCopy(), 0, getDepth());
		miksher2 = new MiksherButton(167, 254, 42, 33, miksherTexture.deepCopy(), 0, getDepth());
		miksher3 = new MiksherButton(231, 254, 42, 33, miksherTexture.deepCopy(), 0, getDepth());
		miksher4 = new MiksherButton(285, 254, 42, 33, miksherTexture.deepCopy(), 0, getDepth());
		
		mikshers = new ArrayList<MiksherButton>() {{
			add(miksher1);
			add(miksher2);
			add(miksher3);
			add(miksher4);
		}};
		
		// North is 0 to 2, west 3 to 5, south 6 to 7 and east 8 to 9. The arrays below give the
		// target of left, right and back turns for each index: for example, backDirections[4] is
		// 3, so backing out of the table view returns to west.
		sideImages = new String[] {"North.jpg", "North_Open.jpg", "north_Pad.jpg",                                						
							  "West.jpg", "west_Table.jpg", "west_Table_Screw_Gone.jpg",
							  "South.jpg", "south_Paper.jpg",			    
							  "East.jpg", "east_Miksher.jpg"};
		
		leftDirections = new int[]{3, 1, 3,                                //north 
				6, 6 , 6,                                  //west
				8, 8,                                      //south
				0, 0};                                      //east
		
		rightDirections = new int[]{8, 1, 8,                                //north 
				0, 0 , 0,                                  // west
				3, 3,                                      //south
				6, 6};                                      //east
		
		backDirections = new int[]{6, 1, 0,             //north
                    8, 3 , 3,             //west
                    0, 6,             //south
                    3, 8};         //east
		
		// The last two numbers are the view on which the hotspot reacts and the view it shows;
		// showTableButton reacts on west (3) and shows the table (4). showMiksherButton starts at
		// -1, so it stays inactive until the curtain is used.
		nextLevelButton = new UnseenButton(194, 255, 90, 248, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		showTableButton = new UnseenButton(59, 380, 124, 78, getDepth(), 3, 4);
		takePillsButton = new UnseenButton(99, 185, 75, 72, getDepth(), 4, 4);
		takePillsButton2 = new UnseenButton(99, 185, 75, 72, getDepth(), 5, 5);
		// Taking the screw moves from table view 4 to the screw-gone view 5.
		takeScrewButton = new UnseenButton(366, 325, 74, 93, getDepth(), 4, 5);
		showPadButton = new UnseenButton(204, 285, 68, 76, getDepth(), 0, PAD_VIEW_INDEX);
		useScrewButton = new UnseenButton(4, 58, 470, 50, getDepth(), 6, 6);
		showPaperButton = new UnseenButton(88, 521, 87, 75, getDepth(), 6, 7);
		useCurtainButton = new UnseenButton(146, 284, 197, 206, getDepth(), EAST_VIEW_INDEX, EAST_VIEW_INDEX);
		showMiksherButton = new UnseenButton(208, 327, 71, 60, getDepth(), -1, 9);
		buttons = new ArrayList<UnseenButton>(){{
			add(nextLevelButton);
			add(showTableButton);
			add(showMiksherButton);
			add(showPadButton);
			add(showPaperButton);
			add(takePillsButton);
			add(takeScrewButton);
			add(takePillsButton2);
			add(useCurtainButton);
			add(useScrewButton);
		}};
		
		// Each keypad hotspot carries the string appended to clickedData when pressed; only four
		// keys carry digits.
		pads = new ArrayList<UnseenButton>(){{
			add(new UnseenButton(90, 143, 93, 84, getDepth(), "1"));
			add(new UnseenButton(195, 143, 93, 84, getDepth(), "-"));
			add(new UnseenButton(297, 143, 93, 84, getDepth(), "-"));
			add(new UnseenButton(90, 254, 93, 84, getDepth(), "-"));
			add(new UnseenButton(195, 254, 93, 84, getDepth(), "4"));
			add(new UnseenButton(297, 254, 93, 84, getDepth(), "2"));
			add(new UnseenButton(90, 361, 93, 84, getDepth(), "-"));
			add(new UnseenButton(195, 361, 93, 84, getDepth(), "-"));
			add(new UnseenButton(297, 361, 93, 84, getDepth(), "3"));
		}};
		
		for (UnseenButton ub : buttons){
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for (UnseenButton pad : pads){
			mainScene.attachChild(pad);
			mainScene.registerTouchArea(pad);
		}
		
		// Four scaled heights shared by all four switches.
		final ArrayList<PointF> positions = new ArrayList<PointF>() {{
			add(new PointF(0,StagePosition.applyV(254)));
			add(new PointF(0,StagePosition.applyV(277)));
			add(new PointF(0,StagePosition.applyV(300)));
			add(new PointF(0,StagePosition.applyV(322)));
		}};
		
		for (MiksherButton mb : mikshers){
			mb.setPositions(positions);			
			mainScene.attachChild(mb);	
			mainScene.registerTouchArea(mb);
		}
		
		
		
		// Hidden until viewIndexChanged shows it on the east view; user data true means it is
		// still available.
		panel.setVisible(false);
		panel.setUserData(true);
		mainScene.attachChild(panel);
		mainScene.registerTouchArea(panel);
		
		super.initRoom();
	}
	
	/**
	 * Re-syncs overlays after each view change: the panel shows only on the east view and only
	 * while its user data is true, and the switches only on the switch view.
	 */
	@Override protected void viewIndexChanged() {
		super.viewIndexChanged();
		if (currentViewIndex == EAST_VIEW_INDEX){
			panel.setVisible((Boolean)panel.getUserData());
		} else {
			panel.setVisible(false);
		}
		for (MiksherButton mb : mikshers){
			mb.setVisible(currentViewIndex == MIKSHER_VIEW_INDEX);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (sceneTouchEvent.isActionDown())
		{
			// The inventory gets the touch first, and while its zoom is open the room ignores the
			// touch.
			mainScene.getInventory().processItemClick(pTouchArea);
			if (mainScene.getInventory().isZoomActive()){
				return false;
			}
			
			if (turnBackButton.equals(pTouchArea)){
				showSide(backDirections[currentViewIndex]);
				return true;
			}
			
			if (turnLeftButton.equals(pTouchArea)){
				showSide(leftDirections[currentViewIndex]);
				return true;
			}
			
			if (turnRightButton.equals(pTouchArea)){
				showSide(rightDirections[currentViewIndex]);
				return true;
			}
			
			
			// slide the panel up, hold it on top for a moment, then slide it back down
			if (panel.isVisible() && panel.equals(pTouchArea) && !isPanelMoving){
				// isPanelMoving blocks further taps until the downward move finishes and clears
				// it.
				isPanelMoving = true;
				MoveYModifier move = new MoveYModifier(0.4f, panelBottomY, panelTopY);
				
				// The delay's listener marks the 0.3 s pause at the top as isPanelOnTop, which is
				// the only window in which the curtain can be used.
				DelayModifier delay = new DelayModifier(0.3f, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) 
					{
						 isPanelOnTop = true;
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) 
					{
						isPanelOnTop = false;
						
					}
				});
				
				panel.registerEntityModifier(new SequenceEntityModifier(move, delay, new MoveYModifier(0.4f, panelTopY, panelBottomY, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) 
					{
						 
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) 
					{
						isPanelMoving = false;
					}
				})));
				
			}
			
			// Keypad presses count only after the switches have turned the light green.
			if (currentViewIndex == PAD_VIEW_INDEX && pads.contains(pTouchArea) && isGreenLight){
				for (UnseenButton pad : pads){
					if (pad.equals(pTouchArea)){
						clickedData += pad.getData();
						SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
						break;
					}
				}
				
				// clickedData is not cleared on success; showing the open view takes the player
				// away from the keypad.
				if (clickedData.contains(code)){
					
					showSide(OPEN_VIEW_INDEX);
					hideArrows();
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
				}
				
			}
			
			if (currentViewIndex == MIKSHER_VIEW_INDEX)
			{
				for (MiksherButton mb : mikshers){
					if (mb.equals(pTouchArea)){
						mb.moveMiksher();
						break;
					}
				}
				
				// The position index of each switch is concatenated in list order; switches at 3,
				// 2, 0 and 1 give "3201", which matches miksherCode.
				String miksherData = "";
				
				for (int i = 0; i < mikshers.size(); i++) {
					miksherData += Integer.toString(mikshers.get(i).getPosIndex());
				}
				
				
				if (miksherData.equals(miksherCode))
				{
					// Solved: the east view shows the green image, and both the switch view and
					// its hotspot are switched off.
					sideImages[EAST_VIEW_INDEX] = newEast1;
					showSide(EAST_VIEW_INDEX);
					MIKSHER_VIEW_INDEX = -1;
					showMiksherButton.setMySideIndex(-1);
					isGreenLight = true;
				}
			}
			
			
			// Only a hotspot registered for the current view acts, and each handled case returns
			// true, so the base class sees only touches no branch consumed.
			for (UnseenButton button : buttons){
				if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex){
					if (button.equals(nextLevelButton)){
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else if (button.equals(useCurtainButton)){
						// The curtain works only with the curtain selected while the panel is held
						// at the top on the east view; otherwise the touch returns false without
						// reaching the base class.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CURTAIN_32 && isPanelOnTop && panel.isVisible()){
							sideImages[EAST_VIEW_INDEX] = newEast;
							showSide(button.getViewSideIndex());
							panel.setVisible(false);
							panel.setUserData(false);
							// Using the curtain makes the switch-view hotspot active on the east
							// view and retires the curtain hotspot.
							showMiksherButton.setMySideIndex(EAST_VIEW_INDEX);
							useCurtainButton.setMySideIndex(-1);
							mainScene.getInventory().removeSelectedItem();
							
						} else {
							return false;
						}
						
						
					} else if (button.equals(takeScrewButton)){
						mainScene.getInventory().addItem(screw);
						// From now on the table hotspot leads to the image without the screw.
						showTableButton.setViewSideIndex(button.getViewSideIndex());
						showSide(button.getViewSideIndex());
					} else if (button.equals(useScrewButton)){
						// The screw is traded for the curtain, and the south and west images
						// change to match.
						if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.SCREW_32){
							mainScene.getInventory().removeSelectedItem();
							mainScene.getInventory().addItem(curtain);
							sideImages[6] = newSouth;
							sideImages[3] = newWest;
							showSide(button.getViewSideIndex());
							useScrewButton.setMySideIndex(-1);
						}
					} else if (button.equals(takePillsButton) || button.equals(takePillsButton2)){
						// Either pills hotspot disables both, so the pills are added only once.
						mainScene.getInventory().addItem(pills);
						takePillsButton.setMySideIndex(-1);
						takePillsButton2.setMySideIndex(-1);
					} else {
						showSide(button.getViewSideIndex());
					}
					return true;
				}
			}
		}
		
		// Touches no branch consumed, including non-press events, go to the base room.
		return super.onAreaTouched(sceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
