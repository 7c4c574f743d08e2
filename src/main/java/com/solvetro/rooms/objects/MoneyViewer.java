/*
 * Shows the player's money in a scene as a coin icon plus a text label built from
 * NumberUtil.getMoney. The icon is attached once, in the constructor. updateMoney builds the label
 * and also runs from the constructor, so callers need it again only after the amount changes.
 */
package com.solvetro.rooms.objects;

import com.solvetro.rooms.utils.NumberUtil;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.enums.FontsEnum;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;

public class MoneyViewer {
	
	private Scene mainScene;
	private StageSprite moneyIcon;
	private Text moneyText;

	public MoneyViewer(Scene currentScene) {
		mainScene = currentScene;
		moneyIcon = new StageSprite(0f, StagePosition.applyV(18f), StagePosition.applyH(36f), StagePosition.applyV(36f), TexturesEnum.MONEY.getTextureRegion(), StagePosition.getDepth());
		mainScene.attachChild(moneyIcon);
		updateMoney();
	}
	
	@SuppressWarnings("deprecation")
	public void updateMoney(){
		// The previous label is detached first, so repeated updates never stack labels on top of
		// each other.
		if(moneyText != null) {
			mainScene.detachChild(moneyText);
			moneyText = null;
		}
		moneyText = new Text(StagePosition.applyH(42f),
				StagePosition.applyV(21f), 
				FontsEnum.MONEY_FONT,
				NumberUtil.getMoney());
		mainScene.attachChild(moneyText);
	}

}
