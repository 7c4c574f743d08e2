/*
 * One room of a weighing puzzle. Seven bags, each carrying an integer weight in its data string,
 * can be picked up into the inventory and then set on the left or right pan of a weigher. The room
 * tracks three numbers: `totalWeight`, shown as text on the scales view, and `leftWeight` and
 * `rightWeight`, the sums of the two pans. When the pans are equal and non-zero, the room jumps to
 * the open-door view and hides the arrows, and tapping the door completes the level. `initRoom`
 * builds the state, `viewIndexChanged` decides which bags are drawn for the current view, and
 * `onAreaTouched` moves bags between floor, inventory and pans.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.FontsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room48 extends TopRoom {

    private UnseenButton nextLevelButton;
    private Item purple;
    private StageSprite bag1;
    private StageSprite bag4;
    private StageSprite bag5;
    private StageSprite bag3;
    private StageSprite bag6;
    private StageSprite bag7;
    private ArrayList<StageSprite> bags;
    private UnseenButton showWeigherButton;
    private UnseenButton setLeftButton;
    private UnseenButton setRightButton;
    private Text weightText;
    /**
     * Sum of the weights of bags now on the left pan, raised when a bag is set there and lowered
     * when it is picked back up from the weigher view.
     */
    private float leftWeight;
    private float rightWeight;
    private Item azure;
    private Item blue;
    private Item green;
    private Item orange;
    private Item red;
    private Item white;
    /**
     * Number shown on the scales view; it starts at 97, rises by a bag's weight when the bag is
     * picked up and falls by the same amount when it is placed on a pan.
     */
    private Integer totalWeight;
    /**
     * Pan x positions; a bag's pan is later found by comparing its exact x with these values, so
     * bags must be placed with exactly these floats.
     */
    private float leftX = StagePosition.applyH(77);
    private float rightX = StagePosition.applyH(287);
    private StageSprite bag2;
    /**
     * Shared y of both pans; a bag whose y equals this counts as lying on the weigher rather than
     * on the floor.
     */
    private float topY = StagePosition.applyV(370);
    /**
     * Indexes into `sideImages`: 1 is the open-door north view, 3 the west scales view, 4 south
     * and 5 east.
     */
    private int OPEN_DOOR_INDEX = 1;
    private int WEIGHER_INDEX = 5;
    private int SOUTH_INDEX = 4;
    private int SCALES_INDEX = 3;

    public Room48(GameScene scene) {
        super(scene);
    }

    @Override
    protected void initRoom() {

        FontsEnum.loadBigFont();

        // One inventory item per bag colour; the bag sprite and the item stand for the same bag in
        // two places, linked by the mappings in `onAreaTouched` and `getBag`.
        azure = new Item(ItemKeys.AZURE_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_azure.png"), getSimpleTexture("items/bag_azure_bg.jpg"), null);
        blue = new Item(ItemKeys.BLUE_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_blue.png"), getSimpleTexture("items/bag_blue_bg.jpg"), null);
        green = new Item(ItemKeys.GREEN_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_green.png"), getSimpleTexture("items/bag_green_bg.jpg"), null);
        orange = new Item(ItemKeys.ORANGE_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_orange.png"), getSimpleTexture("items/bag_orange_bg.jpg"), null);
        purple = new Item(ItemKeys.PURPLE_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_purple.png"), getSimpleTexture("items/bag_purple_bg.jpg"), null);
        red = new Item(ItemKeys.RED_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_red.png"), getSimpleTexture("items/bag_red_bg.jpg"), null);
        white = new Item(ItemKeys.WHITE_48, ItemKeys.NONE, getSmallSimpleTexture("items/bag_white.png"), getSimpleTexture("items/bag_white_bg.jpg"), null);


        // The data string is the bag's weight. It is parsed with parseInt wherever it is added
        // or subtracted, so it must stay a plain integer.
        bag1 = new StageSprite(StagePosition.applyH(176), StagePosition.applyV(322), StagePosition.applyH(120), StagePosition.applyV(149), getTexture256("items/bags/bag_purple_1.png"), getDepth()).setData("81");
        bag2 = new StageSprite(StagePosition.applyH(270), StagePosition.applyV(330), StagePosition.applyH(100), StagePosition.applyV(153), getTexture256("items/bags/bag_orange_1.png"), getDepth()).setData("57");
        bag3 = new StageSprite(StagePosition.applyH(132), StagePosition.applyV(337), StagePosition.applyH(90), StagePosition.applyV(138), getTexture256("items/bags/bag_red_1.png"), getDepth()).setData("25");
        bag4 = new StageSprite(StagePosition.applyH(302), StagePosition.applyV(380), StagePosition.applyH(85), StagePosition.applyV(131), getTexture256("items/bags/bag_azure_1.png"), getDepth()).setData("39");
        bag5 = new StageSprite(StagePosition.applyH(81), StagePosition.applyV(383), StagePosition.applyH(109), StagePosition.applyV(134), getTexture256("items/bags/bag_white_1.png"), getDepth()).setData("63");
        bag6 = new StageSprite(StagePosition.applyH(172), StagePosition.applyV(385), StagePosition.applyH(84), StagePosition.applyV(130), getTexture256("items/bags/bag_blue_1.png"), getDepth()).setData("45");
        bag7 = new StageSprite(StagePosition.applyH(243), StagePosition.applyV(383), StagePosition.applyH(74), StagePosition.applyV(145), getTexture256("items/bags/bag_green_1.png"), getDepth()).setData("70");


        // Order here has no effect on logic; the list serves visibility updates and the `contains`
        // hit test.
        bags = new ArrayList<StageSprite>() {
            {
                add(bag1);
                add(bag2);
                add(bag3);
                add(bag4);
                add(bag5);
                add(bag6);
                add(bag7);
            }
        };
        // Reset every puzzle value so a fresh room starts with empty pans and the weigher showing
        // 97.
        isLevelComplete = false;

        currentViewIndex = 0;

        leftWeight = 0;
        rightWeight = 0;
        totalWeight = 97;

        sideImages = new String[]{
                "north.jpg",
                "north_door_open.jpg",
                "west.jpg",
                "west_scales.jpg",
                "south.jpg",
                "east.jpg",
        };

        // Each direction table is indexed by the current view: from north (0) left goes to west
        // (2), right to east (5) and back to south (4); every entry for the open-door view (1) is
        // 1, so turning does not leave it.
        leftDirections = new int[]{2, 1, 4, 4, 5, 0};
        rightDirections = new int[]{5, 1, 0, 0, 2, 4};
        backDirections = new int[]{4, 1, 5, 2, 0, 2};

        // Each button acts only when its side index equals the current view, and otherwise it
        // switches to its view side index, as handled in `onAreaTouched`.
        nextLevelButton = new UnseenButton(196, 252, 89, 209, getDepth(), OPEN_DOOR_INDEX, OPEN_DOOR_INDEX);
        showWeigherButton = new UnseenButton(191, 306, 95, 204, getDepth(), 2, SCALES_INDEX);
        setLeftButton = new UnseenButton(64, 332, 123, 181, getDepth(), WEIGHER_INDEX, WEIGHER_INDEX);
        setRightButton = new UnseenButton(274, 337, 138, 181, getDepth(), WEIGHER_INDEX, WEIGHER_INDEX);

        buttons = new ArrayList<UnseenButton>() {
            {
                add(nextLevelButton);
                add(showWeigherButton);
                add(setLeftButton);
                add(setRightButton);
            }
        };

        for (UnseenButton ub : buttons) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        // Bags start hidden with user data true, meaning the bag is not in the inventory;
        // `viewIndexChanged` shows such bags on the matching view.
        for (StageSprite bb : bags) {
            mainScene.attachChild(bb);
            mainScene.registerTouchArea(bb);
            bb.setVisible(false);
            bb.setUserData(true);
        }

        super.initRoom();
    }

    @Override
    protected void viewIndexChanged() {
        super.viewIndexChanged();

        // The weight text belongs only to the scales view, so leaving that view drops it; the next
        // tap on the weigher rebuilds it with the current `totalWeight`.
        if (currentViewIndex != SCALES_INDEX && weightText != null) {

            mainScene.detachChild(weightText);
            weightText = null;
        }
        // On the weigher view only bags at `topY` may show, and on the south view only bags off
        // it; for example, a bag set on the left pan is visible on the weigher but not on the
        // south floor. Every other view hides all bags.
        for (StageSprite bb : bags) {
            if (currentViewIndex == WEIGHER_INDEX) {
                if (bb.getY() == topY) {
                    bb.setVisible((Boolean) bb.getUserData());
                } else {
                    bb.setVisible(false);
                }
            } else if (currentViewIndex == SOUTH_INDEX) {
                if (bb.getY() == topY) {
                    bb.setVisible(false);
                } else {
                    bb.setVisible((Boolean) bb.getUserData());
                }
            } else {
                bb.setVisible(false);
            }
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, Scene.ITouchArea touchArea, float touchAreaLocalX, float touchAreaLocalY) {

        boolean handled = true;

        if (!isLevelComplete) {
            if (touchEvent.isActionDown()) {

                // Inventory clicks are processed first; while an item is zoomed, the touch goes no
                // further.
                mainScene.getInventory().processItemClick(touchArea);

                if (mainScene.getInventory().isZoomActive()) {
                    return false;
                }

                if (turnBackButton.equals(touchArea)) {
                    showSide(backDirections[currentViewIndex]);
                    return true;
                }
                if (turnLeftButton.equals(touchArea)) {
                    showSide(leftDirections[currentViewIndex]);
                    return true;
                }
                if (turnRightButton.equals(touchArea)) {
                    showSide(rightDirections[currentViewIndex]);
                    return true;
                }
                // A bag can be taken only from the south or weigher views and only if it is
                // visible. This also stops a bag hidden by `viewIndexChanged` from being taken
                // from the wrong view.
                if ((currentViewIndex == SOUTH_INDEX || currentViewIndex == WEIGHER_INDEX) && bags.contains(touchArea)) {

                    for (StageSprite bg : bags) {
                        if (bg.equals(touchArea) && bg.isVisible()) {

                            if (bg.equals(bag1)) {
                                mainScene.getInventory().addItem(purple);
                            } else if (bg.equals(bag2)) {
                                mainScene.getInventory().addItem(orange);
                            } else if (bg.equals(bag3)) {
                                mainScene.getInventory().addItem(red);
                            } else if (bg.equals(bag4)) {
                                mainScene.getInventory().addItem(azure);
                            } else if (bg.equals(bag5)) {
                                mainScene.getInventory().addItem(white);
                            } else if (bg.equals(bag6)) {
                                mainScene.getInventory().addItem(blue);
                            } else if (bg.equals(bag7)) {
                                mainScene.getInventory().addItem(green);
                            }

                            // Taking a bag reverses a placement: the weight goes back onto the
                            // total, and on the weigher view it also comes off the pan whose x
                            // matches. With `totalWeight` at 97, picking up the purple bag (81)
                            // makes it 178.
                            totalWeight += Integer.parseInt(bg.getData());
                            bg.setVisible(false);
                            bg.setUserData(false);
                            if (currentViewIndex == WEIGHER_INDEX) {
                                if (bg.getX() == leftX) {
                                    leftWeight -= Integer.parseInt(bg.getData());
                                } else if (bg.getX() == rightX) {
                                    rightWeight -= Integer.parseInt(bg.getData());
                                }
                            }
                        }
                    }
                }
                // No return follows a bag pickup, so the same touch still runs through this loop
                // and then reaches the superclass handler.
                for (UnseenButton button : buttons) {

                    if (button.equals(touchArea) && button.getMySideIndex() == currentViewIndex) {

                        if (button.equals(nextLevelButton)) {

                            mainScene.attachChild(new FadeInScene());
                            isLevelComplete = true;

                        } else if (button.equals(showWeigherButton)) {

                            // The text is built only once per visit and is set to the weight at
                            // the moment of the tap, so pan changes made later show only after
                            // leaving and re-entering the scales view.
                            if (weightText == null) {

                                weightText = new Text(StagePosition.applyH(170), StagePosition.applyV(265), FontsEnum.CUSTOM, totalWeight.toString());
                                mainScene.attachChild(weightText);
                            }

                            showSide(button.getViewSideIndex());
                        } else if (button.equals(setLeftButton)) {

                            // A negative selected key means nothing is selected; returning false
                            // then leaves the touch unhandled.
                            if (mainScene.getInventory().getSelectedItemKey() > -1) {

                                StageSprite targetBag = getBag(mainScene.getInventory().getSelectedItemKey());

                                // Moving the bag to `(leftX, topY)` is what later makes
                                // `viewIndexChanged` draw it on the weigher and lets a pickup find
                                // its pan by x.
                                targetBag.setPosition(leftX, topY);
                                targetBag.setVisible(true);
                                targetBag.setUserData(true);

                                totalWeight -= Integer.parseInt(targetBag.getData());

                                leftWeight += Integer.parseInt(targetBag.getData());

                                mainScene.getInventory().removeSelectedItem();

                                // Balance needs both sides equal and non-zero; `rightWeight > 0`
                                // keeps two empty pans from counting. For example, purple 81 plus
                                // azure 39 on the left against orange 57 plus white 63 on the
                                // right gives 120 each and opens the door.
                                if (leftWeight == rightWeight && rightWeight > 0) {

                                    showSide(OPEN_DOOR_INDEX);
                                    hideArrows();
                                }
                            } else {
                                return false;
                            }

                        } else if (button.equals(setRightButton)) {


                            // Mirrors the left pan: the same placement and balance check, but the
                            // bag goes to `rightX` and adds to `rightWeight`.
                            if (mainScene.getInventory().getSelectedItemKey() > -1) {

                                StageSprite targetBag = getBag(mainScene.getInventory().getSelectedItemKey());

                                targetBag.setPosition(rightX, topY);
                                targetBag.setVisible(true);
                                targetBag.setUserData(true);

                                totalWeight -= Integer.parseInt(targetBag.getData());

                                rightWeight += Integer.parseInt(targetBag.getData());
                                mainScene.getInventory().removeSelectedItem();

                                if (leftWeight == rightWeight && rightWeight > 0) {

                                    showSide(OPEN_DOOR_INDEX);
                                    hideArrows();
                                }
                            } else {
                                return false;
                            }

                        } else {

                            showSide(button.getViewSideIndex());

                        }
                        return true;
                    }
                }
            }
            handled = super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX, touchAreaLocalY);
        }

        return handled;
    }

    /**
     * Maps the inventory's selected item key to the bag sprite of the same colour, reading the key
     * from the inventory rather than from `id`; it returns null when the key matches none of the
     * seven bag keys.
     */
    private StageSprite getBag(int id) {

        StageSprite targetBag = null;

        if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.AZURE_48) {
            targetBag = bag4;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.GREEN_48) {
            targetBag = bag7;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.BLUE_48) {
            targetBag = bag6;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.WHITE_48) {
            targetBag = bag5;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.RED_48) {
            targetBag = bag3;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.ORANGE_48) {
            targetBag = bag2;
        } else if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.PURPLE_48) {
            targetBag = bag1;
        }

        return targetBag;
    }

}
