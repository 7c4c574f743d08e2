/*
 * Describes an inventory item: its id, its small and big images, and the partner ids it combines
 * with. Each partner id is paired by array position with the Item that combination produces.
 * Callers ask isCombineWith first, which remembers the matching position, then
 * getCombineItemResult, which reads it. Unless multi-combine is on, taking a result sets that
 * partner id to -1 so the pairing never matches again.
 */
package com.solvetro.rooms.objects;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Item implements Cloneable{

	private ArrayList<Item> combineItemResult2;
	private int id;
	private TextureRegion smallImage;
	private TextureRegion bigImage;
	private int[] combineWith;
	private Item[] combineItemResult;
	protected boolean isReverted;
	protected boolean canBeRemoved;
	/**
	 * Set by the last successful isCombineWith, so that call must come before
	 * getCombineItemResult.
	 */
	private int combineIndex;
	protected boolean isMultiCombine;
	
	public Item(int pId, int pCombineWith, TextureRegion pSmallImage, TextureRegion pBigImage, Item pCombineItemResult){
		id = pId;
		smallImage = pSmallImage;
		bigImage = pBigImage;
		combineWith = new int[]{pCombineWith};
		combineItemResult = new Item[]{pCombineItemResult};
		isReverted = false;
		canBeRemoved = true;
		combineIndex = 0;
		isMultiCombine = false;
	}
	
	/**
	 * Both arrays are stored as passed, not copied, and are read in parallel by index.
	 */
	public Item(int pId, int[] pCombineWith, TextureRegion pSmallImage, TextureRegion pBigImage, Item[] pCombineItemResult) {
		id = pId;
		smallImage = pSmallImage;
		bigImage = pBigImage;
		combineWith = pCombineWith;
		combineItemResult = pCombineItemResult;
		isReverted = false;
		canBeRemoved = true;
		combineIndex = 0;
		isMultiCombine = false;
	}
	
	public void setMultiCombine(boolean pMulti) {
		isMultiCombine = pMulti;
	}
	
	public boolean isCanBeRemoved() {
		return canBeRemoved;
	}
	
	public void setCanBeRemoved(boolean pRemove) {
		canBeRemoved = pRemove;
	}

	public TextureRegion getSmallImage() {
		return smallImage;
	}
	
	public TextureRegion getBigImage() {
		return bigImage;
	}
	
	public boolean isCombineWith(int item_id) {
		boolean isExists = false;
		for(int t=0;t<combineWith.length;t++) {
			if(combineWith[t] == item_id) {
				isExists = true;
				combineIndex = t;
				break;
			}
		}
		return isExists;
	}
	
	public int getId(){
		return id;
	}
	
	/**
	 * Example: with combineWith {3, 7} and results {A, B}, after isCombineWith(7) this returns B
	 * and leaves combineWith as {3, -1}.
	 */
	public Item getCombineItemResult() {
		if(!isMultiCombine)
			combineWith[combineIndex] = -1;
		return combineItemResult[combineIndex];
	}
	
	public boolean isReverted() {
		return isReverted;
	}
	
	public void setReverted(boolean value) {
		isReverted = value;
	}
}
