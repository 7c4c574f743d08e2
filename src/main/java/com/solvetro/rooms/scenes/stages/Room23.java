/*
 * Builds a keypad room with eighteen views and routes each touch-down the same way: inventory
 * first, then the turn arrows, the keypad, the room's buttons and finally the superclass handler.
 * The west table view (index 5) opens nine close-up views, indexes 9 to 17, through its buttons,
 * and each close-up returns to index 5 by any of the three turns. Pad digits collect in
 * clickedData while the keypad view shows; once they contain the code the open-door view is shown
 * and the arrows hide. The button kept in nextLevelButton ends the level with a fade.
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

public class Room23 extends TopRoom {

    /**
     * These index sideImages: 1 is the open door and 2 is the keypad.
     */
    private int OPEN_DOOR_VIEW_INDEX = 1;
    private int PAD_VIEW_INDEX = 2;

    /**
     * Grows by one digit per pad press on the keypad view and is never cleared, so the code only
     * has to appear as a run of consecutive digits somewhere in everything entered since initRoom.
     */
    private String clickedData;
    private String code;

    private ArrayList<UnseenButton> pads;
    private UnseenButton nextLevelButton;


    public Room23(GameScene gameScene) {
        super(gameScene);
    }

    protected void initRoom() {

        isLevelComplete = false;
        currentViewIndex = 0;
        clickedData = "";

        // This room's pads carry only the digits 1 to 9, so a code containing 0 could never be
        // entered.
        code = "244338";

        sideImages = new String[]{"north.jpg",
                "north_open.jpg",
                "north_pad.jpg",
                "west.jpg",
                "west_marine.jpg",
                "west_table.jpg",
                "south.jpg",
                "east.jpg",
                "east_safe_plan.jpg",
                "racoon_1_6.jpg",
                "racoon_2_6.jpg",
                "racoon_3_5.jpg",
                "racoon_4_4.jpg",
                "racoon_5_4.jpg",
                "racoon_6_3.jpg",
                "racoon_7_3.jpg",
                "racoon_8_4.jpg",
                "racoon_9_2.jpg"
        };

        // One entry per sideImages element, indexed by currentViewIndex. Entries 9 to 17 are 5 in
        // all three tables, and entry 1 is 1 in all three, so turning never leaves the open-door
        // view.
        leftDirections = new int[]{3, 1, 3, 6, 6, 4, 7, 0, 0, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        rightDirections = new int[]{7, 1, 7, 0, 5, 0, 3, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5};
        backDirections = new int[]{6, 1, 0, 7, 3, 3, 0, 3, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5};


        // Kept in a field so the touch loop can tell it apart and end the level instead of calling
        // showSide.
        nextLevelButton = new UnseenButton(181, 241, 112, 266, getDepth(), OPEN_DOOR_VIEW_INDEX, OPEN_DOOR_VIEW_INDEX);

        buttons = new ArrayList<UnseenButton>() {{

            add(nextLevelButton);


            add(new UnseenButton(422, 483, 53, 104, getDepth(), 7, 8)); // east panel open
            add(new UnseenButton(57, 351, 100, 91, getDepth(), 3, 4));
            add(new UnseenButton(211, 381, 200, 73, getDepth(), 3, 5));
            add(new UnseenButton(200, 333, 72, 81, getDepth(), 0, PAD_VIEW_INDEX)); // show pad
            // These nine buttons pass 5 and the targets 9 to 17, one for each close-up image in
            // sideImages.
            add(new UnseenButton(40, 297, 57, 65, getDepth(), 5, 9));
            add(new UnseenButton(134, 268, 72, 73, getDepth(), 5, 10));
            add(new UnseenButton(233, 289, 81, 63, getDepth(), 5, 11));
            add(new UnseenButton(323, 257, 85, 74, getDepth(), 5, 12));
            add(new UnseenButton(339, 336, 97, 55, getDepth(), 5, 13));
            add(new UnseenButton(59, 379, 69, 60, getDepth(), 5, 14));
            add(new UnseenButton(139, 349, 87, 56, getDepth(), 5, 15));
            add(new UnseenButton(192, 408, 96, 66, getDepth(), 5, 16));
            add(new UnseenButton(311, 398, 95, 76, getDepth(), 5, 17));


        }};


        // Pads are registered on every view; the keypad-view check in onAreaTouched is what stops
        // them acting elsewhere.
        pads = new ArrayList<UnseenButton>() {{

            add(new UnseenButton(109, 146, 89, 107, getDepth(), "1"));
            add(new UnseenButton(206, 146, 89, 107, getDepth(), "2"));
            add(new UnseenButton(304, 146, 89, 107, getDepth(), "3"));

            add(new UnseenButton(109, 259, 89, 107, getDepth(), "4"));
            add(new UnseenButton(206, 259, 89, 107, getDepth(), "5"));
            add(new UnseenButton(304, 259, 89, 107, getDepth(), "6"));

            add(new UnseenButton(109, 372, 89, 107, getDepth(), "7"));
            add(new UnseenButton(206, 372, 89, 107, getDepth(), "8"));
            add(new UnseenButton(304, 372, 89, 107, getDepth(), "9"));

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

            // While the inventory shows a zoomed item, the method returns false before any
            // navigation, pad or button handling and without reaching the superclass.
            if (mainScene.getInventory().isZoomActive()) return false;

            // Back does not check an arrow's visibility, so it still answers after hideArrows,
            // though backDirections[1] is 1 and the view stays put.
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


            // A pad touch is not returned here; it falls through to the button loop and then to
            // the superclass handler.
            if ((currentViewIndex == PAD_VIEW_INDEX) && (pads.contains(pTouchArea))) {

                for (final UnseenButton pad : pads) {
                    if (pad.equals(pTouchArea)) {
                        clickedData += pad.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }

                // Checked after every press, so for code 244338 the sixth correct digit in a row
                // opens the door even if other digits came first.
                if (clickedData.contains(code)) {
                    showSide(OPEN_DOOR_VIEW_INDEX);
                    hideArrows();
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }


            }


            for (UnseenButton button : buttons) {

                // The side check limits each button to the view it was built for; once one
                // matches, true is returned and the superclass handler is skipped.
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
