package com.solvetro.rooms;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.solvetro.rooms.scenes.GameScene;
import com.solvetro.rooms.utils.Saver;
import com.solvetro.rooms.vo.Constants;

import java.time.Duration;
import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game through Robolectric and plays it as a player would: taps and drags at design
 * coordinates on the MySurface view, the back key, dialog buttons and Looper time. A room's
 * loading task runs on a real thread once the touch or tick that started it is done, and is
 * waited for.
 */
public class Game {

	private static final ArrayList<Runnable> loading = new ArrayList<Runnable>();

	public final MainActivity activity;
	private final View surface;

	private Game(MainActivity activity) {
		this.activity = activity;
		this.surface = activity.findViewById(R.id.surface);
		settle();
	}

	/** A fresh start, as a new process would have it, with progress, money and hints saved first. */
	public static Game start(int completedLevels, int money, String hints) {
		Saver.setSharedPreferences(RuntimeEnvironment.getApplication()
				.getSharedPreferences(Saver.PREF_NAME, Context.MODE_PRIVATE));
		Constants.CURRENT_LEVEL = completedLevels;
		Constants.TOTAL_MONEY = money;
		Constants.AVAILABLE_HINTS = hints;
		Saver.saveLastLevel();
		Saver.saveMoneyData();
		Saver.saveHintsData();
		return restart();
	}

	/** Starts the game again, with the static state of a new process and what is saved. */
	public static Game restart() {
		Constants.CURRENT_LEVEL = 0;
		Constants.COMPLETED_LEVELS = 0;
		Constants.TOTAL_MONEY = 0;
		Constants.AVAILABLE_HINTS = "";
		Constants.isLevelComplete = false;
		Constants.IS_PREV_LEVEL_WAS_SKIPPED = false;
		Appodeal.SHOWN.clear();
		Appodeal.setLoaded(Appodeal.INTERSTITIAL, false);
		Appodeal.setLoaded(128, false);
		loading.clear();
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		return new Game(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/** Starts the game and opens the room numbered room (1 to 50) from the levels page. */
	public static Game startRoom(int room) {
		Game game = start(room - 1, 0, "");
		game.tap(170, 350);
		game.openLevel(room - 1);
		return game;
	}

	/**
	 * Taps level button index k on the levels page, dragging the grid down, beside its buttons,
	 * until it shows.
	 */
	public void openLevel(int k) {
		float x = 80 + (k % 4) * 80 + 35;
		float y = 495 - (k / 4) * 80 + 35;
		float shift = 0;
		while (y + shift < 100) {
			drag(40, 300, 40, 400, 10);
			shift += 100;
		}
		tap(x, y + shift);
	}

	/** Taps inventory slot i (0 to 15: two rows of eight). */
	public void tapSlot(int i) {
		tap(2 + 60 * (i % 8) + 28, 602 + 60 * (i / 8) + 28);
	}

	/** Taps the zoomed item: with another item selected, this combines the two. */
	public void tapZoom() {
		tap(240, 340);
	}

	public void closeZoom() {
		tap(337 + 22, 198 + 22);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down at the start, steps moves to the end, up there. */
	public void drag(float fromX, float fromY, float toX, float toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * surface.getWidth() / Constants.CAMERA_WIDTH,
				y * surface.getHeight() / Constants.CAMERA_HEIGHT, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		settle();
	}

	public void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Lets Looper time pass, loading any room that starts meanwhile. */
	public void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
	}

	/** Runs the loading tasks on real threads, waits for them, and lets the main Looper catch up. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		while (!loading.isEmpty()) {
			ArrayList<Runnable> tasks = new ArrayList<Runnable>(loading);
			loading.clear();
			for (Runnable task : tasks) {
				final Throwable[] failure = new Throwable[1];
				Thread thread = new Thread(task);
				thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
				thread.start();
				try {
					thread.join();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
				if (failure[0] != null) {
					throw new AssertionError("a room failed to load", failure[0]);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public GameScene gameScene() {
		return (GameScene) scene();
	}

	/** The picture the background shows: the asset placed on its atlas. */
	public String view() {
		return ((BitmapTextureAtlas) scene().getBackground().getSprite().getTextureRegion().getTexture())
				.getTextureAtlasSources().get(0);
	}

	/** The texts among the scene's children. */
	public ArrayList<String> texts() {
		ArrayList<String> texts = new ArrayList<String>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChild(i);
			if (child instanceof Text) {
				texts.add(((Text) child).getText());
			}
		}
		return texts;
	}

	public AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public void answer(int button) {
		dialog().getButton(button).performClick();
		settle();
	}

	public Intent nextStartedActivity() {
		return shadowOf(activity).getNextStartedActivity();
	}
}
