/*
 * Builds a keypad room that also hands out two inventory items, and routes each touch-down through
 * the inventory, the turn arrows, the keypad and the room's buttons, in that order. initRoom
 * creates the items, view images, direction tables, buttons and pads, and registers every button
 * and pad before calling the superclass. Taking vine or stanok adds the item to the inventory and
 * repoints the button that led to that view, so the emptied view is shown from then on. Entering
 * the code on the keypad view shows the open door, whose button ends the level with a fade.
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

public class Room24 extends TopRoom {

    private int OPEN_DOOR_VIEW_INDEX = 1;
    private int PAD_VIEW_INDEX = 2;

    private String clickedData;
    private String code;

    private ArrayList<UnseenButton> pads;
    private UnseenButton nextLevelButton;

    /**
     * The take buttons get their own branches in the touch loop; the show and open buttons are
     * fields so those branches can repoint them.
     */
    private UnseenButton takeStanokButton;
    private UnseenButton takeVineButton;

    private UnseenButton openBoxButton;
    private UnseenButton showPadButton;
    private UnseenButton showBoxButton;
    private UnseenButton showVinesButton;


    private Item paper;
    private Item vine;
    private Item stanok;

    public Room24(GameScene gameScene) {
        super(gameScene);
    }

    protected void initRoom() {

        // paper is built first because vine and stanok both receive it as their last constructor
        // argument; created after them, that argument would still be null.
        paper = new Item(ItemKeys.VINE, ItemKeys.STANOK, getSmallSimpleTexture("items/Inv_scroll.png"), getSimpleTexture("items/scroll_big.jpg"), null);
        vine = new Item(ItemKeys.VINE, ItemKeys.STANOK, getSmallSimpleTexture("items/Inv_bottle.png"), getSimpleTexture("items/bottle_big.jpg"), paper);
        stanok = new Item(ItemKeys.STANOK, ItemKeys.VINE, getSmallSimpleTexture("items/Inv_corkscrew.png"), getSimpleTexture("items/corkscrew_big.jpg"), paper);


        isLevelComplete = false;
        currentViewIndex = 0;
        clickedData = "";

        code = "892671";

        sideImages = new String[]{"north.jpg",
                "north_door_open.jpg",
                "north_key.jpg",
                "west.jpg",
                "west_bottle_wine.jpg",
                "west_bottle_wine_not.jpg",
                "west_box.jpg",
                "west_box_not.jpg",
                "west_dox_open.jpg",
                "south.jpg",
                "east.jpg"};

        // Each table is indexed by currentViewIndex and needs one entry per sideImages element. Index
        // 1 maps to itself in all three and is reached only through the code.
        leftDirections = new int[]{3, 1, 3, 9, 9, 9, 9, 9, 9, 10, 0};
        // No entry in any table is 4 or 8, so the vine view and the open-box view are reached only
        // through showVinesButton and openBoxButton, which the take branches repoint.
        rightDirections = new int[]{10, 1, 10, 0, 0, 0, 0, 0, 0, 3, 9};
        backDirections = new int[]{9, 1, 0, 10, 3, 3, 3, 3, 3, 0, 3};


        nextLevelButton = new UnseenButton(176, 102, 117, 280, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);
        showPadButton = new UnseenButton(203, 232, 65, 66, getDepth(), 0, PAD_VIEW_INDEX);
        showBoxButton = new UnseenButton(87, 78, 90, 106, getDepth(), 3, 6);
        // openBoxButton and takeStanokButton pass the same four numbers; only the view check in
        // the touch loop decides which one answers, on view 6 or on view 8.
        openBoxButton = new UnseenButton(211, 55, 74, 167, getDepth(), 6, 8); // box open
        takeStanokButton = new UnseenButton(211, 55, 74, 167, getDepth(), 8, 7); // box closed and no stanok
        showVinesButton = new UnseenButton(400, 186, 46, 135, getDepth(), 3, 4);
        takeVineButton = new UnseenButton(173, 96, 69, 101, getDepth(), 4, 5);


        buttons = new ArrayList<UnseenButton>() {{


            add(nextLevelButton);
            add(showBoxButton);
            add(showPadButton); // show pad
            add(showVinesButton);
            add(openBoxButton);
            add(takeStanokButton);
            add(takeVineButton);

        }};


        // Rows are added as 9 8 7, 6 5 4, 3 2 1; only the digit string a pad carries is appended,
        // so its place in this list has no effect on matching code 892671.
        pads = new ArrayList<UnseenButton>() {{

            add(new UnseenButton(178, 237, 60, 60, getDepth(), "9"));
            add(new UnseenButton(241, 237, 60, 60, getDepth(), "8"));
            add(new UnseenButton(304, 237, 60, 60, getDepth(), "7"));

            add(new UnseenButton(178, 300, 60, 60, getDepth(), "6"));
            add(new UnseenButton(241, 300, 60, 60, getDepth(), "5"));
            add(new UnseenButton(304, 300, 60, 60, getDepth(), "4"));

            add(new UnseenButton(178, 368, 60, 60, getDepth(), "3"));
            add(new UnseenButton(241, 368, 60, 60, getDepth(), "2"));
            add(new UnseenButton(304, 368, 60, 60, getDepth(), "1"));


        }};


        for (final UnseenButton ub : buttons) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        for (final UnseenButton pad : pads) {
            mainScene.attachChild(pad);
            mainScene.registerTouchArea(pad);
        }


        super.initRoom();

    }


    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        if (pSceneTouchEvent.isActionDown()) {

            mainScene.getInventory().processItemClick(pTouchArea);

            // With an item zoomed, the room returns false before handling arrows, pads or buttons,
            // and the superclass handler is not called.
            if (mainScene.getInventory().isZoomActive()) return false;

            // Back ignores arrow visibility, so it still answers after hideArrows, but
            // backDirections[1] is 1 and the open-door view stays.
            if (turnBackButton.equals(pTouchArea)) {

                showSide(backDirections[currentViewIndex]);

                return true;

            } else if (turnLeftButton.equals(pTouchArea) && turnLeftArrow.isVisible()) {

                showSide(leftDirections[currentViewIndex]);
                return true;

            } else if (turnRightButton.equals(pTouchArea) && turnRightArrow.isVisible()) {

                showSide(rightDirections[currentViewIndex]);
                return true;

            }


            // Pads stay registered on every view, so this check keeps them inert away from the
            // keypad; a pad touch then falls through to the button loop and the superclass
            // handler.
            if ((currentViewIndex == PAD_VIEW_INDEX) && (pads.contains(pTouchArea))) {

                for (final UnseenButton pad : pads) {
                    if (pad.equals(pTouchArea)) {
                        clickedData += pad.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }

                // Runs after each press and matches the code anywhere in the accumulated digits,
                // since clickedData is never cleared.
                if (clickedData.contains(code)) {
                    showSide(OPEN_DOOR_VIEW_INDEX);
                    hideArrows();
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }


            }


            for (UnseenButton button : buttons) {

                // The first button that matches and belongs to the current view handles the touch
                // and returns true, so the superclass handler is skipped.
                if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {

                    if (button.equals(nextLevelButton)) {

                        mainScene.attachChild(new FadeInScene());
                        isLevelComplete = true;

                        // особые случаи для инвентаря
                    } else if (button.equals(takeVineButton)) {

                        // Trace: from view 3 showVinesButton leads to 4, this branch adds vine and
                        // moves to 5, and showVinesButton now leads to 5 too, so view 4 and this
                        // branch are never reached again and vine is added once.
                        mainScene.getInventory().addItem(vine);

                        showVinesButton.setViewSideIndex(button.getViewSideIndex());
                        showSide(button.getViewSideIndex());

                    } else if (button.equals(takeStanokButton)) {

                        // The same pattern: openBoxButton now leads to 7 instead of 8, and no
                        // direction table leads to 8, so this branch runs at most once.
                        mainScene.getInventory().addItem(stanok);

                        // становится открытый ящик, стеноков нет
                        openBoxButton.setViewSideIndex(button.getViewSideIndex());// ящик открылся
                        showSide(button.getViewSideIndex());// ящик открылся


                    } else {

                        showSide(button.getViewSideIndex());

                    }

                    return true;
                }
            }
        }

        return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);

    }


}
