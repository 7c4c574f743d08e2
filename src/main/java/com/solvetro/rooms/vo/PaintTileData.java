/*
 * Pairs a PaintTile with a reverted flag in two public fields, both writable after construction.
 */
package com.solvetro.rooms.vo;

import com.solvetro.rooms.objects.PaintTile;

public class PaintTileData {
	
	public PaintTile tile;
	public boolean isReverted;
	
	
	public PaintTileData(PaintTile tile, boolean reverted)
	{
		this.tile = tile;
		this.isReverted = reverted;
	}

}
