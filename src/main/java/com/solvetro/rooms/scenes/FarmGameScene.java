/*
 * Runs a timed picture quiz: a difficulty menu, then rounds where up to four pictures are shown
 * with a word, the player taps the matching tile, and after 30 seconds a results panel shows
 * counts and the money earned. The current mode is read from state, not a flag: a visible hardness
 * image means the menu, a non-empty gameItemBacks means a round in play, and a visible replayMenu
 * means results. Every touch goes through onAreaTouched, which drives startNewGame, initQuestion,
 * showRewards and removeRewardData, while a chain of one-second TimerHandlers counts the round
 * down.
 */
package com.solvetro.rooms.scenes;

import android.graphics.PointF;

import com.solvetro.rooms.base.BaseSprite;
import com.solvetro.rooms.base.MyBitmapTextureAtlas;
import com.solvetro.rooms.objects.MoneyViewer;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.StageSprite;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.utils.FloatColor;
import com.solvetro.rooms.utils.ParseColors;
import com.solvetro.rooms.utils.Saver;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.FarmImages;
import com.solvetro.rooms.vo.enums.FontsEnum;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class FarmGameScene extends Scene implements Scene.IOnAreaTouchListener {
	private String TAG = FarmGameScene.class.getSimpleName();

	/**
	 * Colors are converted once from hex to OpenGL float components: green for the question and
	 * timer, red for the wrong count, yellow for the reward.
	 */
	private FloatColor greenColor = ParseColors.HexToOpenGL("#5FF113");
	private FloatColor yellowColor = ParseColors.HexToOpenGL("#FFFF00");
	private FloatColor redColor = ParseColors.HexToOpenGL("#FF0000");

	private final float MAX_WIDTH = 130f;// max width for item must be less
											// space between masks holders
	private final float MAX_HEIGHT = 150f;// max height for item must be less
											// space between masks holders

	private UnseenButton backToMainMenu;

	/**
	 * Counts for the current round; reset in startNewGame and read by showRewards.
	 */
	private int rightAnswers = 0;
	private int wrongAnswers = 0;

	/**
	 * Seconds left in the round; startNewGame resets it to 30 and each timer tick subtracts one.
	 */
	private int gameTime = 30;

	/**
	 * Reward per right answer, indexed by localHardness 0, 1 or 2; a wrong answer costs a third of
	 * the same value.
	 */
	private int[] rewardValues = new int[] { 50, 150, 300 };

	private StageObject hardness;// image for game hardness
	private StageObject answerResult; // image for fading right or wrong
										// answer
	private StageSprite replayMenu; // image for replay game menu

	private MoneyViewer moneyViewer;

	private int localHardness; // current game hardness HARDNESS_LOW
								// HARDNESS_MIDDLE HARDNESS_HIGH

	private ArrayList<UnseenButton> selectHardness; // array of touch module
													// buttons for humburger
													// select hardness
	private UnseenButton playButton; // "play" button for start funny farm game
	private UnseenButton replayGame; // button in returned view rating form for
										// replay game with current hardness
	private UnseenButton showGameMenu; // button in returned view rating form
										// for go to game menu

	private MyBitmapTextureAtlas item1Texture;
	private MyBitmapTextureAtlas item2Texture;
	private MyBitmapTextureAtlas item3Texture;
	private MyBitmapTextureAtlas item4Texture;
	/**
	 * One atlas per answer slot, so slot i always reloads its picture into itemTextures[i] and the
	 * four pictures never share an atlas.
	 */
	private MyBitmapTextureAtlas[] itemTextures;
	private Text questionText;
	private Text timerText;
	private String currentAnswer;// keep current compare item to answer

	/**
	 * Pictures and their touchable back tiles for the current question, paired by index; a
	 * non-empty gameItemBacks is what onAreaTouched treats as a round in progress.
	 */
	private ArrayList<StageSprite> gameItems = new ArrayList<StageSprite>();
	private ArrayList<StageSprite> gameItemBacks = new ArrayList<StageSprite>();

	/**
	 * Screen-space centers of the four item pictures, in the same slot order as backPos in
	 * initQuestion and resultPosition.
	 */
	private ArrayList<PointF> itemsPosition = new ArrayList<PointF>() {
		{
			add(new PointF(StagePosition.applyH(143), StagePosition.applyV(303)));
			add(new PointF(StagePosition.applyH(143), StagePosition.applyV(471)));
			add(new PointF(StagePosition.applyH(325), StagePosition.applyV(303)));
			add(new PointF(StagePosition.applyH(325), StagePosition.applyV(471)));
		}
	};

	/**
	 * Top-left corners where answerResult is placed over slot i.
	 */
	private ArrayList<PointF> resultPosition = new ArrayList<PointF>() {
		{
			add(new PointF(StagePosition.applyH(87), StagePosition.applyV(242)));
			add(new PointF(StagePosition.applyH(87), StagePosition.applyV(419)));
			add(new PointF(StagePosition.applyH(266),
					StagePosition.applyV(242)));
			add(new PointF(StagePosition.applyH(266),
					StagePosition.applyV(419)));
		}
	};

	private Text totalRightText;
	private Text totalWrongText;
	private Text totalRewardText;

	/**
	 * Earlier textures are dropped and the farm textures and fonts loaded before anything below
	 * reads a texture region or font.
	 */
	public FarmGameScene() {
		TexturesEnum.clearLastTextures();
		TexturesEnum.initFarmGame();
		FontsEnum.loadMiniGameFonts();
		currentAnswer = "";

		this.setBackground(new SpriteBackground(new BaseSprite(0, 0,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,
				TexturesEnum.FARM_BACK.getTextureRegion())));

		moneyViewer = new MoneyViewer(this);

		initGameMenu();

		this.setOnAreaTouchListener(this);

	}

	/**
	 * Builds the menu, result image and buttons once for the scene's lifetime and loads the four
	 * slot atlases; later rounds only swap what is inside those atlases.
	 */
	private void initGameMenu() {

		localHardness = FarmImages.HARDNESS_LOW;

		item1Texture = new MyBitmapTextureAtlas(256, 256,
				TextureOptions.DEFAULT);
		item2Texture = new MyBitmapTextureAtlas(256, 256,
				TextureOptions.DEFAULT);
		item3Texture = new MyBitmapTextureAtlas(256, 256,
				TextureOptions.DEFAULT);
		item4Texture = new MyBitmapTextureAtlas(256, 256,
				TextureOptions.DEFAULT);

		itemTextures = new MyBitmapTextureAtlas[] { item1Texture, item2Texture,
				item3Texture, item4Texture };

		hardness = new StageObject(107, 158, 265, 381,
				TexturesEnum.HARDNESS.getTiledTextureRegion(), 0,
				StagePosition.getDepth());

		answerResult = new StageObject(0, 0, 128, 128,
				TexturesEnum.ANSWER_RESULT.getTiledTextureRegion(), 0,
				StagePosition.getDepth());
		answerResult.setVisible(false);
		// StageSprite does not convert coordinates itself, so every value is scaled here.
		replayMenu = new StageSprite(StagePosition.applyH(105),
				StagePosition.applyV(394), StagePosition.applyH(266),
				StagePosition.applyV(171),
				TexturesEnum.REPLAY_MENU.getTextureRegion(), StagePosition.getDepth());
		replayMenu.setVisible(false);
		// Buttons run top to bottom; a button's index becomes both the hardness tile shown and
		// localHardness in onAreaTouched.
		selectHardness = new ArrayList<UnseenButton>() {
			{
				add(new UnseenButton(109, 165, 264, 71, StagePosition.getDepth()));
				add(new UnseenButton(109, 255, 264, 71, StagePosition.getDepth()));
				add(new UnseenButton(109, 346, 264, 71, StagePosition.getDepth()));
			}
		};

		// The play, replay and menu buttons overlap vertically, for example play spans 436 to 546
		// and replay 390 to 463, so which one responds depends on the replayMenu and hardness
		// visibility checks in onAreaTouched.
		playButton = new UnseenButton(109, 436, 264, 110, StagePosition.getDepth());
		replayGame = new UnseenButton(109, 390, 259, 73, StagePosition.getDepth());
		showGameMenu = new UnseenButton(109, 480, 259, 73, StagePosition.getDepth());

		backToMainMenu = new UnseenButton(109, 636, 259, 73, StagePosition.getDepth());

		this.attachChild(hardness);
		this.attachChild(answerResult);
		this.attachChild(playButton);
		this.attachChild(replayMenu);
		this.registerTouchArea(playButton);
		this.attachChild(replayGame);
		this.registerTouchArea(replayGame);
		this.attachChild(showGameMenu);
		this.registerTouchArea(showGameMenu);
		this.attachChild(backToMainMenu);
		this.registerTouchArea(backToMainMenu);

		for (UnseenButton ub : selectHardness) {
			this.attachChild(ub);
			this.registerTouchArea(ub);
		}

		// The atlases are loaded once here; getItemTexture later refills them with each question's
		// pictures.
		Constants.defaultEngine.getTextureManager().loadTexture(item1Texture);
		Constants.defaultEngine.getTextureManager().loadTexture(item2Texture);
		Constants.defaultEngine.getTextureManager().loadTexture(item3Texture);
		Constants.defaultEngine.getTextureManager().loadTexture(item4Texture);
	}

	/**
	 * Removes the current question's pictures, back tiles and question text.
	 */
	private void clearGameField() {

		if (gameItems.size() > 0) {
			for (StageSprite item : gameItems) {
				detachChild(item);
			}
		}
		if (gameItemBacks.size() > 0) {
			for (StageSprite bg : gameItemBacks) {
				detachChild(bg);
				// Only back tiles were registered as touch areas, so only they are unregistered.
				unregisterTouchArea(bg);
			}
		}

		if (questionText != null) {
			detachChild(questionText);
			questionText = null;
		}

		// Fresh empty lists turn off answer handling in onAreaTouched until the next question is
		// built.
		gameItems = new ArrayList<StageSprite>();
		gameItemBacks = new ArrayList<StageSprite>();

	}

	/**
	 * The early return stops the delayed callback of a last answer from rebuilding the field after
	 * showRewards has shown the results panel.
	 */
	private void initQuestion() {
		if (replayMenu.isVisible())
			return;
		clearGameField();

		// Each row holds a folder and a file name, and every row is drawn as one slot, so there
		// must be no more rows than the four slots in backPos, itemsPosition and itemTextures.
		String[][] items = FarmImages.getQuestions(localHardness);
		int set = new Random().nextInt(items.length);

		// The answer is one shown item's file name without its extension, e.g. "duck.jpg" becomes
		// "duck", matching the data stored on the back tiles.
		currentAnswer = items[set][1].replace(".jpg", "");

		PointF[] backPos = new PointF[] {
				new PointF(StagePosition.applyH(51), StagePosition.applyV(206)),
				new PointF(StagePosition.applyH(51), StagePosition.applyV(383)),
				new PointF(StagePosition.applyH(229), StagePosition.applyV(206)),
				new PointF(StagePosition.applyH(229), StagePosition.applyV(383)) };

		questionText = new Text(StagePosition.applyH(209),
				StagePosition.applyV(164), FontsEnum.MINI_GAME_FONT,
				currentAnswer);
		// The text is recreated at its real width and then moved so its middle sits at half the
		// camera width.
		questionText.setPosition(Constants.CAMERA_WIDTH / 2.0f
				- questionText.getWidth() / 2, StagePosition.applyV(164));

		questionText.setColor(greenColor.r, greenColor.g, greenColor.b);

		this.attachChild(questionText);

		StageSprite itemBack;
		StageSprite gameItem;
		for (int i = 0; i < items.length; i++) {
			// Each back gets its own copy of the shared region, and its data holds the slot's name
			// without ".jpg" for comparison in onAreaTouched.
			itemBack = new StageSprite(backPos[i].x, backPos[i].y, StagePosition.applyH(200), StagePosition.applyV(200),
					TexturesEnum.ITEMS_BACK.getTextureRegion().deepCopy(), StagePosition.getDepth()).setData(items[i][1]
					.replace(".jpg", ""));
			gameItem = createItem(itemsPosition.get(i), items[i][0],
					items[i][1], itemTextures[i]);
			gameItems.add(gameItem);
			gameItemBacks.add(itemBack);
			this.attachChild(itemBack);
			this.attachChild(gameItem);
			this.registerTouchArea(itemBack);
		}
		// The result image takes a new depth and the children are re-sorted after the new items
		// are attached, so its draw order is set relative to them.
		answerResult.setZIndex(StagePosition.getDepth());
		this.sortChildren();
	}

	/**
	 * Counters are reset before the first question is built; the countdown begins only after the
	 * field is ready.
	 */
	private void startNewGame() {
		rightAnswers = 0;
		wrongAnswers = 0;
		initQuestion();
		if(timerText!=null) this.detachChild(timerText);
		gameTime = 30;
		refreshTimerText();
		startGameTimer();
	}

	/**
	 * Each handler fires once after one second and registers the next one, so from 30 it takes 30
	 * ticks to reach 0, when showRewards runs instead.
	 */
	private void startGameTimer() {
		this.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				gameTime--;
				refreshTimerText();
				if (gameTime > 0)
					startGameTimer();
				else
					showRewards();
			}
		}));
	}

	/**
	 * The text is rebuilt each tick; two-digit values start at x 210 and single digits at 215 to
	 * keep the number roughly centered.
	 */
	private void refreshTimerText() {
		if (timerText != null) {
			detachChild(timerText);
			timerText = null;
		}

		if (gameTime > 9)
			timerText = new Text(StagePosition.applyH(210), StagePosition.applyV(20),
					FontsEnum.TIMER, Integer.toString(gameTime));
		else
			timerText = new Text(StagePosition.applyH(215), StagePosition.applyV(20),
					FontsEnum.TIMER, Integer.toString(gameTime));
		timerText.setColor(greenColor.r, greenColor.g, greenColor.b);
		this.attachChild(timerText);

	}

	/**
	 * Only finger-up events are handled; true means a branch below consumed the touch.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float touchAreaLocalX, float touchAreaLocalY) {
		if (touchEvent.isActionUp()) {

			if (gameItemBacks.size() > 0) {

				// While the result image is showing, further taps are swallowed so one question
				// cannot be scored twice.
				if (answerResult.isVisible())
					return true;

				for (int i = 0; i < gameItemBacks.size(); i++) {
					if (gameItemBacks.get(i).equals(touchArea)) {

						// Tile 0 of answerResult marks a right answer and tile 1 a wrong one.
						answerResult
								.setCurrentTileIndex(gameItemBacks.get(i)
										.getData().equals(currentAnswer) ? 0
										: 1);
						answerResult.setPosition(resultPosition.get(i).x,
								resultPosition.get(i).y);

						if (gameItemBacks.get(i).getData()
								.equals(currentAnswer)) {
							rightAnswers++;
						} else
							wrongAnswers++;

						// The result shows for 0.3 seconds, then hides and a new question replaces
						// the current one.
						answerResult
								.registerEntityModifier(new DelayModifier(0.3f,
										new IEntityModifier.IEntityModifierListener() {

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												answerResult.setVisible(true);

											}

											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												answerResult.setVisible(false);
												initQuestion();

											}

										}));
					}
				}
			}

			// removeRewardData must run before startNewGame: it hides replayMenu, and initQuestion
			// returns early while that panel is visible.
			if (replayMenu.isVisible()) {
				if (replayGame.equals(touchArea)) {
					removeRewardData();
					startNewGame();
					// replay game here
					return true;
				}

				if (showGameMenu.equals(touchArea)) {
					removeRewardData();
					hardness.setVisible(true);
					// show menu game here
					return true;
				}
			}

			// Hardness buttons and play only respond while the menu image is visible.
			if (hardness.isVisible()) {
				for (int i = 0; i < selectHardness.size(); i++) {
					if (selectHardness.get(i).equals(touchArea)) {
						hardness.setCurrentTileIndex(i);
						localHardness = i;
						return true;
					}
				}
				if (playButton.equals(touchArea)) {
					startNewGame();
					hardness.setVisible(false);
					return true;
				}
			}

			// Checked in every mode: all children are detached before the scene manager switches
			// to the main menu.
			if (backToMainMenu.equals(touchArea)) {
				this.detachChildren();
				Constants.sceneManager.setMainMenuScreen();
				return true;
			}

		}
		return false;
	}

	/**
	 * 
	 * @param pos
	 *            for object center
	 */
	private StageSprite createItem(PointF pos, String folder, String name,
			MyBitmapTextureAtlas textureAtlas) {

		// Worked example for the scaling below: a 260 x 200 picture is wider than 130, so both
		// scales become 130 / 260 = 0.5; a 100 x 300 picture gets 150 / 300 = 0.5; anything within
		// both limits keeps scale 1.
		TextureRegion textureRegion = getItemTexture(folder + name,
				textureAtlas);

		float scaleX = 1.0f;
		float scaleY = 1.0f;
		float itemWidth;
		float itemHeight;

		if (textureRegion.getWidth() > MAX_WIDTH) {
			scaleX = MAX_WIDTH / textureRegion.getWidth();
			scaleY = scaleX;
		} else if (textureRegion.getHeight() > MAX_HEIGHT) {
			scaleY = MAX_HEIGHT / textureRegion.getHeight();
			scaleX = scaleY;
		}


		// For "MASKS/" the item gets a fixed 120 x 150 design size; other folders use the
		// picture's own pixel size, both converted with StagePosition.
		if (folder == "MASKS/")
			itemWidth = StagePosition.applyH(120);
		else
			itemWidth = StagePosition.applyH(textureRegion.getWidth());

		if (folder == "MASKS/")
			itemHeight = StagePosition.applyV(150);
		else
			itemHeight = StagePosition.applyV(textureRegion.getHeight());

		StageSprite item = new StageSprite(0, 0, itemWidth, itemHeight,
				textureRegion, StagePosition.getDepth());
		item.setScale(scaleX, scaleY);
		// using center item for locate to center pos
		item.setPosition(pos.x - itemWidth / 2, pos.y - itemHeight / 2);

		return item;

	}

	/**
	 * Ends a round: drops the timer and field, shows the totals, adds the reward to the saved
	 * money and reveals replayMenu, which switches onAreaTouched into results mode.
	 */
	private void showRewards() {
		if (timerText != null) {
			detachChild(timerText);
			timerText = null;
		}

		clearGameField();

		totalRightText = new Text(StagePosition.applyH(72), StagePosition.applyV(154),
				FontsEnum.MINI_GAME_FONT, "RIGHT : " + rightAnswers);
		totalRightText.setColor(greenColor.r, greenColor.g, greenColor.b);
		totalWrongText = new Text(StagePosition.applyH(72), StagePosition.applyV(203),
				FontsEnum.MINI_GAME_FONT, "WRONG : " + wrongAnswers);
		totalWrongText.setColor(redColor.r, redColor.g, redColor.b);

		// Worked example: hardness 1 with 5 right and 2 wrong gives 5 * 150 - (2 * 150) / 3 = 750
		// - 100 = 650; integer division rounds the penalty down, and many wrong answers make the
		// reward negative.
		int reward = (rightAnswers * rewardValues[localHardness])
				- (wrongAnswers * rewardValues[localHardness] / 3);
		// The new total is saved at once and then shown through moneyViewer.
		Constants.TOTAL_MONEY += reward;
		Saver.saveMoneyData();
		
		totalRewardText = new Text(StagePosition.applyH(72), StagePosition.applyV(293),
				FontsEnum.MINI_GAME_FONT, "REWARD : "
						+ NumberFormat.getIntegerInstance().format(reward));
		totalRewardText.setColor(yellowColor.r, yellowColor.g, yellowColor.b);

		// update money
		moneyViewer.updateMoney();
		
		replayMenu.setVisible(true);
		
		attachChild(totalRightText);
		attachChild(totalWrongText);
		attachChild(totalRewardText);
	}

	/**
	 * Takes down the results texts and hides replayMenu, which lets initQuestion run again.
	 */
	private void removeRewardData() {
		this.detachChild(timerText);
		this.detachChild(questionText);
		this.detachChild(totalRightText);
		this.detachChild(totalWrongText);
		this.detachChild(totalRewardText);
		replayMenu.setVisible(false);

	}

	private TextureRegion getItemTexture(String textureName,
			MyBitmapTextureAtlas textureAtlas) {
		// The last question's image is taken off the slot's atlas before the new one is placed.
		textureAtlas.clearTextureAtlasSources();
		// The picture is read from "farmgame/" plus folder and name and placed at the atlas
		// origin, so it must fit in the slot's 256 x 256 atlas.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				textureAtlas, Constants.defaultContext, "farmgame/"
						+ textureName, 0, 0);
	}

}
