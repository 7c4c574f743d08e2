/*
 * Contract for scenes that expose an Inventory to callers.
 */
package com.solvetro.rooms.scenes;

import com.solvetro.rooms.objects.Inventory;

public interface TopGameScene {
	
	public Inventory getInventory();
	
}
