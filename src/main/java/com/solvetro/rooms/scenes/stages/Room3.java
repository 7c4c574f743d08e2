/*
 * Runs a room whose exit door opens by typing a digit code on a pad view. initRoom builds the
 * items, images, turn tables, the action buttons and nine pad buttons carrying digits, and
 * onAreaTouched handles turns, pad presses and button actions in that order. A button acts only
 * while currentViewIndex equals its side index. Taking the box or knife is recorded by retargeting
 * a button's view index and replacing a base image. The lamp, made from box and knife, lights the
 * west view once the chair has moved.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room3 extends TopRoom {
    /**
     * These indices must match positions in sideImages.
     */
    private int OPEN_DOOR_INDEX = 0;
    private int DOOR_PAD_INDEX = 3;
    private int TAKE_BOX_INDEX = 12;
    private int LAMP_LIGHT_INDEX = 6;
    private int NO_KNIFE_INDEX = 9;

    private UnseenButton nextLevelButton;
    /**
     * Gates showLampButton: the lamp zoom is reachable only after the chair has moved.
     */
    private boolean isChairMoved;
    private UnseenButton chairButton;
    private boolean isNeonON;

    private UnseenButton lampButton;
    private UnseenButton takeBoxButton;
    private Item lamp;
    private Item box;
    private UnseenButton showWindow;
    private UnseenButton knifeButton;
    private Item knife;
    private UnseenButton showLampButton;
    private String newEast;
    private String newSouth;

    private ArrayList<UnseenButton> pads;
    /**
     * clickedData collects every digit pressed on the pad and is never cleared. The door opens
     * once it contains code anywhere, so wrong presses before the right sequence do no harm: for
     * example, 12783461 opens it.
     */
    private String code = "783461";
    private String clickedData = "";
    private String newWest;
    private String newWest2;

    public Room3(GameScene a_parent) {
        super(a_parent);
    }

    @Override
    protected void initRoom() {
        // Stores this room's level number in the shared Constants field as soon as the room is
        // built.
        Constants.CURRENT_LEVEL = 2;
        lamp = new Item(ItemKeys.LAMP, ItemKeys.NONE, getSmallSimpleTexture("items/lamp.png"), getSimpleTexture("items/lamp_big.jpg"), null);
        // Box and knife name each other as partners and both yield the lamp.
        box = new Item(ItemKeys.BOX, ItemKeys.KNIFE, getSmallSimpleTexture("items/box.png"), getSimpleTexture("items/box_big.jpg"), lamp);
        knife = new Item(ItemKeys.KNIFE, ItemKeys.BOX, getSmallSimpleTexture("items/knife.png"), getSimpleTexture("items/knife_big.jpg"), lamp);
        newWest = "west_chair_move.jpg";
        newWest2 = "west_with_lamp.jpg";
        newEast = "east_without_box.jpg";
        newSouth = "south_without_knife.jpg";
        isChairMoved = false;
        isNeonON = false;
        isLevelComplete = false;

        // Play starts on north view 1; view 0 is the open door, reached only through the pad.
        currentViewIndex = 1;

        sideImages = new String[]{

                "door_open.jpg",                //0
                "north.jpg",                    //1
                "north_door.jpg",               //2
                "north_pad.jpg",                //3
                "west.jpg",                     //4
                "west_lamp_out.jpg",            //5
                "west_lamp_in.jpg",             //6
                "south.jpg",                    //7
                "south_window.jpg",             //8
                "south_window_without_knife.jpg",             //9
                "east.jpg",                     //10
                "east_trash.jpg",               //11
                "east_trash_without_box.jpg"     //12
        };
        // View 0 maps to itself in all three arrays, so after the door opens the player cannot
        // turn away. Zoom views turn like their base side: 2 and 3 as north, 5 and 6 as west, 8
        // and 9 as south, 11 and 12 as east.
        leftDirections = new int[]{0, 4, 4, 4, 7, 7, 7, 10, 10, 10, 1, 1, 1};
        rightDirections = new int[]{0, 10, 10, 10, 1, 1, 1, 4, 4, 4, 7, 7, 7};
        // Back from a base side goes to the opposite one (1 to 7, 4 to 10); back from a zoom
        // returns to its base, for example 3 to 1 and 12 to 10.
        backDirections = new int[]{0, 7, 1, 1, 10, 4, 4, 1, 7, 7, 4, 10, 10};

        nextLevelButton = new UnseenButton(141, 121, 192, 440, getDepth(), OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
        takeBoxButton = new UnseenButton(349, 408, 75, 119, getDepth(), 10, 11);
        // chairButton opens its own view 4, so using it redraws west in place.
        chairButton = new UnseenButton(66, 396, 87, 96, getDepth(), 4, 4);

        lampButton = new UnseenButton(10, 180, 450, 77, getDepth(), 5, LAMP_LIGHT_INDEX);
        showLampButton = new UnseenButton(180, 178, 117, 36, getDepth(), 4, 5);
        showWindow = new UnseenButton(138, 248, 204, 172, getDepth(), 7, 8);
        knifeButton = new UnseenButton(114, 511, 109, 38, getDepth(), 8, NO_KNIFE_INDEX);

        buttons = new ArrayList<UnseenButton>() {{
            // North to the door zoom, then the door zoom to the pad view.
            add(new UnseenButton(168, 260, 150, 248, getDepth(), 1, 2));
            add(new UnseenButton(207, 199, 67, 75, getDepth(), 2, DOOR_PAD_INDEX));
            add(chairButton);
            add(showLampButton);
            add(lampButton);
            add(showWindow);
            add(knifeButton);
            add(takeBoxButton);
            // Zooming from the trash view to view 12 is what gives the box, through the take-box
            // check in onAreaTouched.
            add(new UnseenButton(284, 77, 150, 248, getDepth(), 11, TAKE_BOX_INDEX));
            add(nextLevelButton);
        }};

        // Pads carry a digit as data instead of side indices. They are not in buttons and are
        // handled in their own branch, only on view 3.
        pads = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(102, 162, 65, 65, getDepth(), "1"));
            add(new UnseenButton(172, 162, 65, 65, getDepth(), "2"));
            add(new UnseenButton(242, 162, 65, 65, getDepth(), "3"));

            add(new UnseenButton(102, 237, 65, 65, getDepth(), "4"));
            add(new UnseenButton(172, 237, 65, 65, getDepth(), "5"));
            add(new UnseenButton(242, 237, 65, 65, getDepth(), "6"));

            add(new UnseenButton(102, 314, 65, 65, getDepth(), "7"));
            add(new UnseenButton(172, 314, 65, 65, getDepth(), "8"));
            add(new UnseenButton(242, 314, 65, 65, getDepth(), "9"));
        }};

        for (UnseenButton ub : buttons) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        for (UnseenButton pd : pads) {
            mainScene.attachChild(pd);
            mainScene.registerTouchArea(pd);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pSceneTouchAreaXY, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            mainScene.getInventory().processItemClick(pSceneTouchAreaXY);
            if (mainScene.getInventory().isZoomActive()) {
                return false;
            }
            if (turnBackButton.equals(pSceneTouchAreaXY)) {
                showSide(backDirections[currentViewIndex]);
                return true;
            }
            // Left and right ignore arrow visibility; after the door opens, view 0 maps every turn
            // to itself, so the hidden arrows still lead nowhere.
            if (turnLeftButton.equals(pSceneTouchAreaXY)) {
                showSide(leftDirections[currentViewIndex]);
                return true;
            }
            if (turnRightButton.equals(pSceneTouchAreaXY)) {
                showSide(rightDirections[currentViewIndex]);
                return true;
            }
            // Pad presses are checked before the button loop, and only on the pad view; elsewhere
            // a pad press matches nothing and goes to the superclass.
            if (currentViewIndex == DOOR_PAD_INDEX && pads.contains(pSceneTouchAreaXY)) {
                for (UnseenButton button : pads) {
                    if (button.equals(pSceneTouchAreaXY)) {
                        clickedData += button.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }

                // A match hides the arrows and shows the open door, where nextLevelButton is live.
                if (clickedData.contains(code)) {
                    hideArrows();
                    showSide(OPEN_DOOR_INDEX);
                }

                return true;
            }
            for (UnseenButton button : buttons) {
                if (button.equals(pSceneTouchAreaXY)) {
                    if (button.getMySideIndex() == currentViewIndex) {
                        if (button.equals(nextLevelButton)) {
                            mainScene.attachChild(new FadeInScene());
                            isLevelComplete = true;
                        } else if (button.equals(chairButton) && !isChairMoved) {
                            sideImages[4] = newWest;
                            isChairMoved = true;
                            showSide(4);
                            SoundsEnum.playSound(SoundsEnum.MOVE_CHAIR);
                        } else if (button.equals(lampButton)) {
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.LAMP) {
                                sideImages[4] = newWest2;
                                // The zoom now leads straight to the lit lamp view.
                                showLampButton.setViewSideIndex(LAMP_LIGHT_INDEX);
                                showSide(LAMP_LIGHT_INDEX);
                                mainScene.getInventory().removeSelectedItem();
                                SoundsEnum.playSound(SoundsEnum.SUCCESS);
                            } else {
                                // Returning false marks the press as unhandled without calling the
                                // superclass.
                                return false;
                            }
                        } else if (button.equals(showLampButton)) {
                            // Before the chair moves, the lamp zoom refuses the press the same
                            // way.
                            if (!isChairMoved) {
                                return false;
                            } else {
                                showSide(button.getViewSideIndex());
                            }
                        } else {
                            showSide(button.getViewSideIndex());
                            // takeBoxButton's view index doubles as a taken flag. Once it is 12,
                            // the box is not added again and the east zoom opens view 12 directly.
                            // The sideImages[10] swap shows east without the box on later visits.
                            if (currentViewIndex == TAKE_BOX_INDEX && takeBoxButton.getViewSideIndex() != TAKE_BOX_INDEX) {
                                takeBoxButton.setViewSideIndex(TAKE_BOX_INDEX);
                                mainScene.getInventory().addItem(box);
                                sideImages[10] = newEast;
                            } else if (currentViewIndex == NO_KNIFE_INDEX && showWindow.getViewSideIndex() != NO_KNIFE_INDEX) {
                                showWindow.setViewSideIndex(NO_KNIFE_INDEX);
                                mainScene.getInventory().addItem(knife);
                                sideImages[7] = newSouth;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return super.onAreaTouched(pSceneTouchEvent, pSceneTouchAreaXY, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
