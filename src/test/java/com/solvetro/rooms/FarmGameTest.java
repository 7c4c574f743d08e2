/*
 * Plays the farm quiz through Game: the farm area on the main menu opens FarmGameScene, a hardness
 * is picked, and play shows four picture frames. Each answer is a tap on a frame whose name does
 * or does not appear among the scene's texts. The helpers find frames and the two StageObjects by
 * scanning the scene's children, so they depend on the order the scene attaches them. One test
 * plays a whole round and checks that the reward reaches TOTAL_MONEY and survives a restart; the
 * other walks the replay, game menu and back buttons.
 */
package com.solvetro.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.scenes.FarmGameScene;
import com.solvetro.rooms.scenes.MenuScene;
import com.solvetro.rooms.vo.Constants;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FarmGameTest {

	/** The picture frames of the question on screen, which carry their pictures' names. */
	private static ArrayList<StageSprite> frames(Game game) {
		ArrayList<StageSprite> frames = new ArrayList<StageSprite>();
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			IEntity child = game.scene().getChild(i);
			// Only StageSprites that carry data count as frames; StageSprites without data are
			// left out.
			if (child instanceof StageSprite && ((StageSprite) child).getData() != null) {
				frames.add((StageSprite) child);
			}
		}
		return frames;
	}

	/** The hardness menu and the answer mark, in the order the scene attaches them. */
	private static StageObject object(Game game, int which) {
		ArrayList<StageObject> objects = new ArrayList<StageObject>();
		for (int i = 0; i < game.scene().getChildCount(); i++) {
			if (game.scene().getChild(i) instanceof StageObject) {
				objects.add((StageObject) game.scene().getChild(i));
			}
		}
		return objects.get(which);
	}

	/** Taps the frame whose name is (or is not) the one asked. */
	private static void answer(Game game, boolean right) {
		ArrayList<String> texts = game.texts();
		for (StageSprite frame : frames(game)) {
			// A frame is right when its name is among the texts on screen; adding 100 to its
			// corner puts the tap inside it.
			if (texts.contains(frame.getData()) == right) {
				game.tap(frame.getX() + 100, frame.getY() + 100);
				return;
			}
		}
		throw new AssertionError("no such picture");
	}

	@Test
	public void gameOfThirtySecondsAddsTheRewardToMoney() {
		Game game = Game.start(0, 1000, "");
		game.tap(270, 440); // farm area
		assertTrue(game.scene() instanceof FarmGameScene);
		StageObject hardness = object(game, 0);
		StageObject mark = object(game, 1);
		game.tap(240, 255 + 35); // medium
		assertEquals(1, hardness.getCurrentTileIndex());
		game.tap(240, 436 + 55); // play
		assertFalse(hardness.isVisible());
		assertEquals(4, frames(game).size());

		answer(game, true);
		// The mark shows 100 ms after an answer, with tile 0 for right and 1 for wrong, and is
		// hidden again by 400 ms.
		game.advance(100);
		assertTrue(mark.isVisible());
		assertEquals(0, mark.getCurrentTileIndex());
		game.advance(300);
		assertFalse(mark.isVisible());
		answer(game, false);
		assertEquals(1, mark.getCurrentTileIndex());
		game.advance(400);
		answer(game, true);
		game.advance(400);
		// Each picture sprite's atlas holds exactly one source, so the new question's pictures are
		// not added onto the old atlases.
		for (int i = 0; i < game.scene().getChildCount(); i++) { // a new question replaces the old pictures
			if (game.scene().getChild(i) instanceof StageSprite) {
				StageSprite sprite = (StageSprite) game.scene().getChild(i);
				assertEquals(1, ((BitmapTextureAtlas) sprite.getTextureRegion().getTexture()).getTextureAtlasSources().size());
			}
		}

		// So far 100 + 300 + 400 + 400 = 1200 ms have passed; 28000 more makes 29200, still inside
		// the 30 s, and the next 1500 makes 30700, past it.
		game.advance(28000);
		assertEquals(4, frames(game).size());
		game.advance(1500);
		// Two right and one wrong on medium give a reward of 250, which turns the starting 1000
		// into 1250.
		assertTrue(game.texts().containsAll(Arrays.asList("RIGHT : 2", "WRONG : 1", "REWARD : 250")));
		assertEquals(1250, Constants.TOTAL_MONEY);
		game.tap(109 + 130, 636 + 36); // back to the main menu
		assertTrue(game.scene() instanceof MenuScene);

		// restart zeroes TOTAL_MONEY, so reading 1250 again shows that the reward was saved.
		Game.restart();
		assertEquals(1250, Constants.TOTAL_MONEY);
	}

	@Test
	public void replayGameMenuAndTheWayBack() {
		Game game = Game.start(0, 0, "");
		game.tap(270, 440);
		StageObject hardness = object(game, 0);
		game.tap(240, 436 + 55);
		game.advance(31000);
		// A round with no answers gives a reward of 0.
		assertTrue(game.texts().contains("REWARD : 0"));

		game.tap(109 + 130, 390 + 36); // replay
		// Replay removes the results, puts up four new frames and resets the timer text to 30.
		assertFalse(game.texts().contains("REWARD : 0"));
		assertEquals(4, frames(game).size());
		assertTrue(game.texts().contains("30"));
		game.advance(31000);

		game.tap(109 + 130, 480 + 36); // game menu
		assertTrue(hardness.isVisible());
		assertEquals(0, frames(game).size());
		game.tap(240, 436 + 55); // play again
		assertEquals(4, frames(game).size());

		game.tap(109 + 130, 636 + 36); // back to the main menu
		assertTrue(game.scene() instanceof MenuScene);
	}
}
