/*
 * Holds the game's global mutable state as public static fields: stage and camera sizes, scale
 * factors, engine and activity handles, accelerometer readings, level progress, money and hints.
 * Any class reads and writes them directly. Saver loads and stores COMPLETED_LEVELS, TOTAL_MONEY
 * and AVAILABLE_HINTS across runs; the other fields last only as long as the process.
 */
package com.solvetro.rooms.vo;

import android.content.res.Resources;

import com.solvetro.rooms.MainActivity;
import com.solvetro.rooms.scenes.SceneManager;
import com.solvetro.rooms.scenes.stages.GameScenes;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Constants {
	public static float STAGE_WIDTH = 480;
	public static float STAGE_HEIGHT = 800;
	
	public static float CAMERA_WIDTH;
	public static float CAMERA_HEIGHT;
	
	/**
	 * Starting at 1 makes StagePosition return coordinates unchanged until these are set.
	 */
	public static float STAGE_SCALE_X = 1;
	public static float STAGE_SCALE_Y = 1;


    public static BaseGameActivity 	defaultContext = null;
    public static Engine			defaultEngine = null;
	public static Resources         defaultResources = null;
    public static MainActivity      mainActivity = null;
    public static TextureManager    textureManager = null;
	
	public static boolean IS_PREV_LEVEL_WAS_SKIPPED = false;

	//accelerometer data
	public static float ACC_X = 0.0f;
	public static float ACC_Y = 0.0f;
	public static float ACC_Z = 0.0f;
    public static boolean IS_SHAKE = false;
    public static boolean IS_MULTI_TOUCH = false;


	/**
	 * Saver stores CURRENT_LEVEL but loads the saved value into COMPLETED_LEVELS.
	 */
	public static int CURRENT_LEVEL = 0;
	public static int COMPLETED_LEVELS = 0;
	public static int TOTAL_MONEY = 0;



	public static boolean isLevelComplete = false;
	public static int REFRESH_COUNT = 0;

    public static GameScenes currentStage = null;


    /**
     * Saved and loaded as a plain string by Saver; it stays empty until a stored value exists.
     */
    public static String AVAILABLE_HINTS = "";

    public static SceneManager sceneManager = null;

    public static boolean isSmartWallShown = false;

	public static String ASSETS_PLACEMENT = "gfx/";
}
