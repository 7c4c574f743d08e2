/*
 * Runs the game on AndEngine's BaseGameActivity. onLoadEngine sets up a camera at the design stage
 * size, and onSetContentView connects the engine to the MySurface view. onLoadResources then
 * publishes the activity, engine and texture manager in static Constants fields and loads saved
 * data, fonts and sounds, after which onLoadScene opens the main menu through SceneManager. Scenes
 * call showExitDialog with a code, and a positive answer runs onDialogConfirmed with that same
 * code.
 */
package com.solvetro.rooms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.appodeal.ads.Appodeal;
import com.solvetro.rooms.scenes.HintsShop;
import com.solvetro.rooms.scenes.MySurface;
import com.solvetro.rooms.scenes.SceneManager;
import com.solvetro.rooms.utils.Saver;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.FontsEnum;
import com.solvetro.rooms.vo.enums.SoundsEnum;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Starts the engine on the design-size camera, loads saved data, fonts and sounds, and opens the
 * main menu. Also hosts the dialogs, ads and intents that the scenes ask for.
 */
public class MainActivity extends BaseGameActivity {

	@Override
	public Engine onLoadEngine() {
		// The camera spans exactly the design stage, so scene coordinates are stage coordinates
		// whatever the screen size.
		Constants.CAMERA_WIDTH = Constants.STAGE_WIDTH;
		Constants.CAMERA_HEIGHT = Constants.STAGE_HEIGHT;
		return new Engine(new Camera(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT));
	}

	@Override
	protected void onSetContentView() {
		setContentView(R.layout.main);
		((MySurface) findViewById(R.id.surface)).setRenderer(mEngine);
	}

	@Override
	public void onLoadResources() {
		// These are set before the loaders below run, so any of them that reads these Constants
		// fields finds them set.
		Constants.defaultContext = this;
		Constants.defaultEngine = mEngine;
		Constants.defaultResources = getResources();
		Constants.mainActivity = this;
		Constants.textureManager = mEngine.getTextureManager();
		// Saver needs its preferences before loadAllData can read from them.
		Saver.setSharedPreferences(getSharedPreferences(Saver.PREF_NAME, MODE_PRIVATE));
		Saver.loadAllData();
		FontsEnum.init();
		SoundsEnum.init();
	}

	@Override
	public Scene onLoadScene() {
		SceneManager.init(this);
		Constants.sceneManager = SceneManager.getManager();
		Constants.sceneManager.setMainMenuScreen();
		return Constants.sceneManager.getCurrScene();
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// The true returned below consumes the back key in both cases, so back never closes the
		// activity without the dialog.
		if (Constants.sceneManager.isGameScene()) {
			Constants.sceneManager.setMainMenuScreen();
		} else {
			showExitDialog(228);
		}
		return true;
	}

	/**
	 * Asks to confirm: 228 exit, 1488 open the Facebook page, 5179 skip the level with a rewarded
	 * video, 1986 the end of a part of the rooms.
	 */
	public void showExitDialog(final int code) {
		// Any code other than the three named falls through to end_message, so 1986 and any
		// unknown code share that message.
		final int message = code == 228 ? R.string.exit_message
				: code == 1488 ? R.string.facebook_message
				: code == 5179 ? R.string.skip_message : R.string.end_message;
		// runOnUiThread runs the builder at once when on the UI thread and posts it otherwise, so
		// this may be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
						.setMessage(message)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onDialogConfirmed(code);
							}
						})
						.setNegativeButton(R.string.no, null)
						.show();
			}
		});
	}

	private void onDialogConfirmed(int code) {
		if (code == 228) {
			finish();
		} else if (code == 1488) {
			openPage(R.string.facebook_page);
		} else if (code == 5179) {
			// Both flags change only when Appodeal.show returns true; with nothing to show, the
			// level stays as it was.
			if (Appodeal.show(this, 128)) {
				Constants.IS_PREV_LEVEL_WAS_SKIPPED = true;
				Constants.isLevelComplete = true;
			}
		} else if (code == 1986) {
			Constants.isLevelComplete = true;
		}
	}

	public void displayInterstitialAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				Appodeal.show(MainActivity.this, Appodeal.INTERSTITIAL);
			}
		});
	}

	public void showShop() {
		startActivity(new Intent(this, HintsShop.class));
	}

	public void shareWithSms() {
		Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		sms.putExtra("sms_body", getString(R.string.share_text));
		startActivity(sms);
	}

	public void show100EscapersPage() {
		openPage(R.string.escapers_page);
	}

	private void openPage(int address) {
		// address is a string resource id; its text is parsed as the URI that ACTION_VIEW opens.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(address))));
	}
}
