/*
 * Runs an escape-room stage with fifteen wall views. The player finds a rod and a battery, sets a
 * six-pad code to open a safe, powers it with the battery and works a stone plate to reach the key
 * for the exit door. initRoom fills the image and direction tables inherited from TopRoom, creates
 * the hidden buttons and code pads and registers them with the scene. onAreaTouched routes each
 * touch-down: turn buttons look up the tables, pads step their tile and test the code, and each
 * hidden button acts only on its own view. Progress is carried between touches by the flags and by
 * buttons whose target views get rewritten.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Room43 extends TopRoom {

    /**
     * Six code pads, shown only on the pad view; their list order is the order in which the code
     * array is checked.
     */
    private ArrayList<StageObject> pads;
    private Item battery;
    private Item rod;
    private Item key;
    private UnseenButton nextLevelButton;
    private UnseenButton openDoorButton;
    private UnseenButton showCheckmateButton;
    private UnseenButton showUnderChairButton;
    private UnseenButton showSafeButton;
    private UnseenButton showUnderPlateButton;
    private UnseenButton takeKeyButton;
    private UnseenButton showBoxButton;
    private UnseenButton openSafeButton;
    private UnseenButton setBatteryButton;
    private UnseenButton arrowDownButton;
    private UnseenButton arrowUpButton;
    private UnseenButton takeRodButton;
    private UnseenButton setRodButton;
    private UnseenButton takeBatteryButton;
    /**
     * Progress flags: isRodSetted after the rod goes into the plate form, isRodPressed after the
     * down arrow is used with the rod set, isSafeWorked after the battery is placed, isSafeOpened
     * once the pads match the code.
     */
    private boolean isRodPressed;
    private boolean isRodSetted;
    private boolean isSafeWorked;
    private boolean isSafeOpened;
    /**
     * Tile index each pad must show, matched position by position against pads, so it needs as
     * many entries as there are pads.
     */
    private int[] code;
    private String newEastUp;
    private String newEastDown;
    private String[] dataValues;
    private String clickedData;
    /**
     * View indices into sideImages and the direction tables for the opened door and for the code
     * pad screen.
     */
    private int OPEN_DOOR_INDEX = 1;
    private int PAD_VIEW_INDEX = 7;

    public Room43(GameScene mainScene) {
        super(mainScene);
    }

    @Override
    protected void initRoom() {
        // The three items the room hands out; the handler later checks the selected inventory key
        // against these same keys.
        battery = new Item(ItemKeys.BATTERY_43, ItemKeys.NONE,
                getSmallSimpleTexture("items/bettary.png"), getSimpleTexture("items/bettary_bg.jpg"), null);
        rod = new Item(ItemKeys.ROD_43, ItemKeys.NONE,
                getSmallSimpleTexture("items/rod.png"), getSimpleTexture("items/rod_bg.jpg"), null);
        key = new Item(ItemKeys.KEY_43, ItemKeys.NONE,
                getSmallSimpleTexture("items/Key.png"), getSimpleTexture("items/Key_big.jpg"), null);
        
        // Every progress flag is reset, so each initRoom starts the puzzle over.
        isRodPressed = false;
        isRodSetted = false;
        isSafeWorked = false;
        isSafeOpened = false;
        isLevelComplete = false;
        currentViewIndex = 0;
        clickedData = "";
        dataValues = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "a", "b", "c", "d", "e", "f", "g", "h"};
        code = new int[]{9, 6, 10, 1, 13, 3};
        newEastUp = "east_stone_up.jpg";
        // newEastDown is the same image as the starting sideImages[9], so the east wall starts lowered
        // and the under-plate view stays shut until the up arrow is used on a powered safe.
        newEastDown = "east.jpg";
        // Each image's position is the view number used by currentViewIndex, the buttons and the
        // tables; 0, 2, 6 and 9 are the four walls and the rest are close-ups or changed states of
        // them.
        sideImages = new String[]{
                "north.jpg",
                "north_door_open.jpg",
                "west.jpg",
                "west_chess.jpg",
                "west_rod.jpg",
                "west_rod_not.jpg",
                "south.jpg",
                "south_pad.jpg",
                "south_safe_open.jpg",
                "east.jpg",
                "east_battery.jpg",
                "east_battery_not.jpg",
                "east_form.jpg",
                "east_form_rod.jpg",
                "east_key.jpg"
        };
        // All three direction tables are indexed by currentViewIndex and need one entry per sideImages
        // image. Index 1, the open door, points to itself in every table, so the player cannot
        // turn away from it.
        leftDirections = new int[]{
                2,
                1,
                6,
                6,
                6,
                6,
                9,
                9,
                9,
                0,
                0,
                0,
                0,
                0,
                0
        };
        rightDirections = new int[]{
                9,
                1,
                0,
                0,
                0,
                0,
                2,
                2,
                2,
                6,
                6,
                6,
                6,
                6,
                6
        };
        // Back leads from a close-up to the view it came from, so backDirections[8] is 7 and
        // leaving the open safe returns to the pad screen; from a wall it turns around, 0 to 6 and
        // 2 to 9.
        backDirections = new int[]{
                6,
                1,
                9,
                2,
                2,
                2,
                0,
                6,
                7,
                2,
                9,
                9,
                9,
                9,
                9
        };
        // The last two arguments pair the view a button sits on with the view it opens;
        // nextLevelButton and openDoorButton share one rectangle and are told apart only by that
        // view, 1 against 0.
        nextLevelButton = new UnseenButton(192, 242, 94, 235, getDepth(), OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
        openDoorButton = new UnseenButton(192, 242, 94, 235, getDepth(), 0, OPEN_DOOR_INDEX);
        showCheckmateButton = new UnseenButton(191, 408, 88, 61, getDepth(), 2, 3);
        showUnderChairButton = new UnseenButton(298, 455, 60, 60, getDepth(), 2, 4);
        takeRodButton = new UnseenButton(74, 339, 140, 131, getDepth(), 4, 5);
        showSafeButton = new UnseenButton(185, 237, 102, 67, getDepth(), 6, PAD_VIEW_INDEX);
        arrowDownButton = new UnseenButton(30, 278, 87, 91, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
        arrowUpButton = new UnseenButton(360, 278, 89, 93, getDepth(), PAD_VIEW_INDEX, PAD_VIEW_INDEX);
        openSafeButton = new UnseenButton(198, 286, 70, 72, getDepth(), PAD_VIEW_INDEX, 8);
        showBoxButton = new UnseenButton(62, 402, 89, 105, getDepth(), 9, 10);
        showUnderPlateButton = new UnseenButton(194, 470, 113, 78, getDepth(), 9, 12);
        takeBatteryButton = new UnseenButton(122, 329, 187, 180, getDepth(), 10, 11);
        // setRodButton and takeKeyButton also share a rectangle and differ only by their views, 12
        // and 14.
        setRodButton = new UnseenButton(194, 252, 96, 112, getDepth(), 12, 13);
        takeKeyButton = new UnseenButton(194, 252, 96, 112, getDepth(), 14, 9);
        // setBatteryButton sits on the open safe, view 8, and leads back to the pad screen, view
        // 7.
        setBatteryButton = new UnseenButton(85, 195, 289, 193, getDepth(), 8, PAD_VIEW_INDEX);
                
        // Order matters only for the scan in onAreaTouched, which stops at the first button equal
        // to the touched area.
        buttons = new ArrayList<UnseenButton>() {{
            add(nextLevelButton);
            add(openDoorButton);
            add(openSafeButton);
            add(showUnderPlateButton);
            add(showBoxButton);
            add(showCheckmateButton);            
            add(showSafeButton);
            add(showUnderChairButton);
            add(takeBatteryButton);
            add(takeKeyButton);
            add(takeRodButton);
            add(setBatteryButton);
            add(setRodButton);
            add(arrowDownButton);
            add(arrowUpButton);
        }};       
        
        // Each pad gets its own deepCopy of the region, so stepping one pad's tile leaves the
        // other pads' tiles unchanged.
        final TiledTextureRegion padTexture = getTextureTiled256("pad.png");
        pads = new ArrayList<StageObject>() {{
            add(new StageObject(50, 96, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("b"));
            add(new StageObject(50, 174, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("7"));
            add(new StageObject(208, 96, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("c"));
            add(new StageObject(208, 174, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("2"));
            add(new StageObject(379, 96, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("f"));
            add(new StageObject(379, 174, 51, 51, padTexture.deepCopy(), 0, getDepth()).setObjData("4"));
        }};         

        //add in touch area
        for (UnseenButton ub : buttons) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }
        //Add code pads
        for (StageObject pad : pads) {
            mainScene.attachChild(pad);
            mainScene.registerTouchArea(pad);
            // Pads start hidden; viewIndexChanged shows them only on the pad view.
            pad.setVisible(false); 
        }
        
        super.initRoom();
    }

    @Override
    protected void viewIndexChanged() {
        // Base handling runs first, then every pad's visibility follows the new view, so entering
        // view 7 shows all six pads and leaving it hides them.
        super.viewIndexChanged();
        for (StageObject pad : pads) {
            pad.setVisible(currentViewIndex == PAD_VIEW_INDEX);
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {        
      
        //Handling Down Events...
        if (touchEvent.isActionDown()) {
            // The inventory sees every touch-down first; while it has an item zoomed, the room
            // ignores the touch and returns false.
            mainScene.getInventory().processItemClick(touchArea);
            if(mainScene.getInventory().isZoomActive())
                return false;

            // Turn buttons return at once, so a touch on them never reaches the pad or
            // hidden-button checks.
            if(turnBackButton.equals(touchArea)){
                showSide( backDirections[currentViewIndex]);
                return true;
            }
            if(turnLeftButton.equals(touchArea)){
                showSide( leftDirections[currentViewIndex]);
                return true;
            }
            if(turnRightButton.equals(touchArea)){
                showSide( rightDirections[currentViewIndex]);
                return true;
            }

            // Pads respond only on the pad view and only until the safe has opened; after that
            // their tiles stay fixed.
            if (currentViewIndex == PAD_VIEW_INDEX && pads.contains(touchArea) && !isSafeOpened) {
                ((StageObject)touchArea).nextTile();
                boolean isWon = true;
                // The tile advances before this check, so the touch that sets the last matching
                // pad is the one that opens the safe. With pads at 9, 6, 10, 1, 13, 2, the last
                // pad fails against 3 and the safe stays shut.
                for (int i = 0; i < code.length; i++) {
                    if(pads.get(i).getCurrentTileIndex() != code[i]){
                        isWon = false;
                        break;
                    }
                }
                if(isWon){
                    isSafeOpened = true;
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }
                // The click sound plays on every pad touch, including the winning one; a pad touch
                // does not return here and falls through to the button scan and then to the base
                // handler.
                SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
            }

            for (UnseenButton button: buttons){
              // A button counts only when the current view is the one it sits on, which keeps
              // apart buttons sharing a rectangle; setting mySideIndex to -1 switches a button off
              // for good, since no view has that index.
              if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {
                  if(button.equals(nextLevelButton)) {
                      mainScene.attachChild(new FadeInScene());
                      isLevelComplete = true;
                  }else if(button.equals(openSafeButton)){
                      // The safe door leads to view 8 only after the code is solved; otherwise the
                      // touch is consumed with no effect.
                      if(isSafeOpened)
                        showSide(button.getViewSideIndex());
                  }else if(button.equals(takeBatteryButton)){
                      mainScene.getInventory().addItem(battery);
                      showSide(button.getViewSideIndex());
                      // Re-pointing showBoxButton to view 11 makes later visits to the box show it
                      // emptied instead of offering the battery again.
                      showBoxButton.setViewSideIndex(button.getViewSideIndex());
                  }else if(button.equals(takeRodButton)){
                      mainScene.getInventory().addItem(rod);
                      showSide(button.getViewSideIndex());
                      // Re-pointing the chair button to view 5 likewise keeps the rod from being
                      // offered twice.
                      showUnderChairButton.setViewSideIndex(button.getViewSideIndex());
                  }else if(button.equals(setBatteryButton)){
                      // Only a selected battery works; any other selection leaves the safe as it
                      // is.
                      if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.BATTERY_43) {
                          mainScene.getInventory().removeSelectedItem();
                          showSide(button.getViewSideIndex());
                          // The safe door button is switched off so the pad screen can no longer
                          // reopen the safe; isSafeWorked then lets the arrows move the plate.
                          openSafeButton.setMySideIndex(-1);
                          isSafeWorked = true;
                          SoundsEnum.playSound(SoundsEnum.SUCCESS);
                      }
                  }else if(button.equals(arrowDownButton)){
                      // Down lowers the east plate only once the safe is powered, and marks the
                      // rod pressed only if it was already set.
                      if(isSafeWorked){
                          sideImages[9] = newEastDown;
                          if(isRodSetted)
                              isRodPressed = true;
                      }
                      SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                  }else if(button.equals(arrowUpButton)){
                      if(isSafeWorked){
                          sideImages[9] = newEastUp;
                          // The key needs this order: raise the plate, set the rod on view 12,
                          // lower the plate so isRodPressed is set, then raise it again; only that
                          // last raise points the under-plate button at view 14.
                          if(isRodPressed)
                              showUnderPlateButton.setViewSideIndex(14);
                      }
                      SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                  }else if(button.equals(setRodButton)){
                      if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.ROD_43) {
                          mainScene.getInventory().removeSelectedItem();
                          showSide(button.getViewSideIndex());
                          // After the rod is set, the under-plate button opens the rod view 13
                          // instead of the empty form on 12.
                          showUnderPlateButton.setViewSideIndex(button.getViewSideIndex());
                          isRodSetted = true;
                      }
                  }else if(button.equals(showUnderPlateButton)){                      
                      // The under-plate view opens only while the east wall shows the raised
                      // image.
                      if(!sideImages[9].equals(newEastDown))
                          showSide(button.getViewSideIndex());
                  }else if(button.equals(takeKeyButton)){
                      mainScene.getInventory().addItem(key);
                      showSide(button.getViewSideIndex());
                      // Switching off the under-plate button keeps the emptied key view from being
                      // reached again.
                      showUnderPlateButton.setMySideIndex(-1);
                  }else if(button.equals(openDoorButton)){
                      // The door opens only with the key selected; hideArrows together with the
                      // self-pointing direction tables keeps the player on view 1, where
                      // nextLevelButton finishes the stage.
                      if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_43) {
                          mainScene.getInventory().removeSelectedItem();
                          showSide(OPEN_DOOR_INDEX);
                          hideArrows();
                      }
                  }else {
                      // Buttons with no condition simply show their target view.
                      showSide(button.getViewSideIndex());
                  }
                  // A matching button consumes the touch even when its condition failed.
                  return true;
              }
            }

            // Touches that hit no button on the current view go to TopRoom, as do all non-down
            // events below.
            return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX, touchAreaLocalY);
        }else {
            return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX, touchAreaLocalY);
        }
    }
}
