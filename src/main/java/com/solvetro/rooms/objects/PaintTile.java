/*
 * An Item that also owns a 100 by 100 tiled sprite at a given position, with its frame chosen from
 * the item id. The sprite uses a deep copy of the tiled region, so setting its frame does not
 * disturb other sprites built from the same region. getPaintTile hands the sprite to the caller.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.base.BaseTiledSprite;
import com.solvetro.rooms.utils.StagePosition;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PaintTile extends Item {

	private TiledSprite tile;
	
	public PaintTile(int pId, int pCombineWith, TextureRegion pSmallImage, TextureRegion pBigImage, Item pCombineItemResult,
			float tilePosX, float tilePosY, TiledTextureRegion tiledTextureRegion) {
		super(pId, pCombineWith, pSmallImage, pBigImage, pCombineItemResult);
		tile =  new BaseTiledSprite(
				StagePosition.applyH(tilePosX), 
				StagePosition.applyV(tilePosY), 
				StagePosition.applyH(100f), 
				StagePosition.applyV(100f), 
				tiledTextureRegion.deepCopy());
		// tile index is the item id mirrored within 0..15
		tile.setCurrentTileIndex(15-pId);
		// Example: id 3 shows frame 12. The tile is flipped, and isReverted makes Inventory mirror
		// this item's small and big images too.
		tile.setFlippedHorizontal(true);
		isReverted = true;
	}

	public TiledSprite getPaintTile() {
		return tile;
	}
	
}
