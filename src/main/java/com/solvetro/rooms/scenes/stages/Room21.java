/*
 * Runs a ten-view room whose exit door opens only while the final gun item is the selected
 * inventory item. At setup, items are linked into a chain, each built with a partner key and a
 * follow-on item. Invisible buttons on particular views add the parts to the inventory. Most
 * pickups disable their buttons by moving them to side -1, while the rod and flint pickups instead
 * switch to an emptied table or box view and retarget the button that leads there. Tapping the
 * door with the final gun opens it, hides the arrows and blocks turning, after which the open door
 * starts the next level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room21 extends TopRoom {
	private Item metal_rod;
	private Item preklad;
	private Item skalka;
	private Item knife;

	private Item matches;
	private Item wires;
	private Item gun_part_1;
	private Item gun_part_2;
	private Item gun;
	private Item gun2;
	private Item gun3;

	private Item bullet;
	private Item selitra;
	private Item sulfur;
	private Item powder;

	private UnseenButton openDoorButton;
	private UnseenButton nextLevelButton;
	private UnseenButton takeBulletButton;
	private UnseenButton showTableButton;
	private UnseenButton showBoxButton;

	private UnseenButton takeMetalRodButton;
	private UnseenButton takeSelitraButton;
	private UnseenButton takeSelitraButton2;
	private UnseenButton takeMatchesButton;
	private UnseenButton takeMatchesButton2;

	private UnseenButton takeSkalkaButton;
	private UnseenButton takeKnifeButton;
	private UnseenButton takeKnifeButton2;
	private UnseenButton takeWireButton;

	public Room21(GameScene gS) {
		super(gS);
	}

	@Override
	protected void initRoom() {
		// State is reset first, so a rebuilt room starts on view 0 with turning allowed.
		isLevelComplete = false;
		currentViewIndex = 0;
		// Items are built from the end of the chain backward because each constructor takes an
		// already-built follow-on item. Building gun2 before gun3 would pass the still-null field.
		this.gun3 = new Item(ItemKeys.GUN3, ItemKeys.NONE,
				getSmallSimpleTexture("items/The_gun.png").deepCopy(),
				getSimpleTexture("items/The_gun_big.jpg").deepCopy(), null);
		// gun2 and gun3 get deepCopy results of the textures that gun receives directly.
		this.gun2 = new Item(ItemKeys.GUN2, ItemKeys.BULLET,
				getSmallSimpleTexture("items/The_gun.png").deepCopy(),
				getSimpleTexture("items/The_gun_big.jpg").deepCopy(), this.gun3);
		this.gun = new Item(ItemKeys.GUN, ItemKeys.POWDER,
				getSmallSimpleTexture("items/The_gun.png"),
				getSimpleTexture("items/The_gun_big.jpg"), this.gun2);
		this.gun_part_2 = new Item(ItemKeys.GUN_PART_2, ItemKeys.MATCHES,
				getSmallSimpleTexture("items/Gun_Step2.png"),
				getSimpleTexture("items/Gun_Step2_Big.jpg"), this.gun);
		this.gun_part_1 = new Item(ItemKeys.GUN_PART_1, ItemKeys.WIRES,
				getSmallSimpleTexture("items/Gun_step1.png"),
				getSimpleTexture("items/Gun_Step1_Big.jpg"), this.gun_part_2);
		// Pairs are declared both ways: preklad names METAL_ROD and metal_rod names PREKLAD, each
		// with gun_part_1. The same holds for wires and gun_part_1, bullet and gun2, powder and
		// gun, and sulfur and selitra. Following the follow-on items gives the chain rod and
		// preklad to gun_part_1, then with wires to gun_part_2, with matches to gun, with powder
		// to gun2 and with bullet to gun3.
		this.preklad = new Item(ItemKeys.PREKLAD, ItemKeys.METAL_ROD,
				getSmallSimpleTexture("items/Priklad.png"),
				getSimpleTexture("items/Priklad_big.jpg"), this.gun_part_1);
		this.skalka = new Item(ItemKeys.SKALKA, ItemKeys.KNIFE,
				getSmallSimpleTexture("items/Skalka.png"),
				getSimpleTexture("items/Skalka_big.jpg"), this.preklad);
		this.metal_rod = new Item(ItemKeys.METAL_ROD, ItemKeys.PREKLAD,
				getSmallSimpleTexture("items/Tube.png"),
				getSimpleTexture("items/Tube_big.jpg"), this.gun_part_1);
		this.wires = new Item(ItemKeys.WIRES, ItemKeys.GUN_PART_1,
				getSmallSimpleTexture("items/Wire.png"),
				getSimpleTexture("items/Wire_big.jpg"), this.gun_part_2);
		this.bullet = new Item(ItemKeys.BULLET, ItemKeys.GUN2,
				getSmallSimpleTexture("items/Bullet.png"),
				getSimpleTexture("items/Bullet_big.jpg"), this.gun3);
		this.powder = new Item(ItemKeys.POWDER, ItemKeys.GUN,
				getSmallSimpleTexture("items/GunPoder.png"),
				getSimpleTexture("items/GunPoder_big.jpg"), this.gun2);
		this.sulfur = new Item(ItemKeys.SULFUR, ItemKeys.SELITRA,
				getSmallSimpleTexture("items/Sera.png"),
				getSimpleTexture("items/Sera_big.jpg"), this.powder);
		this.selitra = new Item(ItemKeys.SELITRA, ItemKeys.SULFUR,
				getSmallSimpleTexture("items/Selitra.png"),
				getSimpleTexture("items/Selitra_Big.jpg"), this.powder);
		// The key and item arrays line up by position: matches lists KNIFE beside sulfur and
		// GUN_PART_2 beside gun, and knife lists MATCHES beside sulfur and SKALKA beside preklad.
		// These two are the only items here marked with setCanBeRemoved(false).
		this.matches = new Item(ItemKeys.MATCHES, new int[] { ItemKeys.KNIFE,
				ItemKeys.GUN_PART_2 }, getSmallSimpleTexture("items/Matches.png"),
				getSimpleTexture("items/Matches_big.jpg"), new Item[] {
						this.sulfur, this.gun });
		this.matches.setCanBeRemoved(false);
		this.knife = new Item(ItemKeys.KNIFE, new int[] { ItemKeys.MATCHES,
				ItemKeys.SKALKA }, getSmallSimpleTexture("items/Knife.png"),
				getSimpleTexture("items/Knife_Big.jpg"), new Item[] { this.sulfur,
						this.preklad });
		this.knife.setCanBeRemoved(false);

		this.sideImages = new String[] { "North.jpg", "North_Open.jpg", "West.jpg",
				"South.jpg", "south_Window.jpg", "East.jpg", "east_Box.jpg",
				"east_Box_Empty.jpg", "east_Table.jpg", "east_Table_Gone.jpg" };
		// Views 6 to 9 all turn left to north (0), right to south (3) and back to east (5). No
		// array leads from another view into 1, 4, 6, 7, 8 or 9, so those views are reached only
		// through buttons.
		this.leftDirections = new int[] { 2, 1, 3, 5, 5, 0, 0, 0, 0, 0 };
		this.rightDirections = new int[] { 5, 1, 0, 2, 2, 3, 3, 3, 3, 3 };
		this.backDirections = new int[] { 3, 1, 5, 0, 3, 2, 5, 5, 5, 5 };

		// The door and next-level buttons share one rectangle and are told apart only by their
		// side indices.
		this.openDoorButton = new UnseenButton(193f, 239f, 106f, 232f,
				getDepth(), 0, 1);
		this.nextLevelButton = new UnseenButton(193f, 239f, 106f, 232f,
				getDepth(), 1, 1);
		this.takeBulletButton = new UnseenButton(53f, 457f, 104f, 103f,
				getDepth(), 4, 4);
		this.showTableButton = new UnseenButton(60f, 310f, 139f, 74f,
				getDepth(), 5, 8);
		this.showBoxButton = new UnseenButton(234f, 333f, 145f, 100f,
				getDepth(), 5, 6);

		this.takeKnifeButton = new UnseenButton(10f, 227f, 107f, 139f,
				getDepth(), 8, 8);
		this.takeSelitraButton = new UnseenButton(262f, 323f, 141f, 142f,
				getDepth(), 8, 8);
		this.takeMetalRodButton = new UnseenButton(172f, 218f, 176f, 86f,
				getDepth(), 8, 9);

		// These duplicate the knife and selitra spots for the second table image. Each pickup
		// disables both copies together.
		this.takeKnifeButton2 = new UnseenButton(11f, 233f, 81f, 91f,
				getDepth(), 9, 9);
		this.takeSelitraButton2 = new UnseenButton(262f, 323f, 141f, 142f,
				getDepth(), 9, 9);

		this.takeMatchesButton = new UnseenButton(71f, 432f, 118f, 136f,
				getDepth(), 6, 6);
		this.takeMatchesButton2 = new UnseenButton(71f, 432f, 118f, 136f,
				getDepth(), 7, 7);
		this.takeSkalkaButton = new UnseenButton(211f, 353f, 228f, 107f,
				getDepth(), 6, 7);
		this.takeWireButton = new UnseenButton(386f, 296f, 82f, 60f,
				getDepth(), 0, 0);

		this.buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(takeWireButton);
				add(openDoorButton);

				// This unnamed button only shows its target view, through the final else below.
				add(new UnseenButton(150f, 222f, 190f, 164f, getDepth(), 3, 4));
				add(showTableButton);
				add(showBoxButton);
				add(takeBulletButton);
				add(takeKnifeButton);
				add(takeMatchesButton);
				add(takeMetalRodButton);
				add(takeSelitraButton);
				add(takeSkalkaButton);
				add(takeSelitraButton2);
				add(takeKnifeButton2);
				add(takeMatchesButton2);
			}
		};
		for (UnseenButton ub : this.buttons) {
			this.mainScene.attachChild(ub);
			this.mainScene.registerTouchArea(ub);
		}

		super.initRoom();
	}

	// при нажатии на любую зону поверхности экрана
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			// The click result is ignored here. An active zoom instead swallows the tap by
			// returning false.
			this.mainScene.getInventory().processItemClick(touchArea);
			if (this.mainScene.getInventory().isZoomActive()) {
				return false;
			}
			// Once the door has opened, the turn buttons are ignored.
			if (!isLevelComplete) {
				if (this.turnBackButton.equals(touchArea)) {
					showSide(this.backDirections[this.currentViewIndex]);
					return true;
				}
				if (this.turnLeftButton.equals(touchArea)
						&& this.turnLeftArrow.isVisible()) {
					showSide(this.leftDirections[this.currentViewIndex]);
					return true;
				}
				if (this.turnRightButton.equals(touchArea)
						&& this.turnRightArrow.isVisible()) {
					showSide(this.rightDirections[this.currentViewIndex]);
					return true;
				}
			}
			for (UnseenButton button : this.buttons) {
				if (button.equals(touchArea)
						&& button.getMySideIndex() == currentViewIndex) {
					if (button.equals(openDoorButton)) {

						// With any other selection the door tap returns false without checking
						// later buttons, so only GUN3, the end of the chain, opens it.
						if (this.mainScene.getInventory().getSelectedItemKey() == ItemKeys.GUN3) {
							showSide(button.getViewSideIndex());
							hideArrows();
							isLevelComplete = true;
							return true;
						}

						return false;
					} else if (button.equals(nextLevelButton)) {
						// переход на следующий уровен

						this.mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
						return true;
					} else if (button.equals(takeBulletButton)) {

						this.mainScene.getInventory().addItem(this.bullet);
						// -1 never equals currentViewIndex, which is always used as an array
						// index, so this button stops reacting after one pickup.
						this.takeBulletButton.setMySideIndex(-1);
						return true;
					} else if (button.equals(takeMatchesButton)
							|| button.equals(takeMatchesButton2)) {

						this.mainScene.getInventory().addItem(this.matches);
						this.takeMatchesButton.setMySideIndex(-1);
						this.takeMatchesButton2.setMySideIndex(-1);
						return true;
					} else if (button.equals(takeMetalRodButton)) {

						// The rod button is not moved to -1. The view switches instead, and
						// showTableButton is pointed at that same view, so later visits to the
						// table land on the view shown after the pickup.
						this.mainScene.getInventory().addItem(this.metal_rod);
						showSide(button.getViewSideIndex());
						this.showTableButton
								.setViewSideIndex(button.getViewSideIndex());

						return true;
					} else if (button.equals(takeSelitraButton)
							|| button.equals(takeSelitraButton2)) {

						this.mainScene.getInventory().addItem(this.selitra);
						this.takeSelitraButton.setMySideIndex(-1);
						this.takeSelitraButton2.setMySideIndex(-1);
						return true;
					} else if (button.equals(takeSkalkaButton)) {

						// Works like the rod pickup but for the box: showBoxButton is retargeted
						// to the view just shown.
						this.mainScene.getInventory().addItem(this.skalka);
						showSide(button.getViewSideIndex());
						this.showBoxButton
								.setViewSideIndex(button.getViewSideIndex());

						return true;
					} else if (button.equals(takeKnifeButton)
							|| button.equals(takeKnifeButton2)) {

						this.mainScene.getInventory().addItem(this.knife);
						this.takeKnifeButton.setMySideIndex(-1);
						this.takeKnifeButton2.setMySideIndex(-1);
						return true;
					} else if (button.equals(takeWireButton)) {
						// There is no return in this branch; the shared return true below ends the
						// tap.
						this.mainScene.getInventory().addItem(this.wires);
						this.takeWireButton.setMySideIndex(-1);
					} else {
						showSide(button.getViewSideIndex());
					}
					return true;
				}
			}
		} else {
			// Events other than a touch-down are passed straight to the parent handler.
			return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX,
					touchAreaLocalY);
		}
		// Touch-downs that match no button on the current view also end up in the parent handler.
		return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX,
				touchAreaLocalY);
	}
}
