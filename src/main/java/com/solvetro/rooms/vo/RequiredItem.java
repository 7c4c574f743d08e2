/*
 * Holds one required key int, fixed at construction and read back by its getter.
 */
package com.solvetro.rooms.vo;

public class RequiredItem {
	
	private int requiredKey;
	
	public RequiredItem(int requiredKey)
	{
		this.requiredKey = requiredKey;
	}
	
	public int getRequiredKey() {
		return requiredKey;
	}

}
