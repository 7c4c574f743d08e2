/*
 * Builds and runs one escape-room stage: initRoom creates the items, thirteen view images, turn
 * tables, hidden hotspots and a nine-key pad, then onAreaTouched turns each touch into a view
 * change, an inventory change or a puzzle step. Hotspots in buttons react only while
 * currentViewIndex equals their own side index, and setting that index to -1 retires them. Both
 * methods share the progress fields: the two burn flags, the digits typed so far, the rewritten
 * sideImages entries and the retargeted view indexes of some hotspots. Using the key on the door
 * opens it, and the hotspot behind the door ends the level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room11 extends TopRoom {

    /**
     * Indexes into sideImages: 9 is the pad view, 12 the open safe, 2 the West wall with the fire.
     */
    private int SAFE_CODE_INDEX = 9;
    private int SAFE_OPEN_VIEW_INDEX = 12;
    private int FIRE_VIEW_INDEX = 2;

    private UnseenButton nextLevelButton;
    private UnseenButton openDoorButton;
    private UnseenButton useFireButton;
    private UnseenButton takeCoinButton;
    private UnseenButton takeCoinButton2;
    private UnseenButton takeCoinButton3;
    private UnseenButton takeForm1Button;
    private UnseenButton takeKnifeButton;
    private UnseenButton usePieButton;
    private UnseenButton takeSpoonButton;
    private UnseenButton takeSpoonButton2;
    private UnseenButton showGarbageButton;
    private UnseenButton takeSprayButton;
    private UnseenButton showWindowButton;
    private UnseenButton showSafeButton;
    private UnseenButton showSafePadButton;
    /**
     * Animated flame drawn over the West wall; viewIndexChanged shows it only on view
     * FIRE_VIEW_INDEX.
     */
    private AnimatedSprite fire;
    /**
     * Each flag lets its fire effect happen once, so a second spray or spoon use at the fire does
     * nothing.
     */
    private boolean isWallBurned = false;
    private boolean isSpoonBurned = false;

    /**
     * Keypad hotspots that carry a digit as data instead of side indexes; they are handled only on
     * SAFE_CODE_INDEX.
     */
    private ArrayList<UnseenButton> pads;

    private Item spray;
    private Item knife;
    private Item spoon;
    private Item coin;
    private Item spoon_coin;
    private Item spoon_metal;
    private Item form_part1;
    private Item form_part2;
    private Item form;
    private Item key;

    /**
     * Target digits for the pad, and the running buffer of digits typed so far.
     */
    private String code;
    /**
     * Image file names that replace sideImages entries 2 and 6 once the wall is burned or the
     * spray is taken.
     */
    private String newWest;
    private String newEast;
    private String clickedData;

    public Room11(GameScene mainScene) {
        super(mainScene);
    }

    protected void initRoom() {

        Constants.CURRENT_LEVEL = 10;

        // Each Item gets its own key, the key of a partner item, two textures and an item passed
        // last. Spoon and coin both name spoon_coin, the form halves both name form, and form and
        // spoon_metal both name key. The order matters: an item passed last must already be
        // assigned, or null is passed instead.
        key = new Item(ItemKeys.KEY_11, ItemKeys.NONE, getSmallSimpleTexture("items/Key.png"),
                getSimpleTexture("items/Key_big.jpg"), null);
        spoon_coin = new Item(ItemKeys.SPOON_WITH_COIN, ItemKeys.COIN, getSmallSimpleTexture("items/Spoon_Coin.png"),
                getSimpleTexture("items/Spoon_COin_Big.jpg"), null);
        spoon_metal = new Item(ItemKeys.SPOON_WITH_METAL, ItemKeys.FORM, getSmallSimpleTexture("items/Spoon_Melt.png"),
                getSimpleTexture("items/Spoon_melt_big.jpg"), key);
        form = new Item(ItemKeys.FORM, ItemKeys.SPOON_WITH_METAL, getSmallSimpleTexture("items/Forma.png"),
                getSimpleTexture("items/Forma_Big.jpg"), key);
        coin = new Item(ItemKeys.COIN, ItemKeys.SPOON, getSmallSimpleTexture("items/Coin.png"),
                getSimpleTexture("items/Coin_Big.jpg"), spoon_coin);
        spoon = new Item(ItemKeys.SPOON, ItemKeys.COIN, getSmallSimpleTexture("items/Spoon.png"),
                getSimpleTexture("items/Spoon_big.jpg"), spoon_coin);
        form_part1 = new Item(ItemKeys.FORM_PART1, ItemKeys.FORM_PART2, getSmallSimpleTexture("items/Form_Half1.png"),
                getSimpleTexture("items/Form_half1_big.jpg"), form);
        form_part2 = new Item(ItemKeys.FORM_PART2, ItemKeys.FORM_PART1, getSmallSimpleTexture("items/Form_half2.png"),
                getSimpleTexture("items/Form_half2_big.jpg"), form);
        spray = new Item(ItemKeys.SPRAY, ItemKeys.NONE, getSmallSimpleTexture("items/Spray.png"),
                getSimpleTexture("items/Spray_big.jpg"), null);
        knife = new Item(ItemKeys.KNIFE_11, ItemKeys.NONE, getSmallSimpleTexture("items/Knife.png"),
                getSimpleTexture("items/Knife_big.jpg"), null);

        // Puzzle state starts cleared on every run of initRoom.
        isLevelComplete = false;
        isWallBurned = false;
        isSpoonBurned = false;

        currentViewIndex = 0;
        clickedData = "";
        code = "451279";
        newWest = "West_burn.jpg";
        newEast = "East_Spray_out.jpg";

        // Position and size go through StagePosition; the texture is two frames side by side,
        // played at 100 ms per frame and looping, hidden until the fire view is shown.
        fire = new AnimatedSprite(StagePosition.applyH(184), StagePosition.applyV(271), StagePosition.applyH(44), StagePosition.applyV(48),
                getSmallTiledTexture("fire.png", 2, 1));
        fire.setZIndex(getDepth());
        fire.setVisible(false);
        fire.animate(100, true);

        // Views 0 and 1 are North with the door shut and open, 2 is West, 3 to 5 are South and the
        // window close-ups, 6 is East, 7 and 8 the garbage, 9 the pad and 10 to 12 the safe
        // states.
        sideImages = new String[]{"North.jpg", "North_door.jpg", "West.jpg", "South.jpg", "south_Window.jpg",
                "south_Window_Knife_out.jpg", "East.jpg", "east_Garbage.jpg", "east_Garbage_Spray_out.jpg",
                "east_Pad.jpg", "east_Safe.jpg", "east_Safe_Form_out.jpg", "east_Safe_open.jpg"};

        // Each array is indexed by view index and yields the view shown after turning left,
        // turning right or going back; all three must keep one entry per sideImages entry (13). View 1
        // maps to itself because the arrows are hidden once the door is open.
        leftDirections = new int[]{2, 1, 3, 6, 6, 6, 0, 0, 0, 0, 0, 0, 0};
        rightDirections = new int[]{6, 1, 0, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3};
        // Example: from East (6), left goes to 0 and right to 3. Every close-up from 7 to 12
        // copies those two entries, and back takes it to 6.
        backDirections = new int[]{3, 1, 6, 0, 3, 3, 2, 6, 6, 6, 6, 6, 6};

        // Arguments are the touch rectangle, the depth, the view where the hotspot reacts and the
        // view it leads to. openDoorButton (0 to 1) and nextLevelButton (on 1) share one
        // rectangle, so only one is live at a time.
        nextLevelButton = new UnseenButton(181, 249, 108, 255, getDepth(), 1, 1);
        openDoorButton = new UnseenButton(181, 249, 108, 255, getDepth(), 0, 1);
        showSafeButton = new UnseenButton(34, 422, 118, 70, getDepth(), 6, 10);
        showSafePadButton = new UnseenButton(152, 146, 131, 121, getDepth(), 10, SAFE_CODE_INDEX);
        showGarbageButton = new UnseenButton(260, 436, 61, 85, getDepth(), 6, 7);
        showWindowButton = new UnseenButton(149, 298, 187, 115, getDepth(), 3, 4);
        takeSprayButton = new UnseenButton(192, 194, 167, 223, getDepth(), 7, 8);
        // The coin can be picked up from any of the three safe views; each hotspot leads to its
        // own view, so the picture stays put.
        takeCoinButton = new UnseenButton(3, 218, 114, 102, getDepth(), 10, 10);
        takeCoinButton2 = new UnseenButton(3, 218, 114, 102, getDepth(), 11, 11);
        takeCoinButton3 = new UnseenButton(3, 218, 114, 102, getDepth(), SAFE_OPEN_VIEW_INDEX, SAFE_OPEN_VIEW_INDEX);
        // Lives only on the open-safe view, so the form half can be taken only after the code is
        // entered.
        takeForm1Button = new UnseenButton(173, 182, 131, 121, getDepth(), SAFE_OPEN_VIEW_INDEX, 11);
        takeKnifeButton = new UnseenButton(97, 440, 61, 61, getDepth(), 4, 5);
        // The spoon sits on both window views, with or without the knife.
        takeSpoonButton = new UnseenButton(328, 380, 72, 64, getDepth(), 4, 4);
        takeSpoonButton2 = new UnseenButton(328, 380, 72, 64, getDepth(), 5, 5);
        usePieButton = new UnseenButton(153, 420, 170, 143, getDepth(), 5, 5);
        useFireButton = new UnseenButton(172, 274, 61, 61, getDepth(), FIRE_VIEW_INDEX, FIRE_VIEW_INDEX);

        mainScene.attachChild(fire);

        buttons = new ArrayList<UnseenButton>() {{
            add(nextLevelButton);
            add(openDoorButton);
            add(useFireButton);
            add(usePieButton);
            add(takeCoinButton);
            add(takeCoinButton2);
            add(takeCoinButton3);
            add(takeForm1Button);
            add(takeKnifeButton);
            add(takeSpoonButton);
            add(takeSpoonButton2);
            add(takeSprayButton);
            add(showGarbageButton);
            add(showSafeButton);
            add(showSafePadButton);
            add(showWindowButton);
        }};

        // A 3 by 3 grid with 55 px between columns and 63 px between rows, digits 1 to 9 in
        // reading order.
        pads = new ArrayList<UnseenButton>() {{
            add(new UnseenButton(296, 184, 50, 60, getDepth(), "1"));
            add(new UnseenButton(351, 184, 50, 60, getDepth(), "2"));
            add(new UnseenButton(406, 184, 50, 60, getDepth(), "3"));
            add(new UnseenButton(296, 247, 50, 60, getDepth(), "4"));
            add(new UnseenButton(351, 247, 50, 60, getDepth(), "5"));
            add(new UnseenButton(406, 247, 50, 60, getDepth(), "6"));
            add(new UnseenButton(296, 310, 50, 60, getDepth(), "7"));
            add(new UnseenButton(351, 310, 50, 60, getDepth(), "8"));
            add(new UnseenButton(406, 310, 50, 60, getDepth(), "9"));
        }};

        // Both lists are attached and registered for every view; onAreaTouched filters by view
        // index.
        for (UnseenButton button : buttons) {
            this.mainScene.attachChild(button);
            this.mainScene.registerTouchArea(button);
        }
        for (UnseenButton button : pads) {
            this.mainScene.attachChild(button);
            this.mainScene.registerTouchArea(button);
        }

        // Called last, after sideImages, the direction arrays and the buttons are set up.
        super.initRoom();
    }

    @Override
    protected void viewIndexChanged() {
        // The base update runs first, then the flame is shown or hidden for the new view.
        super.viewIndexChanged();
        fire.setVisible(currentViewIndex == FIRE_VIEW_INDEX);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // True for every touch this room consumes.
        boolean handled = true;

        if (pTouchEvent.isActionDown()) {

            // The inventory sees the touch first. While an item is zoomed, false is returned so
            // hotspots under the zoom don't react.
            mainScene.getInventory().processItemClick(pTouchArea);
            if (mainScene.getInventory().isZoomActive()) {
                return false;
            }

            // The current view indexes the turn tables to pick the next view.
            if (turnBackButton.equals(pTouchArea)) {
                showSide(backDirections[currentViewIndex]);
                return handled;
            } else if (turnLeftButton.equals(pTouchArea)) {
                showSide(leftDirections[currentViewIndex]);
                return handled;
            } else if (turnRightButton.equals(pTouchArea)) {
                showSide(rightDirections[currentViewIndex]);
                return handled;
            } else if (currentViewIndex == SAFE_CODE_INDEX && pads.contains(pTouchArea)) {
                for (UnseenButton button : pads) {
                    if (button.equals(pTouchArea)) {
                        clickedData += button.getData();
                        SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
                        break;
                    }
                }
                // Because contains is used and wrong digits are never dropped, extra digits before
                // the code don't matter: typing 3451279 opens the safe.
                if (clickedData.contains(code)) {
                    showSide(SAFE_OPEN_VIEW_INDEX);
                    // The pad hotspot on view 10 now leads to the open safe, so the keypad is not
                    // shown again.
                    showSafePadButton.setViewSideIndex(SAFE_OPEN_VIEW_INDEX);
                    clickedData = "";
                    SoundsEnum.playSound(SoundsEnum.SUCCESS);
                }
                return handled;
            }

            // A hotspot acts only if it is the touched area and belongs to the current view.
            for (final UnseenButton button : buttons) {
                if (button.equals(pTouchArea) && button.getMySideIndex() == currentViewIndex) {

                    if (button.equals(openDoorButton)) {
                        // Opens only with KEY_11 selected; any other touch is consumed with no
                        // change.
                        if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KEY_11) {
                            showSide(button.getViewSideIndex());
                            hideArrows();

                            mainScene.getInventory().removeSelectedItem();
                            SoundsEnum.playSound(SoundsEnum.SUCCESS);
                        }
                        return handled;

                    } else if (button.equals(nextLevelButton)) {
                        nextLevelButton.setMySideIndex(-1); // to prevent dual click on this button
                        mainScene.attachChild(new FadeInScene());
                        isLevelComplete = true;
                        return handled;

                    } else if (button.equals(takeKnifeButton)) {
                        // Moves from view 4 to 5, and the window hotspot is retargeted so the
                        // window is shown without the knife from now on.
                        showSide(button.getViewSideIndex());
                        showWindowButton.setViewSideIndex(button.getViewSideIndex());
                        mainScene.getInventory().addItem(knife);
                        return handled;

                    } else if (button.equals(takeSpoonButton) || button.equals(takeSpoonButton2)) {
                        // Both spoon hotspots are retired together, so the spoon is added once
                        // whichever view it was taken from.
                        takeSpoonButton.setMySideIndex(-1);
                        takeSpoonButton2.setMySideIndex(-1);
                        mainScene.getInventory().addItem(spoon);
                        return handled;

                    } else if (button.equals(usePieButton)) {
                        // View 5 is reachable only through takeKnifeButton, so the pie can be cut
                        // only after the knife is taken; the knife is spent for form_part2.
                        if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.KNIFE_11) {
                            usePieButton.setMySideIndex(-1);
                            mainScene.getInventory().removeSelectedItem();
                            mainScene.getInventory().addItem(form_part2);
                        }
                        return handled;

                    } else if (button.equals(takeCoinButton) || button.equals(takeCoinButton2) || button.equals(takeCoinButton3)) {
                        // All three coin hotspots are retired so the coin can't be added again
                        // from another safe state.
                        mainScene.getInventory().addItem(coin);
                        takeCoinButton.setMySideIndex(-1);
                        takeCoinButton2.setMySideIndex(-1);
                        takeCoinButton3.setMySideIndex(-1);
                        return handled;

                    } else if (button.equals(takeSprayButton)) {
                        // The garbage hotspot is retargeted to view 8, and East's image is
                        // replaced so view 6 also shows the spray gone.
                        showSide(button.getViewSideIndex());
                        mainScene.getInventory().addItem(spray);
                        showSide(button.getViewSideIndex());
                        showGarbageButton.setViewSideIndex(button.getViewSideIndex());
                        sideImages[6] = newEast;
                        return handled;

                    } else if (button.equals(useFireButton)) {
                        // The two checks are independent; the spray burns the wall and swaps the
                        // West image, then the flag blocks a repeat.
                        if (!isWallBurned && mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPRAY) {
                            sideImages[FIRE_VIEW_INDEX] = newWest;
                            showSide(button.getViewSideIndex());
                            mainScene.getInventory().removeSelectedItem();
                            isWallBurned = true;
                        }
                        // Heating spoon_coin at the fire swaps it for spoon_metal, once.
                        if (!isSpoonBurned && mainScene.getInventory().getSelectedItemKey() == ItemKeys.SPOON_WITH_COIN) {
                            mainScene.getInventory().removeSelectedItem();
                            mainScene.getInventory().addItem(spoon_metal);
                            isSpoonBurned = true;
                        }
                        return handled;

                    } else if (button.equals(takeForm1Button)) {
                        // Moves to view 11, and the safe pad hotspot now leads there, so later
                        // visits show the safe without the form half.
                        showSide(button.getViewSideIndex());
                        mainScene.getInventory().addItem(form_part1);
                        showSafePadButton.setViewSideIndex(button.getViewSideIndex());
                        return handled;

                    }
                    // Remaining hotspots, such as showSafeButton or showWindowButton, only switch
                    // to their target view.
                    showSide(button.getViewSideIndex());
                    return handled;
                }
            }
            // Touches that match no hotspot for this view are handed to TopRoom, as are all events
            // other than a press.
            handled = super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else {
            handled = super.onAreaTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        }
        return handled;
    }

}
