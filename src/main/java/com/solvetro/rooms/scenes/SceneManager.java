/*
 * Lazily created singleton that swaps the engine's active scene. init must store the activity
 * before getManager is called, or getManager throws. Each set method builds a fresh scene, keeps
 * it as the current one and hands it to the engine.
 */
package com.solvetro.rooms.scenes;

import com.solvetro.rooms.MainActivity;

import org.anddev.andengine.entity.scene.Scene;

public class SceneManager {

	private static SceneManager sm = null;
	private static MainActivity game;
	private Scene mScene;
	
	private SceneManager() {	}
	
	public static void init(MainActivity pGame) {		
		game = pGame;
	}
	
	public static SceneManager getManager() {	
		if(game == null)
			throw new IllegalStateException("You must first initialize scenemanager class");
		
		if(sm == null)
			sm = new SceneManager();
		
		return sm;
	}
	
	public void setMainMenuScreen() {
		mScene = new MenuScene();
		game.getEngine().setScene(mScene);
	}
	
	public void setGameScreen() {
		mScene = new GameScene();
		game.getEngine().setScene(mScene);
	}
	
	public void setFarmGameScreen() {
		mScene = new FarmGameScene();
		game.getEngine().setScene(mScene);
	}
	
	
	public Scene getCurrScene() { return mScene; }
	
	/**
	 * Requires an exact class match, so a subclass of GameScene gives false. Before any set method
	 * runs, mScene is null and this throws NullPointerException.
	 */
	public boolean isGameScene() {
		return getCurrScene().getClass().equals(GameScene.class); 
	}
	
}
