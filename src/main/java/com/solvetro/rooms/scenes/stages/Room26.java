/*
 * Runs one escape-room stage: it loads the stage's items, thirteen side images with turn tables,
 * invisible hotspot buttons and a ten-key pad, then reacts to touch-down events. Each hotspot
 * fires only while currentViewIndex equals its own side index, and most then switch to their
 * target view. Several also add or remove inventory items or retarget other hotspots. Puzzle
 * progress lives in those button indices, in two swapped side images and in the pad digits typed
 * so far. Typing the code on view 1 shows view 2, where the exit hotspot ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room26 extends TopRoom {

    private Item cherpak;
    private Item charpak_with_water;
    /**
     * Keypad hotspots, which are checked only while the pad view is shown.
     */
    private ArrayList<UnseenButton> pads;
    private UnseenButton showWindowButton;
    private UnseenButton takeCherpakButton;
    private UnseenButton useKamniButton;
    private UnseenButton showVenikButton;
    private UnseenButton takeKeyButton;
    private Item key;
    private Item mask;
    private UnseenButton takeMaskButton;
    private UnseenButton nextLevelButton;
    private Item box;
    private Item paper;
    private UnseenButton showBathButton;
    private UnseenButton takeBoxButton;
    private UnseenButton useWaterButton;
    private int PAD_VIEW_INDEX = 1;
    private String code;
    /**
     * Digits typed on the pad, appended in touch order and compared against code after each press.
     */
    private String clickedData;
    private String newNorth;
    private String newSouth;
    /**
     * View 2 maps to itself in the left, right and back tables, and its arrows are hidden when it
     * is shown, so the exit hotspot is the only way forward from it.
     */
    private int OPEN_VIEW_INDEX = 2;

    public Room26(GameScene mainScene) {
        super(mainScene);
    }

    @Override
    protected void initRoom() {
    // ITEMS START
        cherpak = new Item(ItemKeys.CHERPAK, ItemKeys.NONE, getSmallSimpleTexture("items/cherpak.png"), getSimpleTexture("items/cherpak_big.jpg"), null);
        charpak_with_water = new Item(ItemKeys.CHERPAK_WATER, ItemKeys.NONE, getSmallSimpleTexture("items/cherpak_with_water.png"), getSimpleTexture("items/cherpak_with_water_big.jpg"), null);
        paper = new Item(ItemKeys.PAPER_26, ItemKeys.NONE, getSmallSimpleTexture("items/paper.png"), getSimpleTexture("items/paper_big.jpg"), null);
        // Key and box each name the other's ItemKeys value and both pass paper as the last
        // argument, while the other items pass NONE and null.
        key = new Item(ItemKeys.KEY_26, ItemKeys.BOX_26, getSmallSimpleTexture("items/key.png"), getSimpleTexture("items/key_big.jpg"), paper);
        box = new Item(ItemKeys.BOX_26, ItemKeys.KEY_26, getSmallSimpleTexture("items/korobka.png"), getSimpleTexture("items/korobka_big.jpg"), paper);
        mask = new Item(ItemKeys.MASK, ItemKeys.NONE, getSmallSimpleTexture("items/mask.png"), getSimpleTexture("items/mask_big.jpg"), null);
    // ITEMS END

        isLevelComplete = false;
        currentViewIndex = 0;
        // This is matched as a substring of everything typed, not as a fresh entry.
        code = "545894";
        clickedData = "";
        // These replace sideImages[0] and sideImages[7] once the mask and the cherpak are taken,
        // so later visits show the emptied scene.
        newNorth = "north_no_mask.jpg";
        newSouth = "south_no_cherpak.jpg";

        sideImages = new String[] {
                // 0
                "north.jpg",
                // 1
                "north_code_key.jpg",
                // 2
                "north_exit.jpg",
                // 3
                "west.jpg",

                // 4
                "west_underwater.jpg",
                // 5
                "west_underwater_no_korob.jpg",
                // 6
                "west_water.jpg",
                // 7
                "south.jpg",

                // 8
                "south_window.jpg",
                // 9
                "south_windows_buble.jpg",
                // 10
                "east.jpg",
                // 11
                "east_key.jpg",

                // 12
                "east_no_key.jpg",
        };
        // Each direction array is indexed by currentViewIndex and must keep one entry per sideImages
        // entry (13). For example, turning left from view 4 goes to view 0.
        leftDirections = new int[] {
                10,
                10,
                2,
                0,

                0,
                0,
                0,
                3,

                3,
                3,
                7,
                7,

                7
        };
        rightDirections = new int[] {
                3,
                3,
                2,
                7,

                7,
                7,
                7,
                10,

                10,
                10,
                0,
                0,

                0
        };

        backDirections = new int[] {
                7,
                0,
                2,
                10,

                6,
                6,
                3,
                0,

                7,
                7,
                3,
                10,

                10
        };
        // The last two ints are the side the button listens on and the view it shows. For example,
        // showWindowButton listens on view 7 and shows view 8.
        nextLevelButton = new UnseenButton(205, 238, 94, 265, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
        takeMaskButton = new UnseenButton(396, 255, 50, 66, getDepth(), 0, 0);
        showWindowButton = new UnseenButton(192, 285, 99, 60, getDepth(), 7, 8);
        takeCherpakButton = new UnseenButton(96,465,75,84, getDepth(), 7, 7);
        // It starts with listening side -1, which matches no view index, so it stays inert until
        // takeCherpakButton moves it onto view 7.
        useWaterButton = new UnseenButton(70, 448, 82, 73, getDepth(), -1, 7);
        useKamniButton = new UnseenButton(195, 438, 93, 48, getDepth(), 7, 7);
        showVenikButton = new UnseenButton(236, 434, 102, 66, getDepth(), 10, 11);
        takeKeyButton = new UnseenButton(246,231, 118,102, getDepth(), 11, 12);
        // It sits on view 6 and leads to the underwater view 4, but only with the mask selected.
        showBathButton = new UnseenButton(64, 208, 348, 180, getDepth(), 6, 4);
        takeBoxButton = new UnseenButton(314, 221, 125, 121, getDepth(), 4, 5);
        buttons = new ArrayList<UnseenButton>() { {
            add(nextLevelButton);
            add(new UnseenButton(107, 466, 258, 87, getDepth(), 3, 6));
            // The view 0 hotspot opens the keypad view.
            add(new UnseenButton(179, 319, 60, 60, getDepth(), 0, PAD_VIEW_INDEX));
            add(showBathButton);
            add(showVenikButton);
            add(showWindowButton);
            add(takeBoxButton);
            add(takeCherpakButton);
            add(takeKeyButton);
            add(takeMaskButton);
            add(useKamniButton);
            add(useWaterButton);
        }};
        pads = new ArrayList<UnseenButton>() { {
            // Pad buttons carry their digit as data instead of side indices. Touches reach them
            // through the pads branch of onAreaTouched.
            add(new UnseenButton(128,179,74,77, getDepth(), "1"));
            add(new UnseenButton(206,179,74,77, getDepth(), "2"));
            add(new UnseenButton(285,179,74,77, getDepth(), "3"));

            add(new UnseenButton(128,263,74,77, getDepth(), "4"));
            add(new UnseenButton(206,263,74,77, getDepth(), "5"));
            add(new UnseenButton(285,263,74,77, getDepth(), "6"));

            add(new UnseenButton(128,348,74,77, getDepth(), "7"));
            add(new UnseenButton(206,348,74,77, getDepth(), "8"));
            add(new UnseenButton(285,348,74,77, getDepth(), "9"));

            add(new UnseenButton(206, 428, 74, 77, getDepth(), "0"));
        }};

        // Every hotspot is attached and registered once, so onAreaTouched receives touches for all
        // of them. Which ones act is decided by the view checks there.
        for (UnseenButton button : buttons) {
            mainScene.attachChild(button);
            mainScene.registerTouchArea(button);
        }
        for (UnseenButton button : pads) {
            mainScene.attachChild(button);
            mainScene.registerTouchArea(button);
        }
        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if(pSceneTouchEvent.isActionDown()) {
            // The inventory sees every touch first. While an item is zoomed, no room action runs
            // and the event is left unhandled.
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

            // Pads stay registered on all views, so this check keeps them silent away from view 1.
            if(currentViewIndex == PAD_VIEW_INDEX && pads.contains(pTouchArea)) {
                for (UnseenButton button : pads) {
                    if(button.equals(pTouchArea)) {
                        clickedData += button.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }
                // Because contains is used, extra digits before the code still open the exit. For
                // example, typing 1 and then the code gives a string that contains code.
                if(clickedData.contains(code)) {
                    showSide(OPEN_VIEW_INDEX);
                    hideArrows();
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }
            }
            for (UnseenButton button : buttons) {
                // The side check stops a hotspot from reacting on views where its area overlaps
                // another image.
                if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {
                    if(button.equals(nextLevelButton)) {
                        mainScene.attachChild(new FadeInScene());
                        isLevelComplete = true;

                    } else if(button.equals(showBathButton)) {
                        // Without the mask selected, the touch is still consumed, but the view
                        // does not change.
                        if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.MASK) {
                            showSide(button.getViewSideIndex());
                        }
                    } else if(button.equals(useKamniButton)) {
                        if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.CHERPAK_WATER) {
                            // Filling the window spot makes later window visits show view 9
                            // instead of view 8. The filled cherpak is used up.
                            showWindowButton.setViewSideIndex(9);
                            mainScene.getInventory().removeSelectedItem();
                        }
                    } else if(button.equals(takeCherpakButton)) {
                        mainScene.getInventory().addItem(cherpak);
                        // The image is swapped before showSide so that view 7 redraws without the
                        // cherpak right away.
                        sideImages[7] = newSouth;
                        showSide(button.getViewSideIndex());
                        useWaterButton.setMySideIndex(button.getMySideIndex());
                        // Moving this button to side -1 prevents a second pickup, while the water
                        // spot becomes active on the same view 7.
                        takeCherpakButton.setMySideIndex(-1);
                    } else if(button.equals(useWaterButton)) {
                        if(mainScene.getInventory().getSelectedItemKey() == ItemKeys.CHERPAK) {
                            mainScene.getInventory().removeSelectedItem();
                            mainScene.getInventory().addItem(charpak_with_water); //CHERPAK_WATER
                            // The water spot turns inert after one fill, so only one filled
                            // cherpak can be made.
                            useWaterButton.setMySideIndex(-1);
                        }
                    } else if(button.equals(takeKeyButton)) {
                        // Later venik visits lead to the keyless view 12 instead of view 11.
                        showVenikButton.setViewSideIndex(button.getViewSideIndex());
                        mainScene.getInventory().addItem(key);
                        showSide(button.getViewSideIndex());
                    } else if(button.equals(takeMaskButton)) {
                        // The mask is removed from view 0's image, the view redraws, and the
                        // hotspot is disabled so the mask is added only once.
                        sideImages[0] = newNorth;
                        showSide(button.getViewSideIndex());
                        takeMaskButton.setMySideIndex(-1);
                        mainScene.getInventory().addItem(mask);
                    } else if(button.equals(takeBoxButton)) {
                        mainScene.getInventory().addItem(box);
                        showSide(button.getViewSideIndex());
                        // The bath hotspot now leads to view 5, the underwater image without the
                        // box. takeBoxButton itself listens on view 4, which can no longer be
                        // reached.
                        showBathButton.setViewSideIndex(button.getViewSideIndex());
                    } else {
                        // Plain navigation hotspots, such as view 3 to view 6 or view 0 to the
                        // pad, only change the view.
                        showSide(button.getViewSideIndex());
                    }
                    return true;
                }
            }
            // A touch-down that matched no arrow, pad-opening result or active hotspot is passed
            // to TopRoom.
            return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        // Events other than touch-down skip all room logic and go straight to TopRoom.
        return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
