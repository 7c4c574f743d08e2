/*
 * Runs one point-and-click room. initRoom builds the items, the view images, the turn tables and a
 * set of invisible touch rectangles, and onAreaTouched maps each press to a turn, a pickup or an
 * item use. A button acts only while currentViewIndex equals its side index, and setting that
 * index to -1 retires it after one use. Progress lives in the rewritten sideImages entries, the
 * retargeted view indices of the show buttons and the inventory. The door takes money, which comes
 * from the machine after gold and the hammer; gold comes from the aquarium after cedilka and
 * vedro_dirt.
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

/**
 * Room with twelve views in sideImages. The three direction arrays are indexed by currentViewIndex and
 * must keep exactly one entry per sideImages entry. Items pair through their Item arguments: knife
 * with robe and hammer with TV give items that pair again into the cedilka used at the aquarium.
 */
public class Room29 extends TopRoom {

    private UnseenButton nextLevelButton;
    private UnseenButton takeKnifeButton;
    private UnseenButton showDoorButton;
    private Item knife;
    private Item hammer;
    private Item ramka;
    private UnseenButton useDoorButton;

    private UnseenButton takeHammerButton;

    private UnseenButton showStanokButton;
    private UnseenButton useStanokButton;
    private UnseenButton useStanok2Button;
    private UnseenButton takeMoneyButton;
    private Item money;
    private UnseenButton takeRobeButton;
    private Item robe;
    private UnseenButton takeTVButton;
    private Item tv;
    private UnseenButton showAquaButton;
    private UnseenButton useAquaButton;
    private UnseenButton useAqua1Button;
    private UnseenButton useAqua2Button;
    private Item goldHill;
    private UnseenButton takeVedroButton;
    private Item vedro;
    private Item tryapka;
    private Item cedilka;
    private UnseenButton useDirtButton;
    private Item vedro_dirt;

    /**
     * Replacement images written into sideImages once something is taken or used. The west view cycles
     * through several of them.
     */
    private String newEast;
    private String newNorth;
    private String newSouth;
    private String newWest;
    private String newWest1;
    private String newWest2;
    private String newWest3;
    private String newWest4;

    public Room29(GameScene a_parent) {
        super(a_parent);
    }

    @Override
    protected void initRoom() {
        // Items are built result-first because each pairing Item takes its product as the last
        // argument. Tryapka and ramka must exist before knife, robe, hammer and tv, and cedilka
        // must exist before tryapka and ramka.
        goldHill = new Item(ItemKeys.GOLD_HILL, ItemKeys.NONE, getSmallSimpleTexture("items/gold_hill.png"), getSimpleTexture("items/gold_hill_big.jpg"), null);
        cedilka = new Item(ItemKeys.CEDILKA, ItemKeys.NONE, getSmallSimpleTexture("items/sito.png"), getSimpleTexture("items/sito_big.jpg"), null);
        tryapka = new Item(ItemKeys.TRYAPKA, ItemKeys.RAMKA, getSmallSimpleTexture("items/rags.png"), getSimpleTexture("items/rags_big.jpg"), cedilka);
        // Knife and robe name each other as partners and share tryapka as their product. Hammer
        // and tv below do the same for ramka.
        knife = new Item(ItemKeys.KNIFE_29, ItemKeys.ROBE, getSmallSimpleTexture("items/knife.png"), getSimpleTexture("items/knife_big.jpg"), tryapka);
        robe = new Item(ItemKeys.ROBE, ItemKeys.KNIFE_29, getSmallSimpleTexture("items/robe.png"), getSimpleTexture("items/robe_big.jpg"), tryapka);
        money = new Item(ItemKeys.MONEY, ItemKeys.NONE, getSmallSimpleTexture("items/money.png"), getSimpleTexture("items/money_big.jpg"), null);
        vedro_dirt = new Item(ItemKeys.VEDRO_DIRT, ItemKeys.NONE, getSmallSimpleTexture("items/pail_dirt.png"), getSimpleTexture("items/pail_dirt_big.jpg"), null);
        vedro = new Item(ItemKeys.VEDRO, ItemKeys.NONE, getSmallSimpleTexture("items/pail.png"), getSimpleTexture("items/pail_big.jpg"), null);
        ramka = new Item(ItemKeys.RAMKA, ItemKeys.TRYAPKA, getSmallSimpleTexture("items/ramka.png"), getSimpleTexture("items/ramka_big.jpg"), cedilka);
        hammer = new Item(ItemKeys.HAMMER_29, ItemKeys.TV, getSmallSimpleTexture("items/sledge_hammer.png"), getSimpleTexture("items/sledge_hammer_big.jpg"), ramka);
        // The hammer has two uses: it pairs with tv for ramka, and it is the selected item
        // useStanok2Button needs on view 10.
        hammer.setCanBeRemoved(false);
        tv = new Item(ItemKeys.TV, ItemKeys.HAMMER_29, getSmallSimpleTexture("items/tv.png"), getSimpleTexture("items/tv_big.jpg"), ramka);
        isLevelComplete = false;

        // Play starts on view 0, the plain north image.
        currentViewIndex = 0;

        // Each name replaces one sideImages entry: north 0, south 7, east 8, and west 3 in several
        // steps.
        newNorth = "north_no_knife.jpg";
        newSouth = "south_no_pail.jpg";
        newWest = "west_no_robe.jpg";
        newWest1 = "west_no_tv.jpg";
        newWest2 = "west_no_robe_no_tv.jpg";
        newWest3 = "west_no_robe_no_tv_with_ramka.jpg";
        newWest4 = "west_no_robe_no_tv_with_ramka_dirt.jpg";
        newEast = "east_no_sledge_hammer.jpg";

        sideImages = new String[]{
                "north.jpg",                                    //0
                "north_door.jpg",                               //1
                "north_door_exit.jpg",                          //2
                "west.jpg",                                     //3
                "west_aquarium.jpg",                            //4
                "west_aquarium_with_ramka.jpg",                 //5
                "west_aquarium_with_ramka_dirt.jpg",            //6
                "south.jpg",                                    //7
                "east.jpg",                                     //8
                "east_stanok.jpg",                              //9
                "east_stanok_gold_hill.jpg",                    //10
                "east_stanok_money.jpg",                        //11
        };
        // Each array maps a view index to the view a turn opens. Zoomed views turn like their base
        // side: views 4 to 6 turn as west (3), views 9 to 11 as east (8). View 2 maps to itself in
        // all three arrays, so once the door is open every turn stays on the exit view.
        leftDirections = new int[]{3, 3, 2, 7, 7, 7, 7, 8, 0, 0, 0, 0};
        rightDirections = new int[]{8, 8, 2, 0, 0, 0, 0, 3, 7, 7, 7, 7};
        // Back from a base side goes to the opposite one (0 to 7, 3 to 8, 8 to 3, 7 to 0). Back
        // from a zoom returns to its base, for example 9 to 8 and 1 to 0.
        backDirections = new int[]{7, 0, 2, 8, 3, 3, 3, 0, 3, 8, 8, 8};

        // The last two arguments are read back as getMySideIndex and getViewSideIndex: the view
        // the button is live on and the view it opens. Here both are 2, so it acts only on the
        // exit view.
        nextLevelButton = new UnseenButton(166, 181, 144, 308, getDepth(), 2, 2);
        takeKnifeButton = new UnseenButton(270, 476, 64, 64, getDepth(), 0, 0);
        showDoorButton = new UnseenButton(160, 240, 159, 175, getDepth(), 0, 1);
        useDoorButton = new UnseenButton(166, 227, 142, 141, getDepth(), 1, 2);
        showStanokButton = new UnseenButton(104, 341, 95, 96, getDepth(), 8, 9);
        takeHammerButton = new UnseenButton(272, 401, 61, 131, getDepth(), 8, 8);
        // useStanokButton, useStanok2Button and takeMoneyButton share one rectangle, live on views
        // 9, 10 and 11 in turn. The side index decides which one responds.
        useStanokButton = new UnseenButton(178, 249, 134, 144, getDepth(), 9, 10);
        useStanok2Button = new UnseenButton(178, 249, 134, 144, getDepth(), 10, 11);
        // Starts at -1, so it stays dead until useStanok2Button moves it to view 11.
        takeMoneyButton = new UnseenButton(178, 249, 134, 144, getDepth(), -1, 9);
        takeRobeButton = new UnseenButton(82, 235, 61, 180, getDepth(), 3, 3);
        takeTVButton = new UnseenButton(122, 429, 122, 98, getDepth(), 3, 3);
        showAquaButton = new UnseenButton(287, 350, 128, 83, getDepth(), 3, 4);
        // The three aquarium buttons also share a rectangle, live on views 4, 5 and 6 in turn.
        useAquaButton = new UnseenButton(57, 128, 358, 147, getDepth(), 4, 5);
        useAqua1Button = new UnseenButton(57, 128, 358, 147, getDepth(), 5, 6);
        useAqua2Button = new UnseenButton(57, 128, 358, 147, getDepth(), 6, 6);
        // takeVedroButton and useDirtButton both live on south view 7 but cover different
        // rectangles.
        takeVedroButton = new UnseenButton(147, 388, 71, 100, getDepth(), 7, 7);
        useDirtButton = new UnseenButton(151, 494, 157, 59, getDepth(), 7, 7);

        // A button must be in this list to be attached, registered and checked in onAreaTouched.
        buttons = new ArrayList<UnseenButton>() {{
            add(nextLevelButton);
            add(takeHammerButton);
            add(takeKnifeButton);
            add(takeMoneyButton);
            add(takeRobeButton);
            add(takeTVButton);
            add(takeVedroButton);
            add(useAqua1Button);
            add(useAqua2Button);
            add(useAquaButton);
            add(useDirtButton);
            add(useDoorButton);
            add(useStanok2Button);
            add(useStanokButton);
            add(showAquaButton);
            add(showDoorButton);
            add(showStanokButton);
        }};

        for (UnseenButton ub : buttons) {
            mainScene.attachChild(ub);
            mainScene.registerTouchArea(ub);
        }

        super.initRoom();
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pSceneTouchAreaXY, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Only presses are handled here; every other touch event goes straight to the superclass
        // call at the end.
        if (pSceneTouchEvent.isActionDown()) {
            // The inventory sees every press first. While an item zoom is open the press is
            // swallowed with false, so nothing in the room reacts.
            mainScene.getInventory().processItemClick(pSceneTouchAreaXY);
            if (mainScene.getInventory().isZoomActive()) {
                return false;
            }
            if (turnBackButton.equals(pSceneTouchAreaXY)) {
                // Back is not gated by arrow visibility.
                showSide(backDirections[currentViewIndex]);
                return true;
            }
            // Left and right check arrow visibility, so after hideArrows in the door branch only
            // back responds, and from view 2 that leads to 2 again.
            if (turnLeftButton.equals(pSceneTouchAreaXY) && turnLeftArrow.isVisible()) {
                showSide(leftDirections[currentViewIndex]);
                return true;
            }
            if (turnRightButton.equals(pSceneTouchAreaXY) && turnRightArrow.isVisible()) {
                showSide(rightDirections[currentViewIndex]);
                return true;
            }
            // A button whose rectangle matches but whose side index differs is skipped. If none
            // qualifies, the touch falls through to the superclass.
            for (UnseenButton button : buttons) {
                if (button.equals(pSceneTouchAreaXY)) {
                    // A side index of -1 never matches, because currentViewIndex is always a
                    // sideImages index. This is how one-time actions are switched off.
                    if (button.getMySideIndex() == currentViewIndex) {
                        if (button.equals(nextLevelButton)) {
                            mainScene.attachChild(new FadeInScene());
                            // The flag is set after the fade is attached.
                            isLevelComplete = true;
                        } else if (button.equals(takeHammerButton)) {
                            // Replacing sideImages[8] keeps the hammer out of the east view on every
                            // later visit.
                            sideImages[8] = newEast;
                            // The image is replaced before showSide so the redraw already lacks
                            // the hammer. The view index is 8, so this redraws the current view.
                            showSide(button.getViewSideIndex());
                            mainScene.getInventory().addItem(hammer);
                            takeHammerButton.setMySideIndex(-1);
                        } else if (button.equals(takeKnifeButton)) {
                            // Same order as the hammer: replace the north image, then redraw view
                            // 0 with showSide.
                            sideImages[0] = newNorth;
                            mainScene.getInventory().addItem(knife);
                            showSide(button.getViewSideIndex());
                            takeKnifeButton.setMySideIndex(-1);
                        } else if (button.equals(takeMoneyButton)) {
                            // Reached only on view 11, after useStanok2Button armed this button.
                            // Showing view 9 returns to the machine without gold or money.
                            mainScene.getInventory().addItem(money);
                            showSide(button.getViewSideIndex());
                            // The machine now opens the view without the money.
                            showStanokButton.setViewSideIndex(button.getViewSideIndex());
                            takeMoneyButton.setMySideIndex(-1);
                        } else if (button.equals(takeRobeButton)) {
                            // Robe and TV share the west image. If the TV is already gone, show
                            // the view with both missing. Both are always gone before sideImages[3]
                            // becomes newWest3, because cedilka needs both.
                            if (sideImages[3].equals(newWest1)) {
                                sideImages[3] = newWest2;
                            } else
                                sideImages[3] = newWest;
                            showSide(button.getViewSideIndex());
                            mainScene.getInventory().addItem(robe);
                            takeRobeButton.setMySideIndex(-1);
                        } else if (button.equals(takeTVButton)) {
                            // Mirror of the robe branch. For example, taking the robe first leaves
                            // newWest, so taking the TV next selects newWest2.
                            if (sideImages[3].equals(newWest)) {
                                sideImages[3] = newWest2;
                            } else
                                sideImages[3] = newWest1;
                            showSide(button.getViewSideIndex());
                            mainScene.getInventory().addItem(tv);
                            takeTVButton.setMySideIndex(-1);
                        } else if (button.equals(useAquaButton)) {
                            // Without cedilka selected nothing changes, yet the press is still
                            // consumed by the return true below.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.CEDILKA) {
                                // The west image now shows the placed ramka, and showAquaButton is
                                // pointed at view 5 so zooming in again shows the aquarium with
                                // it.
                                sideImages[3] = newWest3;
                                showSide(button.getViewSideIndex());
                                showAquaButton.setViewSideIndex(button.getViewSideIndex());
                                mainScene.getInventory().removeSelectedItem();
                                useAquaButton.setMySideIndex(-1);
                            }
                        } else if (button.equals(useAqua1Button)) {
                            // Second aquarium step: vedro_dirt moves the west image and the zoom
                            // target on to the dirt versions, view 6.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.VEDRO_DIRT) {
                                sideImages[3] = newWest4;
                                showSide(button.getViewSideIndex());
                                showAquaButton.setViewSideIndex(button.getViewSideIndex());
                                mainScene.getInventory().removeSelectedItem();
                                useAqua1Button.setMySideIndex(-1);
                            }
                        } else if (button.equals(useAqua2Button)) {
                            // No view change. The gold is handed over on view 6 and the button is
                            // retired, so it can be taken only once.
                            mainScene.getInventory().addItem(goldHill);
                            useAqua2Button.setMySideIndex(-1);
                        } else if (button.equals(useStanokButton)) {
                            // Gold placed in the machine: view 10 becomes the target of
                            // showStanokButton.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.GOLD_HILL) {
                                showSide(button.getViewSideIndex());
                                showStanokButton.setViewSideIndex(button.getViewSideIndex());
                                mainScene.getInventory().removeSelectedItem();
                                useStanokButton.setMySideIndex(-1);
                            }
                        } else if (button.equals(useStanok2Button)) {
                            // The hammer on the gold gives view 11, the money view.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.HAMMER_29) {
                                showSide(button.getViewSideIndex());
                                showStanokButton.setViewSideIndex(button.getViewSideIndex());
                                mainScene.getInventory().removeSelectedItem();
                                useStanok2Button.setMySideIndex(-1);
                                // Arms takeMoneyButton, which had -1 until now. It shares this
                                // rectangle, so the next press on view 11 takes the money.
                                takeMoneyButton.setMySideIndex(11);
                                SoundsEnum.playSound(SoundsEnum.SUCCESS);
                            }
                        } else if (button.equals(takeMoneyButton)) {
                            mainScene.getInventory().addItem(money);
                            showSide(button.getViewSideIndex());
                            takeMoneyButton.setMySideIndex(-1);
                        } else if (button.equals(takeVedroButton)) {
                            // The south image loses the pail before showSide(7) redraws it.
                            sideImages[7] = newSouth;
                            showSide(button.getViewSideIndex());
                            mainScene.getInventory().addItem(vedro);
                            takeVedroButton.setMySideIndex(-1);
                        } else if (button.equals(useDirtButton)) {
                            // The clean pail is swapped for vedro_dirt in the inventory; the view
                            // is not redrawn.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.VEDRO) {
                                mainScene.getInventory().removeSelectedItem();
                                mainScene.getInventory().addItem(vedro_dirt);
                                useDirtButton.setMySideIndex(-1);
                            }
                        } else if (button.equals(useDoorButton)) {
                            // Paying with money opens the exit view 2 and hides the arrows, so the
                            // player can only finish the level there.
                            if (mainScene.getInventory().getSelectedItemKey() == ItemKeys.MONEY) {
                                showSide(button.getViewSideIndex());
                                mainScene.getInventory().removeSelectedItem();
                                hideArrows();
                                useDoorButton.setMySideIndex(-1);
                            }
                        } else {
                            // Plain navigation buttons such as showDoorButton, showStanokButton
                            // and showAquaButton just open their current view index.
                            showSide(button.getViewSideIndex());
                        }
                        // Returning true even when an item check failed stops the superclass from
                        // seeing the press.
                        return true;
                    }
                }
            }
        }
        return super.onAreaTouched(pSceneTouchEvent, pSceneTouchAreaXY, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
