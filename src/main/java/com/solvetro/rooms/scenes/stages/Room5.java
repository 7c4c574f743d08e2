/*
 * Runs one puzzle room with nine views linked by left, right and back tables, plus invisible
 * hotspots that each react on a single view. Every touch goes through onAreaTouched. The inventory
 * sees it first, then the code handles arrow navigation, the duck gallery on the archery view, the
 * prize, and last the hotspots. Progress is carried in shared fields: the gallery prize gives a
 * hammer, the hammer breaks the west table, the glass found inside goes onto the east picture, and
 * that starts a final run of arrow turns that opens the north door.
 */
package com.solvetro.rooms.scenes.stages;

import android.util.Log;

import com.solvetro.rooms.objects.Duck;
import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Room5 extends TopRoom {
	
	/**
	 * Indices into sideImages: 6 is the broken table, 7 the table with the glass taken out, 3 the
	 * archery view.
	 */
	private int TABLE_BROKEN_INDEX = 6;
	private int TAKE_GLASS_INDEX = 7;
	private int ARCHERY_INDEX = 3;
	
	private Item hammer;
	private Item glass;
	private UnseenButton nextLevelButton;
	private UnseenButton showTableButton;
	private UnseenButton pickGlassButton;
	private UnseenButton showArcheryButton;
	private UnseenButton tableButton;
	private UnseenButton pictureButton;
	private ArrayList<Duck> ducks;
	private TiledTextureRegion duckTexture;
	
	private StageSprite curtain1;
	private StageSprite curtain2;
	private StageSprite prize;
	
	/**
	 * Data of every duck hit so far, appended in shot order and compared against code.
	 */
	private String clickedData = "";
	private String code = "";
	
	private String newEast;
	
	/**
	 * Arrow presses recorded during the final battle ("B" back, "<" left, ">" right), checked
	 * against sideCode on reaching view 0.
	 */
	private String sideClickedData = "";
	private String sideCode = "";
	
	private TextureRegion prizeTexture;
	
	/**
	 * Once true, the prize cannot be shown again and the gallery is not rebuilt.
	 */
	private boolean isPrizeWon;
	
	/**
	 * Turns true only after the glass is used on the east picture; until then arrow presses are
	 * not recorded.
	 */
	private boolean isFinalBattle;

	public Room5(GameScene mainScene) {
		super(mainScene);
	}
	
	@Override
	protected void initRoom() {
		Constants.CURRENT_LEVEL = 4;
		
		hammer = new Item(ItemKeys.HAMMER, ItemKeys.NONE, this.getSmallSimpleTexture("items/hammer.png"), this.getSimpleTexture("items/hammer_big.jpg"),null);
		glass = new Item(ItemKeys.GLASS, ItemKeys.NONE, this.getSmallSimpleTexture("items/glass.png"), this.getSimpleTexture("items/glass_big.jpg"),null);
		duckTexture = this.getTiledSkin("items/duck.png", 0, 0, 6, 1);
		prizeTexture = this.getSimpleTexture("items/present.png");
		
		// Hidden until the gallery is solved, but registered now so it can be collected when
		// shown.
		prize = new StageSprite(StagePosition.applyH(139), StagePosition.applyV(449), StagePosition.applyH(207), StagePosition.applyV(151), prizeTexture, getDepth());
		prize.setVisible(false);
		isPrizeWon = false;
		isFinalBattle = false;
		clickedData = "";
		// Two Y, four G and five R must be hit consecutively in this order; earlier hits don't
		// matter because only a substring match is needed.
		code = "YYGGGGRRRRR";
		sideClickedData = "";
		
		// Traced through the direction tables from view 0: < to 4 (data "<"), > to 0 (kept as
		// "<>"), > to 8, > to 2, < to 8, < to 0, where the data equals this code.
		sideCode = "<>>><<";
		newEast = "east_cut.jpg";

		sideImages = new String[] {"north.jpg", "north_door_open.jpg",  "south.jpg", "south_archery.jpg", 
				"west.jpg", "west_table.jpg", "west_table_broken.jpg", "west_table_glass_out.jpg", 
				"east.jpg"};
		// For each current view, the view reached by that arrow; e.g. from 2 (south) left goes to
		// 8 (east) and right to 4 (west). View 1, the open door, maps to itself in all three
		// tables.
		leftDirections = new int[] {4,1,8,8,2,2,2,2,0};
		rightDirections = new int[] {8,1,4,4,0,0,0,0,2};
		backDirections = new int[] {2,1,0,2,8,4,4,4,4};
		
		// Judging by their use below, the last two arguments are the view a hotspot lives on and
		// the view it opens; the trailing comments name that view.
		nextLevelButton = new UnseenButton(200, 268, 77, 229, getDepth(), 1, 1); //NORTH_DOOR_OPEN
		showTableButton = new UnseenButton(47, 412, 241, 52, getDepth(), 4, 5); //WEST_TABLE
		tableButton = new UnseenButton(40, 282, 111, 85, getDepth(), 5, TABLE_BROKEN_INDEX); //WEST_TABLE_BROKEN
		pickGlassButton = new UnseenButton(40, 282, 111, 85, getDepth(), TABLE_BROKEN_INDEX, TAKE_GLASS_INDEX); //WEST_TABLE_GLASS_OUT
		pictureButton = new UnseenButton(166, 223, 148, 123, getDepth(), 8, 8); //EAST
		
		showArcheryButton =  new UnseenButton(140, 203, 200, 180, getDepth(), 2, ARCHERY_INDEX);//SOUTH
		
		buttons = new ArrayList<UnseenButton>() {{
			add(showArcheryButton);
			add(showTableButton);
			add(pickGlassButton);
			add(tableButton);
			add(pictureButton);
			add(nextLevelButton);
		}};
		
		// Attaching and registering lets these hotspots' touches reach onAreaTouched.
		for (UnseenButton unseenButton : buttons) {
			mainScene.attachChild(unseenButton);
			mainScene.registerTouchArea(unseenButton);
		}
		
		mainScene.attachChild(prize);
		mainScene.registerTouchArea(prize);
		
		super.initRoom();
	}
	
	private void initArchery() {
		
		ducks = new ArrayList<Duck>() {{
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 2, true, "Y", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, true, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, true, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, true, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, true, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, true, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, true, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 2, true, "Y", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, true, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, true, "G", getDepth()));
			
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, false, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 2, false, "Y", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, false, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, false, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, false, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, false, "R", getDepth()));
			
			
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, false, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 0, false, "G", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 1, false, "R", getDepth()));
			add(new Duck(0, 0, 40, 40, duckTexture.deepCopy(), 2, false, "Y", getDepth()));
		}};
			
		// Twenty ducks form two halves of ten. The seed restarts at zero for the second half, so
		// duck i and duck i+10 get the same value; e.g. i=13 gives seed 3 and 4.5.
		int arrayDivider = ducks.size()/2; 
		for (int i = 0; i < ducks.size(); i++) {
			this.mainScene.attachChild(ducks.get(i));
			this.mainScene.registerTouchArea(ducks.get(i));
			
			int seed = i;
			if(i>= arrayDivider){
				seed = seed - arrayDivider;
			}
			ducks.get(i).goDuck((float) (seed*1.5));
		}
		
		// The curtains are attached after the ducks, so they are drawn over them.
		curtain1 = new StageSprite(StagePosition.applyH(103), StagePosition.applyV(143), StagePosition.applyH(47), StagePosition.applyV(295), getSimpleTexture("items/curtain.png").deepCopy(), getDepth());
		curtain2 = new StageSprite(StagePosition.applyH(331), StagePosition.applyV(143), StagePosition.applyH(47), StagePosition.applyV(295), getSimpleTexture("items/curtain.png").deepCopy(), getDepth());
		
		mainScene.attachChild(curtain1);
		mainScene.attachChild(curtain2);
	}
	
	private void hideArchery() {
		
		// curtain1 is set only by initArchery, so null means no gallery was ever built and there
		// is nothing to remove.
		if(curtain1 != null){
		
			for (Duck duck : ducks) {
				this.mainScene.detachChild(duck);
				this.mainScene.unregisterTouchArea(duck);
			}
			
			// After clearing, repeated calls find no ducks to detach.
			ducks.clear();
	
			// Skips detaching when a previous call already removed the curtains.
			if (curtain1.getParent() != null) {
				mainScene.detachChild(curtain1);
				mainScene.detachChild(curtain2);
			}
			
		}
		
	}
		
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only press-down events are handled here; all others go straight to the superclass.
		if(pSceneTouchEvent.isActionDown()){
			
			mainScene.getInventory().processItemClick(pTouchArea);
			// While the inventory zoom is open the touch stops here and no room logic runs.
			if(mainScene.getInventory().isZoomActive()){
				return false;
			}
			
			// While the prize is shown, the arrow branch is skipped, so the view does not change
			// until the prize is taken.
			if(prize.isVisible()){
			
			}else{
				if (turnBackButton.equals(pTouchArea)) {
					// Leaving the gallery view removes its ducks and curtains.
					if(currentViewIndex == ARCHERY_INDEX){
						hideArchery();
					}	
					showSide(backDirections[currentViewIndex]);
					
					// The check runs after the move. "B" never occurs in sideCode, so a back press
					// spoils the current run, and reaching view 0 with anything but "<" or "<>"
					// clears the record.
					if(isFinalBattle){
						sideClickedData += "B";
						if(currentViewIndex == 0){
							if(sideClickedData.length() == 1 && sideClickedData.equals("<")){
								//GOOD	
							}else if(sideClickedData.length() == 2 && sideClickedData.equals("<>")){
								//GOOD
							}else{
								sideClickedData = "";
							}
						}
					}
					
					return true;
				} else if (turnLeftButton.equals(pTouchArea)) {
					if(currentViewIndex == ARCHERY_INDEX){
						hideArchery();
					}	
					showSide(leftDirections[currentViewIndex]);
					
					if(isFinalBattle){
						sideClickedData += "<";
						// Arriving at view 0 by a left press with only "<" or "<>" recorded cannot
						// complete the code, so the record restarts.
						if(currentViewIndex == 0){
							if(sideClickedData.length() == 1 && sideClickedData.equals("<")){
								sideClickedData = "";	
							}else if(sideClickedData.length() == 2 && sideClickedData.equals("<>")){
								sideClickedData = "";
							}else{
								// Completing the sequence shows view 1 with the door open and
								// removes the arrows.
								if(sideClickedData.contains(sideCode)){
									showSide(1);
									hideArrows();
									SoundsEnum.playSound(SoundsEnum.SUCCESS);
								}else{
									sideClickedData = "";
								}
							}
						}
					}	
					
					return true;
				} else if (turnRightButton.equals(pTouchArea)) {
					if(currentViewIndex == ARCHERY_INDEX){
						hideArchery();
					}	
					showSide(rightDirections[currentViewIndex]);
					
					if(isFinalBattle){
						sideClickedData += ">";
						if(currentViewIndex == 0){
							Log.i(TAG, "SIDE DATA = " + sideClickedData);
							if(sideClickedData.length() == 1 && sideClickedData.equals("<")){
								//GOOD
							}else if(sideClickedData.length() == 2 && sideClickedData.equals("<>")){
								//GOOD
							}else{
								sideClickedData = "";
							}
						}
					}
					
					return true;
				}
			}
			
			// On the gallery view each touched duck is killed and its data appended.
			if(currentViewIndex == ARCHERY_INDEX){
				
				for (Duck duck : ducks) {
					if(duck.equals(pTouchArea)){
						duck.youDead();
						clickedData += duck.getDuckData();
						SoundsEnum.playSound(SoundsEnum.ARROW_SHOT);
					}
				}
				
				// clickedData is never cleared here, so isPrizeWon keeps a later match from
				// showing the prize again.
				if(clickedData.contains(code) && !isPrizeWon){
					isPrizeWon = true;
					prize.setVisible(true);
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
					return true;
				}
			}
			
			// Taking the visible prize gives the hammer and hides it.
			if(prize.equals(pTouchArea)){
				if(prize.isVisible()){
					isPrizeWon = true;
					
					mainScene.getInventory().addItem(hammer);
					
					prize.setVisible(false);
					return true;
				}
			}
			
			for (UnseenButton button : buttons) {
				// A hotspot acts only on its own view, so tableButton and pickGlassButton, which
				// share one rectangle, never fire together.
				if(button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex){
					
					if(button.equals(nextLevelButton)){
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}else if(button.equals(tableButton)){
						// Without the hammer selected nothing happens, but the touch is still
						// consumed.
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER){
							
							showSide(tableButton.getViewSideIndex()); //WEST_TABLE_BROKEN
							// From now on the west table hotspot opens the broken table directly.
							showTableButton.setViewSideIndex(TABLE_BROKEN_INDEX);
							
							mainScene.getInventory().removeSelectedItem();
							
							SoundsEnum.playSound(SoundsEnum.GLASS_BREAK);
						}
					}else if(button.equals(showArcheryButton)){
						showSide(showArcheryButton.getViewSideIndex()); // SOUTH_ARCHERY
						if(!isPrizeWon){
							// The gallery is rebuilt on each entry until the prize is won.
							initArchery();
						}
					}else if(button.equals(pictureButton)){
						if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.GLASS){
							
							// The image is swapped before showSide so the east view shows the cut
							// picture.
							sideImages[8] = newEast;
							
							
							showSide(pictureButton.getViewSideIndex()); // EAST
							// -1 matches no view index, so the picture cannot be used twice.
							pictureButton.setMySideIndex(-1);
							
							mainScene.getInventory().removeSelectedItem();
							
							isFinalBattle = true;
							SoundsEnum.playSound(SoundsEnum.SUCCESS);
						}
					}else{
						showSide(button.getViewSideIndex());

						// showTableButton changes to 7 when the glass is taken, so later visits do
						// not add a second glass.
						if(currentViewIndex == TAKE_GLASS_INDEX && showTableButton.getViewSideIndex() != TAKE_GLASS_INDEX){
							
							showTableButton.setViewSideIndex(TAKE_GLASS_INDEX);
							mainScene.getInventory().addItem(glass);
						}
					}
					
					return true;
				}
			}
		}
		
		// Touches no branch above consumed are passed to TopRoom.
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
