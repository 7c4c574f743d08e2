package com.solvetro.rooms.objects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.solvetro.rooms.vo.ShopItemData;

/**
 * Shop button, inflated from room_hint_item, that carries its item and that item's index in the
 * shop list.
 */
public class BuyShowButton extends Button {

	private ShopItemData shopItemData;
	private int index;

	public BuyShowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopItemData getShopItemData() {
		return shopItemData;
	}

	public void setShopItemData(ShopItemData shopItemData) {
		this.shopItemData = shopItemData;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
