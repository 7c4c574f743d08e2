/*
 * Runs a five-view room where sixteen pads on the south view must each hold the tile whose key
 * equals the pad's position. Each pad is the TiledSprite of a PaintTile. Its frame index names the
 * tile it shows, and its user data records whether it is filled. Visibility follows that flag only
 * on the south view. Tapping a filled pad moves its tile into the inventory, and tapping an empty
 * one with an item selected places that tile, mirrored as the tile's reverted flag says. Every pad
 * tap rechecks all sixteen, and a full match switches to the open-door view, whose button starts
 * the next level.
 */
package com.solvetro.rooms.scenes.stages;

import com.solvetro.rooms.objects.FadeInScene;
import com.solvetro.rooms.objects.PaintTile;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.TopRoom;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Room20 extends TopRoom {
	/**
	 * Indices into sideImages: 3 is "south.jpg", where the sixteen pads are shown, and 1 is
	 * "north_door_open.jpg", which is shown once the puzzle is solved.
	 */
	private int PAD_VIEW_INDEX = 3;
	private int OPEN_VIEW_INDEX = 1;

	/**
	 * List position equals each PaintTile's first constructor argument (0 to 15), so an inventory
	 * key or a pad's frame index can be used directly as an index here.
	 */
	private ArrayList<PaintTile> tiles;
	private PaintTile tile1;
	private PaintTile tile2;
	private PaintTile tile3;
	private PaintTile tile4;
	private PaintTile tile5;
	private PaintTile tile6;
	private PaintTile tile7;
	private PaintTile tile8;
	private PaintTile tile9;
	private PaintTile tile10;
	private PaintTile tile11;
	private PaintTile tile12;
	private PaintTile tile13;
	private PaintTile tile14;
	private PaintTile tile15;
	private PaintTile tile16;

	/**
	 * Holds the tiles' sprites in the same order, so pad i sits at the grid spot of tile i+1 and
	 * counts as solved only when it shows frame i.
	 */
	private ArrayList<TiledSprite> pads;
	private UnseenButton nextLevelButton;
	private UnseenButton useMirrorButton;

	public Room20(GameScene gS) {
		super(gS);

	}

	@Override
	protected void initRoom() {

		// Positions form a four-by-four grid in steps of about 92 pixels, filled left to right and
		// then top to bottom: x near 50, 144, 236, 331 and y near 63, 155, 247, 340.
		this.tile1 = new PaintTile(0, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-1.png"), getSimpleTexture("tiles/big_tile_1.jpg"), null, 52f, 63f, getTextureTiled256("full_paint.png"));
		this.tile2 = new PaintTile(1, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-2.png"), getSimpleTexture("tiles/big_tile_2.jpg"), null, 144f, 63f, getTextureTiled256("full_paint.png"));
		this.tile3 = new PaintTile(2, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-3.png"), getSimpleTexture("tiles/big_tile_3.jpg"), null, 236f, 63f, getTextureTiled256("full_paint.png"));
		this.tile4 = new PaintTile(3, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-4.png"), getSimpleTexture("tiles/big_tile_4.jpg"), null, 331f, 63f, getTextureTiled256("full_paint.png"));
		this.tile5 = new PaintTile(4, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-5.png"), getSimpleTexture("tiles/big_tile_5.jpg"), null, 51f, 155.5f, getTextureTiled256("full_paint.png"));
		this.tile6 = new PaintTile(5, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-6.png"), getSimpleTexture("tiles/big_tile_6.jpg"), null, 145f, 155.2f, getTextureTiled256("full_paint.png"));
		this.tile7 = new PaintTile(6, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-7.png"), getSimpleTexture("tiles/big_tile_7.jpg"), null, 236f, 154f, getTextureTiled256("full_paint.png"));
		this.tile8 = new PaintTile(7, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-8.png"), getSimpleTexture("tiles/big_tile_8.jpg"), null, 332f, 155f, getTextureTiled256("full_paint.png"));
		this.tile9 = new PaintTile(8, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-9.png"), getSimpleTexture("tiles/big_tile_9.jpg"), null, 50f, 246f, getTextureTiled256("full_paint.png"));
		this.tile10 = new PaintTile(9, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-10.png"), getSimpleTexture("tiles/big_tile_10.jpg"), null, 144f, 248f, getTextureTiled256("full_paint.png"));
		this.tile11 = new PaintTile(10, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-11.png"), getSimpleTexture("tiles/big_tile_11.jpg"), null, 236f, 248f, getTextureTiled256("full_paint.png"));
		this.tile12 = new PaintTile(11, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-12.png"), getSimpleTexture("tiles/big_tile_12.jpg"), null, 332f, 248f, getTextureTiled256("full_paint.png"));
		this.tile13 = new PaintTile(12, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-13.png"), getSimpleTexture("tiles/big_tile_13.jpg"), null, 50f, 340f, getTextureTiled256("full_paint.png"));
		this.tile14 = new PaintTile(13, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-14.png"), getSimpleTexture("tiles/big_tile_14.jpg"), null, 144f, 340f, getTextureTiled256("full_paint.png"));
		this.tile15 = new PaintTile(14, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-15.png"), getSimpleTexture("tiles/big_tile_15.jpg"), null, 235f, 340f, getTextureTiled256("full_paint.png"));
		this.tile16 = new PaintTile(15, ItemKeys.NONE, getSmallSimpleTexture("items/Inv-16.png"), getSimpleTexture("tiles/big_tile_16.jpg"), null, 330f, 340f, getTextureTiled256("full_paint.png"));

		this.tiles = new ArrayList<PaintTile>() {
			{
				add(tile1);
				add(tile2);
				add(tile3);
				add(tile4);
				add(tile5);
				add(tile6);
				add(tile7);
				add(tile8);
				add(tile9);
				add(tile10);
				add(tile11);
				add(tile12);
				add(tile13);
				add(tile14);
				add(tile15);
				add(tile16);
			}
		};
		this.sideImages = new String[] { "north.jpg", "north_door_open.jpg", "west.jpg", "south.jpg", "east.jpg" };
		// Each direction array is indexed by the current view and gives the next one. From north
		// (0), left goes to west (2), right to east (4) and back to south (3). View 1 maps to
		// itself in all three, so once the door is open the player stays there.
		this.leftDirections = new int[] { 2, 1, 3, 4, 0 };
		this.rightDirections = new int[] { 4, 1, 0, 2, 3 };
		this.backDirections = new int[] { 3, 1, 4, 0, 2 };

		this.nextLevelButton = new UnseenButton(187f, 232f, 99f, 231f, getDepth(), OPEN_VIEW_INDEX, OPEN_VIEW_INDEX);
		// Both side arguments are 4, so this button only reacts on the east view.
		this.useMirrorButton = new UnseenButton(134f, 220f, 215f, 110f, getDepth(), 4, 4);

		this.buttons = new ArrayList<UnseenButton>() {
			{
				add(nextLevelButton);
				add(useMirrorButton);
			}
		};

		this.pads = new ArrayList<TiledSprite>() {
			{
				add(tile1.getPaintTile());
				add(tile2.getPaintTile());
				add(tile3.getPaintTile());
				add(tile4.getPaintTile());
				add(tile5.getPaintTile());
				add(tile6.getPaintTile());
				add(tile7.getPaintTile());
				add(tile8.getPaintTile());
				add(tile9.getPaintTile());
				add(tile10.getPaintTile());
				add(tile11.getPaintTile());
				add(tile12.getPaintTile());
				add(tile13.getPaintTile());
				add(tile14.getPaintTile());
				add(tile15.getPaintTile());
				add(tile16.getPaintTile());
			}
		};
		// Buttons are attached and registered as touch areas before super.initRoom runs.
		for (UnseenButton ub : this.buttons) {
			this.mainScene.attachChild(ub);
			this.mainScene.registerTouchArea(ub);
		}

		super.initRoom();
	}

	@Override
	protected void runRoom() {
		super.runRoom();
		// Pads are attached here, after super.runRoom, rather than in initRoom. Each starts hidden
		// but flagged as filled, so all sixteen appear with whatever frame they hold the first
		// time the south view is shown.
		for (TiledSprite ts : this.pads) {
			this.mainScene.attachChild(ts);
			this.mainScene.registerTouchArea(ts);
			ts.setVisible(false);
			ts.setUserData(true);
		}
		this.mainScene.getInventory().setShowCloseImage(true);
	}

	@Override
	protected void viewIndexChanged() {
		super.viewIndexChanged();
		// The user data flag decides what comes back, not the last visibility. Leaving the south
		// view hides every pad, and returning shows only those still filled.
		if (currentViewIndex == this.PAD_VIEW_INDEX) {
			for (TiledSprite ts : this.pads) {
				ts.setVisible((Boolean) ts.getUserData());
			}
		} else {
			for (TiledSprite ts : this.pads) {
				ts.setVisible(false);
			}
		}
	}

	// при нажатии на любую зону поверхности экрана
	@Override
	public boolean onAreaTouched(final TouchEvent touchEvent,
			final Scene.ITouchArea touchArea, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		
		if (touchEvent.isActionDown()) {
			// A tap consumed by the inventory stops here, before any scene handling.
			if (this.mainScene.getInventory().processItemClick(touchArea)) {
				return true;
			}

			if (this.turnBackButton.equals(touchArea)) {
				showSide(this.backDirections[this.currentViewIndex]);
				return true;
			}
			// Turning left or right needs the matching arrow to be visible, while the back button
			// has no such check.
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

			if (currentViewIndex == this.PAD_VIEW_INDEX) {
				// contains finds the pad by equals, and the loop below recovers its index i so the
				// same pad can be read and changed.
				if (this.pads.contains(touchArea)) {
					for (int i = 0; i < this.pads.size(); i++) {
						if (this.pads.get(i).equals(touchArea)) {
							if (this.pads.get(i).isVisible()) {
								// The frame index doubles as a list index: a pad showing frame 5
								// hands over tiles.get(5), the tile built with key 5.
								this.mainScene.getInventory().addItem(
										tiles.get(this.pads.get(i)
												.getCurrentTileIndex()));
								this.pads.get(i).setVisible(false);
								this.pads.get(i).setUserData(false);
								SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
							} else {
								// An empty pad only changes when the selected key is above -1.
								// Otherwise the tap does nothing here, though the win check below
								// still runs.
								if (this.mainScene.getInventory()
										.getSelectedItemKey() > -1) {
									this.pads.get(i).setVisible(true);
									this.pads.get(i).setUserData(true);
									this.pads
											.get(i)
											.setCurrentTileIndex(
													this.mainScene
															.getInventory().getSelectedItemKey());
									// The flip is read before removeSelectedItem, so it uses the
									// key of the tile being placed.
									this.pads
											.get(i)
											.setFlippedHorizontal(
													this.tiles
															.get(this.mainScene
																	.getInventory()
																	.getSelectedItemKey())
															.isReverted());
									this.mainScene.getInventory()
											.removeSelectedItem();
									SoundsEnum.playSound(SoundsEnum.PAD_CLICK);
								}
							}
							// Winning needs every pad visible, flagged filled and showing the
							// frame equal to its position, for example pad 0 with frame 0 and pad
							// 15 with frame 15. The flip state is not compared.
							boolean isWon = true;
							for (int j = 0; j < this.pads.size(); j++) {
								if (!(this.pads.get(j).isVisible()
										&& (Boolean) this.pads.get(j)
												.getUserData() && this.pads
										.get(j).getCurrentTileIndex() == j)) {
									isWon = false;
								}
							}
							if (isWon) {
								// Switching to view 1 makes viewIndexChanged hide every pad, since
								// 1 is not the pad view.
								showSide(OPEN_VIEW_INDEX);
								SoundsEnum.playSound(SoundsEnum.SUCCESS);
							}
							// Only the tapped pad is handled; control then falls through to the
							// button loop rather than returning.
							break;
						}
					}

				}
			}

			// A button reacts only when its side index equals the current view, so a tap cannot
			// trigger a button belonging to another view.
			for (UnseenButton button : this.buttons) {
				if (button.equals(touchArea)
						&& button.getMySideIndex() == currentViewIndex) {
					if (button.equals(nextLevelButton)) {
						// переход на следующий уровен

						this.mainScene.attachChild(new FadeInScene());
						isLevelComplete = true;
					} else if (button.equals(useMirrorButton)) {
						// Clears the selected tile's reverted flag and hands the same tile back
						// through removeSelectedItem and addItem, so placing it afterwards sets no
						// flip. With nothing selected the tap is still consumed.
						if (this.mainScene.getInventory().getSelectedItemKey() > -1) {
							int index = this.mainScene.getInventory()
									.getSelectedItemKey();
							this.tiles.get(index).setReverted(false);
							this.mainScene.getInventory().removeSelectedItem();
							this.mainScene.getInventory().addItem(
									this.tiles.get(index));
						}
					} else {

						showSide(button.getViewSideIndex());
					}
					return true;
				}
			}
			// Down events that matched no button are passed to the parent handler.
			return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX,
					touchAreaLocalY);
		}
		return super.onAreaTouched(touchEvent, touchArea, touchAreaLocalX,
				touchAreaLocalY);
	}
}
