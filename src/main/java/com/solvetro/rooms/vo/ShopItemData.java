/*
 * Holds a shop entry's label, price and solutions id, each set once by the constructor and exposed
 * only through getters, with no setters.
 */
package com.solvetro.rooms.vo;

public class ShopItemData {
	
	private String label;
	private int price;
	private int solutionsId;
	
	public ShopItemData(String label, int price, int solutionsId)
	{
		this.price = price;
		this.solutionsId = solutionsId;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public int getPrice() {
		return price;
	}
	
	public int getSolutionsId() {
		return solutionsId;
	}
}
