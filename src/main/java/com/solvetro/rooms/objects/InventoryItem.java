/*
 * A sprite for one inventory slot that carries the Item it represents. Width and height are
 * converted through StagePosition, while x and y are used as given. Inventory reads the attached
 * Item to show its big image and check combinations.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.base.BaseSprite;
import com.solvetro.rooms.utils.StagePosition;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class InventoryItem extends BaseSprite {

	private Item item;

	public InventoryItem(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion, int zIndex) {
		super(pX, pY, StagePosition.applyH(pWidth), StagePosition.applyV(pHeight),
				pTextureRegion);
		setZIndex(zIndex);
	}

	public Item getItemData() {
		return item;
	}
	
	public void setItemData(Item item) {
		this.item = item;
	}
}
