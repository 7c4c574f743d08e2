/*
 * Main menu scene that redraws itself as one of three pages: menu hotspots, a scrollable grid of
 * 60 level buttons, or a how-to-play image. Each page builder detaches all children, clears touch
 * areas and sets CURRENT_PAGE. One scene touch listener then acts according to that page. Touch
 * down picks the pressed level button, move scrolls every child, and up runs the action of the
 * control under the finger.
 */
package com.solvetro.rooms.scenes;

import com.solvetro.rooms.objects.MoneyViewer;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.FontsEnum;
import com.solvetro.rooms.vo.enums.SoundsEnum;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements Scene.IOnSceneTouchListener {
	
	private StageObject back;
	private StageObject tellFriend;
	private UnseenButton levelsButton;
	private UnseenButton continueButton;
	private UnseenButton exitButton;
	private UnseenButton downloadAdButton;
	private UnseenButton closeAd;
	private StageSprite facebookButton;
	private StageSprite sagaAdImage;
	private UnseenButton hintsButton;
	private UnseenButton farmGameButton;
	private UnseenButton show100Escapers;
	
	private ArrayList<StageObject> objects;
	/**
	 * Level button under the finger at touch down. The later touch up must land on this same
	 * button to open its level, so a press that ends elsewhere opens nothing.
	 */
	private StageObject selectedLevelButton = null;
	
	/**
	 * CURRENT_PAGE only ever holds one of these three references, and the touch handler compares
	 * it to them by identity.
	 */
	private String HTW_PAGE = "HTW_PAGE";
	private String LEVELS_PAGE = "LEVELS_PAGE";
	private String MENU_PAGE = "MENU_PAGE";
	
	private String CURRENT_PAGE = MENU_PAGE;
	private boolean isBannerShown;
	
	/**
	 * Y of the last touch that scrolled the page. Each move event compares against it and then
	 * resets it.
	 */
	private float startScrollY = 0;
	
	public MenuScene() {
		// Menu textures are swapped in before any sprite below reads a texture region.
		TexturesEnum.clearLastTextures();
		TexturesEnum.initMenu();
	
		setBackground(new SpriteBackground(new Sprite(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.MENU_BACK.getTextureRegion())));
		
		// Lets a pressed touch area keep receiving move and up events after the finger leaves it.
		setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListener(this);
		
		createMenuScene();
	}
	
	private void createMenuScene() {
		CURRENT_PAGE = MENU_PAGE;
		isBannerShown = false;
		// Detaching children and clearing touch areas first lets the menu be rebuilt over whatever
		// page was showing.
		detachChildren();
		clearTouchAreas();
		
		// An empty list leaves nothing to hit-test, and the size check in the touch handler then
		// skips scrolling on this page.
		objects = new ArrayList<StageObject>();
		new MoneyViewer(this);
		
		levelsButton = new UnseenButton(140 ,302, 75, 107, StagePosition.getDepth());
		continueButton = new UnseenButton(1 ,285, 124, 329, StagePosition.getDepth());
		exitButton = new UnseenButton(284 ,598, 117, 112, StagePosition.getDepth());
		show100Escapers = new UnseenButton(20 , 77, 437, 139, StagePosition.getDepth());
		hintsButton = new UnseenButton(336 , 251, 131, 198, StagePosition.getDepth());
		farmGameButton = new UnseenButton(224 , 345, 92, 184, StagePosition.getDepth());
		// Sits at the top edge, 150 scaled units in from the right edge and 64 scaled units
		// square.
		facebookButton = new StageSprite(Constants.CAMERA_WIDTH - StagePosition.applyH(150), 0, StagePosition.applyH(64), StagePosition.applyV(64), TexturesEnum.FB.getTextureRegion(), StagePosition.getDepth());
		
		attachChild(levelsButton);
		attachChild(continueButton);
		attachChild(exitButton);
		attachChild(show100Escapers);
		attachChild(hintsButton);
		attachChild(farmGameButton);
		attachChild(facebookButton);
	}
	
	private void createLevelsScene() {
		CURRENT_PAGE = LEVELS_PAGE;
		detachChildren();
		clearTouchAreas();
		
		// Each button gets its own copy of the tiled region, so its frame can change without
		// altering other sprites that share the texture.
		back = new StageObject(116, 640,248,60, TexturesEnum.BACK_BUTTON.getTiledTextureRegion().deepCopy(), 0, 1);
		tellFriend = new StageObject(116, 575,248,60, TexturesEnum.SHARE_BUTTON.getTiledTextureRegion().deepCopy(), 0, 2);
		float buttonSize = StagePosition.applyH(70);
		float distancePixel = StagePosition.applyH(10);
		// Centres a block four button pitches wide. If applyH left values unscaled, the pitch
		// would be 80 and initXPos would be CAMERA_WIDTH / 2 - 160.
		float initXPos = Constants.CAMERA_WIDTH / 2.0f - (distancePixel + buttonSize) * 2;
		// The first row sits one pitch above the share button, and later rows get smaller y, so
		// they stack upward.
		float initYPos = tellFriend.getY() - distancePixel - buttonSize;
		
		int depth = 0;
		// buttonRows is used only for the label z-index below.
		int buttonRows = (int) Math.floor((tellFriend.getY() - StagePosition.applyH(30)) / (buttonSize + distancePixel));
		// Width minus twice initXPos is four pitches, so this comes to four columns.
		int buttonCols = (int) Math.floor((Constants.CAMERA_WIDTH - (2 * initXPos)) / (buttonSize + distancePixel));
		int x = -1, y = -1;
		
		objects = new ArrayList<StageObject>();
		// Sixty buttons at four per row make fifteen rows; for example, k = 5 lands in row 1,
		// column 1. Rows beyond the screen edge are brought into view by dragging.
		for(int k = 0 ; k < 60 ; k++) {
			if (k % buttonCols == 0) {
				x = 0;
				y++;
			}
			
			// Locked buttons keep frame 1 and empty data, which the touch handler will not open.
			int frame = 1;
			String data = "";
			// Unlocked levels carry their index as data and show the first frame
			if (k <= Constants.COMPLETED_LEVELS) {
				// The test includes the boundary: with COMPLETED_LEVELS at 3, indexes 0 to 3
				// unlock, which is four buttons.
				data = Integer.toString(k);
				frame = 0;
			}
			
			StageObject lvl = new StageObject(initXPos + x * (buttonSize + distancePixel), initYPos - y * (buttonSize + distancePixel), TexturesEnum.LEVEL_BACK.getTiledTextureRegion().deepCopy(), frame, (depth + k)).setObjData(data);
			
			if (frame == 0) {
				// The label shows the index plus one, so data "0" is labelled 1, and it is centred
				// within its button.
				Text levelNum = new Text(0,0,FontsEnum.AC, Integer.toString(k+1));
				
				levelNum.setPosition(lvl.getWidth()/2 - levelNum.getWidth()/2, lvl.getHeight()/2 - levelNum.getHeight()/2);
				levelNum.setZIndex( (buttonRows * buttonCols + depth) );
				lvl.attachChild(levelNum);
			}
			
			objects.add(lvl);
			attachChild(lvl);
			registerTouchArea(lvl);
			x++;
			depth++;
		}
		// Back and share are children too, so they shift along with the grid when the page
		// scrolls.
		attachChild(back);
		attachChild(tellFriend);
		registerTouchArea(back);
		registerTouchArea(tellFriend);
	}
	
	/**
	 * Leaves objects as the previous page set it, so that list is still the one hit-tested and
	 * scrolled here.
	 */
	private void createHowToPlayMenu() {
		CURRENT_PAGE = HTW_PAGE;
		detachChildren();
		clearTouchAreas();
		
		attachChild(new StageSprite(0,0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, TexturesEnum.HTW_PAGE.getTextureRegion(), 0));
		back = new StageObject(116, 5,248,60, TexturesEnum.BACK_BUTTON.getTiledTextureRegion().deepCopy(), 0, 1);
		attachChild(back);
		registerTouchArea(back);
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touch down records the scroll origin and hit-tests the page's objects. The first match
		// in list order becomes the selected button, and a miss leaves it null.
		if (pSceneTouchEvent.isActionDown()){
			startScrollY = pSceneTouchEvent.getY();
			selectedLevelButton = null;
			for(StageObject obj : objects) {
				if (obj.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					selectedLevelButton = obj;
					break;
				}
			}
		}
		
		// Dragging shifts every child by a fixed step in the drag direction
		if (objects.size() > 0 && pSceneTouchEvent.isActionMove()) {
			// The step is a fixed 10 per move event, whatever the distance: a drag from y 300 to
			// 340 shifts children by 10. A move at the same y gives 0.
			int scrollY = 0;
			if (pSceneTouchEvent.getY() > startScrollY){
				scrollY = 10;
				startScrollY = pSceneTouchEvent.getY();
			}
			else if (pSceneTouchEvent.getY() < startScrollY) {
				scrollY = -10;
				startScrollY = pSceneTouchEvent.getY();
			}
			
			for(int k = 0 ; k < this.getChildCount() ; k++){
				this.getChild(k).setPosition(this.getChild(k).getX(), this.getChild(k).getY() + scrollY);
			
			}
		}
		
		// Back is checked before the banner flag, so it works while isBannerShown is true. It
		// replaces this scene with a new MenuScene rather than calling createMenuScene.
		if (pSceneTouchEvent.isActionUp() && (CURRENT_PAGE == LEVELS_PAGE || CURRENT_PAGE == HTW_PAGE) && back != null && back.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			back.setCurrentTileIndex(1);
			Constants.sceneManager.setMainMenuScreen();
			SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
			return true;
		}
		
		// While the banner flag is set, every other tap is ignored and the handler returns false.
		if (pSceneTouchEvent.isActionUp() && !isBannerShown) {
			if (CURRENT_PAGE == LEVELS_PAGE) {
				if (tellFriend!= null && tellFriend.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.mainActivity.shareWithSms();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				
				// The data string is the zero-based level index, so data "4" sets CURRENT_LEVEL to
				// 4 and resets REFRESH_COUNT before the game scene starts.
				if (selectedLevelButton != null && selectedLevelButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && selectedLevelButton.getObjData() != "") {
					Constants.CURRENT_LEVEL = Integer.parseInt(selectedLevelButton.getObjData());
					Constants.REFRESH_COUNT = 0;
					Constants.sceneManager.setGameScreen();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
			}
			
			// Hotspots are tested in this order and the first that contains the point wins, so
			// where areas overlap the earlier check takes the tap.
			if (CURRENT_PAGE == MENU_PAGE) {
				if (facebookButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.mainActivity.showExitDialog(1488);
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				
				if (continueButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					createLevelsScene();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				if (farmGameButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.sceneManager.setFarmGameScreen();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				if (levelsButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					createLevelsScene();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				
				if (exitButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.mainActivity.showExitDialog(228);
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				
				if (hintsButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.mainActivity.showShop();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
				
				if (show100Escapers.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					Constants.mainActivity.show100EscapersPage();
					SoundsEnum.playSound(SoundsEnum.MENU_CLICK);
					return true;
				}
			}
		}
		
		// False tells the engine the event was not consumed here.
		return false;
	}
	
}
