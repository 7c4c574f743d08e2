/*
 * Mutable record of an item's key and selection flag; new items start outside the inventory.
 */
package com.solvetro.rooms.vo;

public class ItemData {
    public int key;
    public boolean isSelected;
    public boolean isInventoryItem;

    public ItemData (int key, boolean isSelected) {
        this.key = key;
        this.isSelected = isSelected;
        isInventoryItem = false;
    }

}
