/*
 * Drives whole rooms through Game under Robolectric and checks three rules: which inventory items
 * combine and how many the inventory holds, that opening an earlier room keeps the saved
 * completed-level count, and that every quiz draw gives four distinct pictures.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.solvetro.rooms.objects.Inventory;
import com.solvetro.rooms.objects.InventoryItem;
import com.solvetro.rooms.objects.Item;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.FarmImages;
import com.solvetro.rooms.vo.ItemKeys;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: the inventory's combining, saved progress, the quiz's draws. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Counts only the InventoryItem children of the current scene and skips every other child, so
	 * the combine steps are checked by how many items are shown.
	 */
	private static int items(Game game) {
		int count = 0;
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			count += game.scene().getChild(i) instanceof InventoryItem ? 1 : 0;
		}
		return count;
	}

	@Test
	public void inventoryCombinesItemsThatListEachOtherOnceAndHoldsSixteen() {
		Game game = Game.startRoom(1);
		Inventory inventory = game.gameScene().getInventory();
		TextureRegion image = TexturesEnum.INVENTORY.getTextureRegion();
		Item result = new Item(3, ItemKeys.NONE, image, image, null);
		Item tool = new Item(1, 2, image, image, result);
		// The tool is kept after combining. Adding its partner makes three items, and the combine
		// then leaves the tool, the id-7 item and the result, which is still three.
		tool.setCanBeRemoved(false);

		inventory.addItem(tool);
		inventory.addItem(new Item(7, 1, image, image, result)); // lists the tool, but not listed
		game.tapSlot(0);
		game.tapZoom();
		assertEquals(2, items(game));

		inventory.addItem(new Item(2, 1, image, image, result));
		game.tapSlot(0);
		game.tapZoom();
		assertEquals(3, items(game)); // the tool stays, its partner gives way to the result

		inventory.addItem(new Item(2, 1, image, image, result));
		game.tapSlot(0);
		game.tapZoom();
		assertEquals(4, items(game)); // the pairing is used up

		// Four items are already held, so twelve more fill all sixteen places and each add returns
		// non-null. The seventeenth add returns null.
		for (int i = 4; i < 16; i++) {
			assertNotNull(inventory.addItem(new Item(10 + i, ItemKeys.NONE, image, image, null)));
		}
		assertNull(inventory.addItem(new Item(99, ItemKeys.NONE, image, image, null)));
	}

	@Test
	public void replayingAnEarlierRoomKeepsTheSavedProgress() {
		Game game = Game.start(5, 0, "");
		game.tap(177, 355);
		game.openLevel(1);
		assertEquals(1, Constants.CURRENT_LEVEL);

		// Restarting reloads the saved progress. Opening room 1 set the current level to 1, but
		// the five completed levels must stay.
		Game.restart();
		assertEquals(5, Constants.COMPLETED_LEVELS);
	}

	@Test
	public void questionsAreFourDistinctPicturesOfOneFolderAboveLowHardness() {
		for (int hardness : new int[] { FarmImages.HARDNESS_LOW, FarmImages.HARDNESS_MEDIUM, FarmImages.HARDNESS_HIGH }) {
			// Draws are random, so each hardness is drawn 200 times. A picture is keyed by folder
			// plus name, and only low hardness may mix folders.
			for (int draw = 0; draw < 200; draw++) {
				String[][] rows = FarmImages.getQuestions(hardness);
				HashSet<String> folders = new HashSet<String>();
				HashSet<String> pictures = new HashSet<String>();
				for (String[] row : rows) {
					folders.add(row[0]);
					pictures.add(row[0] + row[1]);
				}
				if (hardness != FarmImages.HARDNESS_LOW) {
					assertEquals(1, folders.size());
				}
				assertEquals(4, pictures.size());
			}
		}
	}
}
