/*
 * Runs a five-view room whose exit is locked behind a pad of twelve colour tiles, shown only on
 * view 4. Each tap on a tile cycles its colour and stores the matching letter as its data. The
 * room then rebuilds a twelve-letter string from all tiles in list order and compares it with
 * code; a match plays the success sound and freezes the pad. After that the hidden door zone on
 * view 0 opens view 1, where the next-level zone ends the room.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.ColorButton;
import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.FloatColor;
import com.solvetro.rooms.utils.ParseColors;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Room38 extends TopRoom {
	private String clickedData;
	private String code;
	private boolean isCodeComplete;
	private ArrayList<FloatColor> colors;
	private ArrayList<ColorButton> rects;
	private UnseenButton openDoorButton;
	private UnseenButton nextLevelButton;
	private String[] values;
	/**
	 * View index of east.jpg, the only view where the tiles are visible and react to taps.
	 */
	private int PAD_VIEW_INDEX = 4;

	public Room38(GameScene main_scene) {
		super(main_scene);
	}

	@Override
	protected void initRoom() {
		isLevelComplete = false;
		currentViewIndex = 0;
		clickedData = "";
		code = "GRRGBYYGBRYB";
		isCodeComplete = false;
		TextureRegion rectTexture = getSmallSimpleTexture("white_square.jpg");
		sideImages = new String[] { 
				"north.jpg", 
				"north_exit.jpg", //1
				"west.jpg",
				"south.jpg",
				"east.jpg"//4
		};
		// From view 0, left goes to 2, right to 4 and back to 3. View 1 maps to itself, so once
		// the exit view opens the arrows lead nowhere else.
		leftDirections = new int[] { 2, 1, 3, 4, 0};
		rightDirections = new int[] { 4, 1, 0, 2, 3};
		backDirections = new int[] {3, 1, 4, 0, 2};
		// Both zones share one rectangle. openDoorButton is live on view 0 and nextLevelButton on
		// view 1, and both open view 1.
		nextLevelButton = new UnseenButton(156, 275, 173, 176, getDepth(), 1, 1);
		openDoorButton = new UnseenButton(156, 275, 173, 176, getDepth(), 0, 1);
		buttons = new ArrayList<UnseenButton>() {
			{
				add(openDoorButton);
				add(nextLevelButton);
			}
		};
		// values and colors are parallel five-entry lists, so a tile's colour index picks its
		// letter. W never occurs in code, so any white tile keeps the pad unsolved.
		values = new String[]{"W", "G", "R", "B", "Y"};
		colors = new ArrayList<FloatColor>() {
			{
				add(ParseColors.HexToOpenGL("#FFFFFF"));//W
				add(ParseColors.HexToOpenGL("#2CD300"));//G
				add(ParseColors.HexToOpenGL("#FE0000"));//R
				add(ParseColors.HexToOpenGL("#1588FF"));//B
				add(ParseColors.HexToOpenGL("#F4FF36"));//Y
			}
		};
		rects = new ArrayList<ColorButton>() {
			{
				// Tiles are listed clockwise around a square: the top row left to right, down the
				// right column, the bottom row right to left, then up the left column. This list
				// order is the order in which letters are read into clickedData.
				add(new ColorButton(StagePosition.applyH(130), StagePosition.applyV(188), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(186), StagePosition.applyV(188), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(242), StagePosition.applyV(188), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(298), StagePosition.applyV(188), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(298), StagePosition.applyV(243), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(298), StagePosition.applyV(300), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(298), StagePosition.applyV(356), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(242), StagePosition.applyV(356), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(186), StagePosition.applyV(356), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(130), StagePosition.applyV(356), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(130), StagePosition.applyV(300), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
				add(new ColorButton(StagePosition.applyH(130), StagePosition.applyV(243), StagePosition.applyH(52), StagePosition.applyV(53), rectTexture, getDepth(), colors));
			}
		};
		
		for (UnseenButton ub : buttons) {
			mainScene.attachChild(ub);
			mainScene.registerTouchArea(ub);
		}
		
		for (ColorButton rc : rects) {
			mainScene.attachChild(rc);
			mainScene.registerTouchArea(rc);
			// Seeds each tile's letter from its starting colour and hides the tile until view 4 is
			// shown.
			rc.setData(values[rc.getIndex()]);
			rc.setVisible(false);
		}
		super.initRoom();
	}
	
	@Override
	protected void viewIndexChanged() {
		// Runs on every view change, so the tiles appear on the pad view and vanish everywhere
		// else.
		super.viewIndexChanged();
		for (ColorButton rc : rects) {
			rc.setVisible(currentViewIndex == PAD_VIEW_INDEX);
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, final Scene.ITouchArea touchArea,	final float touchAreaLocalX, final float touchAreaLocalY) {
		if (event.isActionDown()) {
			mainScene.getInventory().processItemClick(touchArea);
			if (mainScene.getInventory().isZoomActive())
				return false;
			if (turnBackButton.equals(touchArea)) {
				showSide(backDirections[currentViewIndex]);
				return true;
			} else if (turnLeftButton.equals(touchArea)) {
				showSide(leftDirections[currentViewIndex]);
				return true;
			} else if (turnRightButton.equals(touchArea)) {
				showSide(rightDirections[currentViewIndex]);
				return true;
			} else if (currentViewIndex == PAD_VIEW_INDEX && rects.contains(touchArea) && !isCodeComplete) {
				for (ColorButton rc : rects) {
					if(rc.equals(touchArea)){
						rc.changeColor();
						rc.setData(values[rc.getIndex()]);
						break;
					}
				}
				// clickedData is rebuilt from scratch on each tap, so it holds one letter per
				// tile, twelve in all, in list order. For example, the first four tiles must read
				// G, R, R, G.
				clickedData="";
				for (int i=0; i<rects.size(); i++) {
					clickedData += rects.get(i).getData();
				}
				if(clickedData.equals(code)){
					SoundsEnum.playSound(SoundsEnum.SUCCESS);
					// Once this is set, the pad ignores taps and the door zone works.
					isCodeComplete = true;
				}
				
			}
			// A pad tap matches no button here and falls through to TopRoom below.
			UnseenButton button;
			for (Iterator<UnseenButton> iterator = buttons.iterator(); iterator.hasNext();) {
				button = iterator.next();
				if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {
					if (button.equals(nextLevelButton)) {
						mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					}else if (button.equals(openDoorButton)) {
						// Without a solved pad, the door tap does nothing but is still consumed.
						if (isCodeComplete){
							showSide(button.getViewSideIndex());
						}	
					} else {
						showSide(button.getViewSideIndex());
					}
					return true;
				}
			}
			return super.onAreaTouched(event, touchArea, touchAreaLocalX,touchAreaLocalY);
		}
		return super.onAreaTouched(event, touchArea, touchAreaLocalX,touchAreaLocalY);
	}
	
}
