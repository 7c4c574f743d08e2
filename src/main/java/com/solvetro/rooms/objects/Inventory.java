/*
 * Runs the on-screen item bar: up to sixteen items in two rows of eight, a selection frame, a
 * zoomed big-image view and a skip-level button. The constructor only builds the sprites;
 * refineInventory must run to attach them to the scene and start an empty item list. Touches go
 * through processItemClick. There, a first tap on an item selects it and a second tap zooms it.
 * Tapping the zoom view while another item is selected tries to combine the two. Every sprite
 * created here takes a fresh, rising z-index from getDepth.
 */
package com.solvetro.rooms.objects;

import android.graphics.PointF;

import com.appodeal.ads.Appodeal;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class Inventory {
	
	@SuppressWarnings("unused")
	private static final String TAG = Inventory.class.getSimpleName();
	
	/**
	 * Starts at 10000 and only grows, so sprites created later draw above earlier ones once the
	 * scene sorts its children.
	 */
	private int itemDepth = 10000;
	private Scene mainScene;
	private ArrayList<InventoryItem> items;
	private ArrayList<PointF> itemsPosition;
	private StageSprite inventory;
	/**
	 * Its user data holds the selected InventoryItem, and its visibility marks whether any
	 * selection exists.
	 */
	private StageObject selectItemRect = null;
	/**
	 * Marks the zoomed item's slot, using frame 1 of the selector texture where the selection
	 * frame uses frame 0.
	 */
	private StageObject zoomItemRect = null;
	private StageSprite skipLevelButton = null; 
	/**
	 * Non-null while a big image is on screen, which is exactly what isZoomActive reports. Its
	 * user data is the zoomed InventoryItem.
	 */
	private StageSprite zoomPlace = null; 
	private StageSprite closeButton = null; 
	private boolean isShowCloseImage;
	private Rectangle closeZoomPlace;
	
	public Inventory(Scene scene) {
		mainScene = scene;
		items = new ArrayList<InventoryItem>();
		inventory = new StageSprite(0f, StagePosition.applyV(600f), Constants.CAMERA_WIDTH,
				StagePosition.applyV(TexturesEnum.INVENTORY.getTextureHeight()), TexturesEnum.INVENTORY.getTextureRegion(), getDepth());
		skipLevelButton = new StageSprite(
				StagePosition.applyH(427f), 
				StagePosition.applyV(8f), 
				StagePosition.applyH(52f), 
				StagePosition.applyV(52f), 
				TexturesEnum.SKIP_LEVEL.getTextureRegion().deepCopy(),
				getDepth());
		selectItemRect = new StageObject(0f, 0f, 56f, 56f, TexturesEnum.ITEM_SELECTOR.getTiledTextureRegion().deepCopy(), 0, getDepth());
		zoomItemRect = new StageObject(0f, 0f, 56f, 56f, TexturesEnum.ITEM_SELECTOR.getTiledTextureRegion().deepCopy(), 1, getDepth());
		closeButton = new StageSprite(StagePosition.applyH(338f), StagePosition.applyV(200f), StagePosition.applyH(37f), StagePosition.applyV(37f), TexturesEnum.INVENTORY_CLOSE.getTextureRegion(), getDepth());
		closeButton.setVisible(false);
		isShowCloseImage = false;
		// Touch target over the close-image area. It stays attached and registered, and
		// processItemClick reacts to it only while a zoom view is visible.
		closeZoomPlace = new UnseenButton(337, 198, 45, 45, getDepth());
		// Slot i has x = 2 + 60 × (i mod 8). Its y is 602 for slots 0 to 7 and 662 for slots 8 to
		// 15, in design units converted by StagePosition.
		itemsPosition = new ArrayList<PointF>() {{
			add(StagePosition.getPoint(2,602));add(StagePosition.getPoint(62,602));add(StagePosition.getPoint(122,602));add(StagePosition.getPoint(182,602));
			add(StagePosition.getPoint(242,602));add(StagePosition.getPoint(302,602));add(StagePosition.getPoint(362,602));add(StagePosition.getPoint(422,602));
			add(StagePosition.getPoint(2,662));add(StagePosition.getPoint(62,662));add(StagePosition.getPoint(122,662));add(StagePosition.getPoint(182,662));
			add(StagePosition.getPoint(242,662));add(StagePosition.getPoint(302,662));add(StagePosition.getPoint(362,662));add(StagePosition.getPoint(422,662));
		}};
	}
	
	public void setShowCloseImage(boolean value) {
		isShowCloseImage = value;
	}
	
	/**
	 * Returns null and changes nothing when all sixteen slots are full. Otherwise it returns the
	 * new sprite, already selected and zoomed.
	 */
	public InventoryItem addItem(Item itemData) {
		InventoryItem item = null;
		int count = items.size();	
		if(count == itemsPosition.size()) {
			item = null;
		}
		else {
			// Re-packing the existing items first leaves slot count free, so the new item lands
			// right after the last one.
			updateItemsPosition();
			PointF pos = itemsPosition.get(count);
			item = new InventoryItem(pos.x, pos.y, 56f, 56f, itemData.getSmallImage(), getDepth());
			item.setItemData(itemData);
			item.setFlippedHorizontal(itemData.isReverted());
			synchronized (items) {
				items.add(item);
			}
			mainScene.attachChild(item);
			mainScene.registerTouchArea(item);
			// Re-sorts by z-index so the new item, which has the highest depth so far, draws above
			// the bar background.
			mainScene.sortChildren();
			// Two simulated taps: the first selects the new item, and the second finds it already
			// selected and opens its zoom view.
			processItemClick(item);
			processItemClick(item);
			try{
				SoundsEnum.ITEM_CLICK.play();
			}catch(Exception e){}
		}
		
		return item;
	}
	
	/**
	 * Does nothing unless the selection frame is shown. Otherwise it drops that item from the list
	 * and scene, hides the frame, and closes the gap.
	 */
	public void removeSelectedItem() {
		if(selectItemRect.isVisible()) {
			items.remove(selectItemRect.getUserData());
			mainScene.unregisterTouchArea( (Sprite)selectItemRect.getUserData() );
			mainScene.detachChild( (Sprite)selectItemRect.getUserData() );
			selectItemRect.setVisible(false);
			updateItemsPosition();
		}
	}
	
	/**
	 * Moves item t to slot t, so list order decides the layout. For example, removing slot 1 of
	 * three items moves the third item from slot 2 to slot 1.
	 */
	private void updateItemsPosition() {
		for(int t=0;t<items.size();t++) {
			PointF pos = itemsPosition.get(t);
			items.get(t).setPosition(pos.x, pos.y);
		}
	}
	
	/**
	 * Must run before items are added or touches are handled. Items held in the previous list are
	 * not detached here.
	 */
	public void refineInventory() {
		items = new ArrayList<InventoryItem>();
		mainScene.attachChild(inventory);
		mainScene.attachChild(skipLevelButton);
		mainScene.attachChild(closeZoomPlace);
		mainScene.attachChild(selectItemRect);
		mainScene.attachChild(zoomItemRect);
		mainScene.attachChild(closeButton);
		closeButton.setVisible(false);
		isShowCloseImage = false;
		selectItemRect.setVisible(false);
		zoomItemRect.setVisible(false);
		// Shown only when Appodeal.isLoaded reports true for the queried ad type.
		skipLevelButton.setVisible(Appodeal.isLoaded(128));
		mainScene.registerTouchArea(skipLevelButton);
		mainScene.registerTouchArea(closeZoomPlace);
	}
	
	/**
	 * Returns -1 when nothing is selected.
	 */
	public int getSelectedItemKey() {
		if(selectItemRect.isVisible() && selectItemRect.getUserData() != null)
			return ((InventoryItem)selectItemRect.getUserData()).getItemData().getId();
		else 
			return -1;
	}
	
	public boolean isZoomActive() {
		return (zoomPlace != null);
	}
	
	public void setSkipButtonVisibleState(boolean value){
		skipLevelButton.setVisible(value);
	}
	
	/**
	 * Checks in order: the skip button, the zoom close area, the bar items, then the zoom view. It
	 * returns true only for the first two, so item taps and combining report false.
	 */
	public boolean processItemClick(Scene.ITouchArea pTouchArea) {
		boolean isClicked = false;
		// A hidden skip button falls through to the later checks instead of opening the dialog.
		if(skipLevelButton.equals(pTouchArea) && skipLevelButton.isVisible()) {
			Constants.mainActivity.showExitDialog(5179);
			isClicked = true;
		} else if(zoomPlace != null && closeZoomPlace.equals(pTouchArea) && zoomPlace.isVisible()) {
			mainScene.unregisterTouchArea(zoomPlace);
			mainScene.detachChild(zoomPlace);
			zoomPlace = null;
			selectItemRect.setVisible(false);
			zoomItemRect.setVisible(false);
			closeButton.setVisible(false);
			SoundsEnum.playSound(SoundsEnum.CLOSE_BIG);
			isClicked = true;
		} else {
			for(InventoryItem item : items) {
				if(item.equals(pTouchArea)) {
					// A second tap on the already selected item turns the selection into a zoom.
					if(selectItemRect.isVisible() && selectItemRect.getUserData().equals(item)) {
						zoomItemRect.setVisible(true);
						zoomItemRect.setPosition(item.getX(), item.getY());
						selectItemRect.setVisible(false);
						selectItemRect.setUserData(null);
						// Only one zoom view exists at a time, so any earlier one is unregistered
						// and detached first.
						if(zoomPlace != null) {
							mainScene.unregisterTouchArea(zoomPlace);
							mainScene.detachChild(zoomPlace);
						}
						zoomPlace = new StageSprite(StagePosition.applyH(90f), 
								StagePosition.applyV(190f), 
								StagePosition.applyH(300f), 
								StagePosition.applyV(300f), 
								item.getItemData().getBigImage(), getDepth());
						zoomPlace.setFlippedHorizontal(item.getItemData().isReverted());
						closeButton.setZIndex(getDepth());
						// The close image takes a depth above the zoom view created just before
						// it. It is shown only if setShowCloseImage(true) was called.
						closeButton.setVisible(isShowCloseImage);
						mainScene.attachChild(zoomPlace);
						mainScene.registerTouchArea(zoomPlace);
						mainScene.sortChildren();
						zoomPlace.setUserData(item);
					} else {
						// A first tap, or a tap on a different item, moves the selection frame
						// onto that item.
						selectItemRect.setPosition(item.getX(), item.getY());
						selectItemRect.setVisible(true);
						selectItemRect.setUserData(item);
					}
				}
			}
			// Tapping the zoom view while another item is selected attempts to combine the
			// selected and zoomed items.
			if(zoomPlace != null && zoomPlace.equals(pTouchArea)) {
				if(selectItemRect.isVisible()) {
					InventoryItem selectedItem = (InventoryItem)(selectItemRect.getUserData());
					InventoryItem zoomedItem = (InventoryItem)(zoomPlace.getUserData());
					// Both items must list each other's id. Each isCombineWith call also records
					// the matching index that getCombineItemResult later reads.
					if(selectedItem.getItemData().isCombineWith(zoomedItem.getItemData().getId()) &&
							zoomedItem.getItemData().isCombineWith(selectedItem.getItemData().getId())) {
						Item itemData;
						// The result is taken from the selected item's entry, which also marks
						// that pairing used unless that item is multi-combine.
						if(selectedItem.getItemData().isCombineWith(zoomedItem.getItemData().getId()))
							itemData = selectedItem.getItemData().getCombineItemResult();
						else 
							itemData = zoomedItem.getItemData().getCombineItemResult();
						mainScene.unregisterTouchArea(zoomPlace);
						mainScene.detachChild(zoomPlace);
						// Items flagged as not removable stay in the bar and scene. Removable ones
						// are unregistered, detached and dropped from the list.
						if(selectedItem.getItemData().isCanBeRemoved())
							mainScene.unregisterTouchArea(selectedItem);
						if(zoomedItem.getItemData().isCanBeRemoved())
							mainScene.unregisterTouchArea(zoomedItem);
						if(selectedItem.getItemData().isCanBeRemoved())
							mainScene.detachChild(selectedItem);
						if(zoomedItem.getItemData().isCanBeRemoved())
							mainScene.detachChild(zoomedItem);
						if(selectedItem.getItemData().isCanBeRemoved())
							items.remove(selectedItem);
						if(zoomedItem.getItemData().isCanBeRemoved())
							items.remove(zoomedItem);
						selectItemRect.setVisible(false);
						selectItemRect.setUserData(null);
						zoomItemRect.setVisible(false);
						zoomItemRect.setUserData(null);
						// Adding the result selects and zooms it, which builds a new zoom view. If
						// all sixteen slots are still full, addItem returns null and the result is
						// not added.
						addItem(itemData);
					}
				}
			}
		}
		return isClicked;
	}
	
	/**
	 * Post-increment, so the first call returns 10000 and the next returns 10001.
	 */
	private int getDepth() {
		return itemDepth ++;
	}
}
