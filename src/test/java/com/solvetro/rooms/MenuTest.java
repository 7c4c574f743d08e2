/*
 * Checks the main menu's areas and the levels page through Game taps at design coordinates.
 * Continue and Levels open the grid, which opens rooms up to the saved one and scrolls when
 * dragged. The exit, page, escapers, share and hints areas each raise a dialog or start an
 * activity, and the back key is checked both in a room and on the menu.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.scenes.HintsShop;
import com.solvetro.rooms.scenes.MenuScene;
import com.solvetro.rooms.scenes.stages.Room3;
import com.solvetro.rooms.vo.Constants;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The level buttons of the levels page, in order. */
	private static StageObject level(Game game, int k) {
		// Level index k is scene child k, counting from the first child.
		return (StageObject) game.scene().getChild(k);
	}

	@Test
	public void levelsPageOpensLevelsUpToTheSavedOne() {
		// Two completed levels open indexes 0 to 2: index 2 has tile 0 and a number text, while
		// index 3 has tile 1 and no children.
		Game game = Game.start(2, 0, "");
		MenuScene menu = (MenuScene) game.scene();

		game.tap(60, 450); // Continue
		assertEquals(62, menu.getChildCount());
		assertEquals(0, level(game, 2).getCurrentTileIndex());
		assertEquals("3", ((Text) level(game, 2).getChild(0)).getText());
		assertEquals(1, level(game, 3).getCurrentTileIndex());
		assertEquals(0, level(game, 3).getChildCount());

		// This is index 3 of the openLevel grid: x = 80 + 3·80 + 35 = 355 and y = 495 + 35 = 530;
		// tapping a locked level leaves the menu in place.
		game.tap(80 + 3 * 80 + 35, 495 + 35); // locked level 4
		assertSame(menu, game.scene());

		float y = level(game, 0).getY();
		// A 30-unit drag in three moves shifts the grid by the same 30.
		game.drag(240, 300, 240, 330, 3);
		assertEquals(y + 30, level(game, 0).getY(), 0.01);

		// The Back button moved with the grid, so its y gains the same 30; tapping it builds a new
		// MenuScene.
		game.tap(240, 670 + 30); // Back, moved with the grid
		assertTrue(game.scene() instanceof MenuScene);
		assertNotSame(menu, game.scene());

		game.tap(177, 355); // Levels
		// Index 2 opens the third room.
		game.openLevel(2);
		assertTrue(game.scene() instanceof GameScene);
		assertTrue(Constants.currentStage instanceof Room3);
	}

	@Test
	public void exitDialogFinishesOnlyWhenConfirmed() {
		Game game = Game.start(0, 0, "");

		game.tap(340, 650);
		assertEquals(game.activity.getString(R.string.exit_message), shadowOf(game.dialog()).getMessage());
		// The negative button only closes the dialog.
		game.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.activity.isFinishing());

		game.tap(340, 650);
		game.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void facebookButtonOpensThePageWhenConfirmed() {
		Game game = Game.start(0, 0, "");

		game.tap(362, 32);
		assertEquals(game.activity.getString(R.string.facebook_message), shadowOf(game.dialog()).getMessage());
		// Confirming starts ACTION_VIEW with the facebook_page string as its data.
		game.answer(DialogInterface.BUTTON_POSITIVE);

		Intent intent = game.nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(game.activity.getString(R.string.facebook_page), intent.getDataString());
	}

	@Test
	public void escapersAreaOpensItsPage() {
		Game game = Game.start(0, 0, "");

		// This area opens its page with no dialog first.
		game.tap(240, 140);

		Intent intent = game.nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(game.activity.getString(R.string.escapers_page), intent.getDataString());
	}

	@Test
	public void shareOnLevelsPageSendsTheShareTextBySms() {
		Game game = Game.start(0, 0, "");

		game.tap(177, 355);
		game.tap(240, 605);

		Intent intent = game.nextStartedActivity();
		assertEquals("smsto", intent.getData().getScheme());
		assertEquals(game.activity.getString(R.string.share_text), intent.getStringExtra("sms_body"));
	}

	@Test
	public void hintsAreaStartsTheShop() {
		Game game = Game.start(0, 0, "");

		game.tap(400, 350);

		assertEquals(HintsShop.class.getName(), game.nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyAsksToExitOnTheMenuAndLeavesARoom() {
		Game game = Game.startRoom(1);
		assertTrue(game.scene() instanceof GameScene);

		// Back in a room returns to the menu without a dialog; back on the menu then asks to exit.
		game.back();
		assertTrue(game.scene() instanceof MenuScene);
		assertEquals(null, game.dialog());

		game.back();
		assertEquals(game.activity.getString(R.string.exit_message), shadowOf(game.dialog()).getMessage());
	}
}
