/*
 * Builds a keypad room from nine view images and three direction tables, then routes each
 * touch-down through the inventory, the turn arrows, the keypad and the room's buttons, in that
 * order. initRoom fills the shared state (view index, entered digits, tables, button lists) and
 * registers every button and pad as a touch area before calling the superclass. onAreaTouched
 * appends each pad digit to clickedData while the keypad view shows and switches to the open-door
 * view once the entered digits contain the code. The button kept in nextLevelButton ends the level
 * with a fade.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A keypad room. Every view is an entry of sideImages, addressed by its index.
 */
public class Room22 extends TopRoom {

    /**
     * These index sideImages (2 is the keypad, 1 the open door). Reordering sideImages means updating them
     * and the three direction tables.
     */
    private int PAD_VIEW_INDEX = 2;
    private int OPEN_DOOR_VIEW_INDEX = 1;

    /**
     * Each pad press on the keypad view appends here and nothing clears it, so wrong digits before
     * the code do no harm: pressing 7 then 244121011 gives 7244121011, which still contains the
     * code.
     */
    private String clickedData;
    private String code;

    private ArrayList<UnseenButton> pads;
    private UnseenButton nextLevelButton;

    public Room22(GameScene gameScene) {
        super(gameScene);
    }


    protected void initRoom() {

        isLevelComplete = false;
        currentViewIndex = 0;
        clickedData = "";

        code = "244121011";




        sideImages = new String[]{"north.jpg",
                "north_door_open.jpg",
                "north_key.jpg",
                "north_scheme.jpg",
                "west.jpg",
                "south.jpg",
                "south_day.jpg",
                "east.jpg",
                "east_picture.jpg"};

        // Each table is indexed by currentViewIndex and needs one entry per sideImages element. Entry
        // 1 maps to itself in all three, and no other entry or button leads to 1. So the open-door
        // view is reached only by the code and is never left.
        leftDirections = new int[]{4, 1, 4, 4, 5, 7, 7, 0, 0};
        rightDirections = new int[]{7, 1, 7, 7, 0, 4, 4, 5, 5};
        backDirections = new int[]{5, 1, 0, 0, 7, 0, 5, 4, 7};

        // Kept in a field, unlike the other buttons, so the touch loop can single it out and end
        // the level instead of changing the view.
        nextLevelButton = new UnseenButton(192, 210, 95, 265, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);

        buttons = new ArrayList<UnseenButton>() {{


            add(nextLevelButton);
            add(new UnseenButton(210, 290, 55, 61, getDepth(), 0, PAD_VIEW_INDEX));
            add(new UnseenButton(323, 193, 119, 101, getDepth(), 0, 3));
            add(new UnseenButton(184, 163, 107, 149, getDepth(), 5, 6));
            add(new UnseenButton(85, 103, 300, 198, getDepth(), 7, 8));

        }};


        // Pads carry a digit string rather than view indexes; they stay registered on every view,
        // and onAreaTouched ignores them unless the keypad view is current.
        pads = new ArrayList<UnseenButton>() {{

            add(new UnseenButton(125, 209, 54, 53, getDepth(), "1"));
            add(new UnseenButton(183, 209, 54, 53, getDepth(), "2"));
            add(new UnseenButton(242, 209, 54, 53, getDepth(), "3"));

            add(new UnseenButton(125, 268, 54, 53, getDepth(), "4"));
            add(new UnseenButton(183, 268, 54, 53, getDepth(), "5"));
            add(new UnseenButton(242, 268, 54, 53, getDepth(), "6"));

            add(new UnseenButton(125, 326, 54, 53, getDepth(), "7"));
            add(new UnseenButton(183, 326, 54, 53, getDepth(), "8"));
            add(new UnseenButton(242, 326, 54, 53, getDepth(), "9"));

            add(new UnseenButton(183, 387, 54, 53, getDepth(), "0"));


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

            // The inventory sees every touch first; while an item is zoomed the method returns
            // false at once, skipping navigation, pads, buttons and the superclass handler.
            mainScene.getInventory().processItemClick(pTouchArea);

            if (mainScene.getInventory().isZoomActive()) return false;

            // Back needs no visible arrow, so it still works after the code hides the arrows, but
            // backDirections[1] is 1 and keeps the open-door view.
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


            // No return follows a pad touch, so it goes on to the button loop and then to the
            // superclass handler.
            if ((currentViewIndex == PAD_VIEW_INDEX) && (pads.contains(pTouchArea))) {

                for (final UnseenButton pad : pads) {
                    if (pad.equals(pTouchArea)) {
                        clickedData += pad.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }

                // contains rather than equals lets the code sit anywhere in the entered digits;
                // checked after every press, it fires on the press that completes the code.
                if (clickedData.contains(code)) {
                    showSide(OPEN_DOOR_VIEW_INDEX);
                    hideArrows();
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }


            }


            for (UnseenButton button : buttons) {

                // Buttons stay registered on every view, so the side check keeps each one active
                // only on its own view; the first match returns true and skips the superclass
                // handler.
                if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {

                    if (button.equals(nextLevelButton)) {

                        mainScene.attachChild(new FadeInScene());
                        isLevelComplete = true;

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
