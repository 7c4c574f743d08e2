/*
 * Base class for a game room scene: the constructor schedules a background task that builds the
 * room by calling initRoom while holding the engine's lock, then runRoom on the UI thread shows
 * the current side and tells mainScene that loading is complete. A room is viewed one side at a
 * time. showSide swaps a full-screen background image taken from sideImages, and only that one
 * large texture is kept in currentTexture. Other textures loaded through the helper methods are
 * collected in the static clearList, and clearScene unloads all of them. Asset paths are built as
 * "room" + (CURRENT_LEVEL + 1) + "/" + name.
 */
package com.solvetro.rooms.scenes;

import android.os.AsyncTask;

import com.solvetro.rooms.base.MyBitmapTextureAtlas;
import com.solvetro.rooms.objects.StageObject;
import com.solvetro.rooms.objects.UnseenButton;
import com.solvetro.rooms.scenes.stages.GameScenes;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.TextureFactory;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TopRoom implements GameScenes, Scene.IOnAreaTouchListener {

  //common room stuff START
	protected GameScene mainScene;
	/**
	 * Holds the simple name of the runtime class, so a subclass instance reports its own name
	 * rather than TopRoom.
	 */
	protected String TAG = this.getClass().getSimpleName();
  protected int[] leftDirections;
  protected int[] backDirections;
	protected int[] rightDirections;
	/**
	 * File names of the side backgrounds, indexed by currentViewIndex; it must hold an entry at
	 * that index before runRoom calls showSide.
	 */
	protected String[] sideImages;
	protected boolean isLevelComplete;
	protected UnseenButton turnLeftButton;
	protected UnseenButton turnRightButton;
	protected UnseenButton turnBackButton;
	protected StageObject turnLeftArrow;
	protected StageObject turnRightArrow;
	protected StageObject backArrow;
  protected TextureRegion[] sides;
  protected ArrayList<UnseenButton> buttons; 
	/**
	 * The one side background currently loaded; getSkin unloads it before loading the next, so
	 * side images never pile up in memory.
	 */
	private ITexture currentTexture = null;
  protected int currentViewIndex;
	/**
	 * Counter handed out by getDepth; it only increases for the life of the instance.
	 */
	private int depth;
	/**
	 * Static, so it is shared by every instance; both the constructor and unloadTextures replace
	 * it with a fresh list.
	 */
	private static ArrayList<ITexture> clearList;
	
  public TopRoom(GameScene mainScene) {
    clearList = new ArrayList<ITexture>();
    depth = 0;
    currentViewIndex = 0;
    this.mainScene = mainScene;
    isLevelComplete = false;
    // AsyncTask.execute must be called from the UI thread, and onPostExecute then runs there too,
    // which is why runRoom runs on the UI thread.
    Constants.mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				DownloadImageTask loadTask = new DownloadImageTask();
				loadTask.execute();
			}
		});    
    mainScene.setOnAreaTouchListener(this);
  }

  /**
   * Records the index before loading, so viewIndexChanged sees the new side. The sprite spans the
   * full camera width and StagePosition.applyV(600) in height.
   */
  protected void showSide(int index) {
    currentViewIndex = index;
    mainScene.setBackground(new SpriteBackground(
        new Sprite(0, 0, Constants.CAMERA_WIDTH, StagePosition.applyV(600.0F), getSkin(sideImages[index]))));
    viewIndexChanged();
  }

  protected void viewIndexChanged() {
    //do something cause of change turns
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
      Scene.ITouchArea pTouchArea, float arg2, float arg3) {
    
    return false;
  }

  /**
   * Post-increment returns the old value, so the first three calls (the buttons in initRoom) get
   * 0, 1 and 2.
   */
  protected int getDepth() {
    return depth++;
  }

  /**
   * For CURRENT_LEVEL 0 and sName "a.jpg" this loads "room1/a.jpg". The previous side texture is
   * unloaded first, and the new one is kept in currentTexture rather than clearList.
   */
  protected TextureRegion getSkin(String sName) {
    if (currentTexture != null) {
    	Constants.defaultEngine.getTextureManager().unloadTexture(currentTexture);
    }
    TextureRegion region = TextureFactory.getBigTexture("room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" +  sName);
    currentTexture = region.getTexture();
    return region;
  }

  /**
   * The texture is added to clearList so unloadTextures frees it with the scene.
   */
  protected TextureRegion getSmallSkin(String sName) {
    TextureRegion region = TextureFactory.getTexture("room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" +  sName);
    clearList.add(region.getTexture());
    return region;
  }

  protected TiledTextureRegion getTiledSkin(String sName, int x, int y, int iTiledCols, int iTiledRows) {
    TiledTextureRegion region = TextureFactory.getTiledTexture("room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" +  sName, x, y, iTiledCols, iTiledRows);
    clearList.add(region.getTexture());
    return region;
  }

  /**
   * Unlike the other helpers, sName is passed without the "roomN/" prefix, so the caller supplies
   * the full path.
   */
  protected TiledTextureRegion getBigTiledSkin(String sName, int x, int y, int iTiledCols, int iTiledRows) {
    TiledTextureRegion region = TextureFactory.getBigTiledTexture(sName, x, y, iTiledCols, iTiledRows);
    clearList.add(region.getTexture());
    return region;
  }

  /**
   * Any exception during unloading stops the loop, but the list is still replaced and the region
   * factory still reset afterwards.
   */
  protected void unloadTextures() {
  	try{
  		for (ITexture texture : clearList) {
  			Constants.defaultEngine.getTextureManager().unloadTexture(texture);
  		}
  		if (currentTexture != null) {
  			Constants.defaultEngine.getTextureManager().unloadTexture(currentTexture);
  		}
  	} catch (Exception e) {
  		// failures while unloading are ignored
  	}
  	clearList = new ArrayList<ITexture>();
  	BitmapTextureAtlasTextureRegionFactory.reset();
  }

  /**
   * The base path is static factory state and is set again on every call. The image is placed at
   * (0, 0) in its own 512x512 atlas, so it must fit within 512 pixels; the atlas is added to
   * clearList and loaded right away.
   */
  protected TextureRegion getSimpleTexture(String texture) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }

  /**
   * Same as getSimpleTexture, but with a 64x64 atlas for small images.
   */
  protected TextureRegion getSmallSimpleTexture(String texture) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  protected TextureRegion getTexture256(String texture) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  protected TextureRegion getTexture128(String texture) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  /**
   * The grid is fixed at 4 columns by 4 rows, so a 256x256 image yields 16 tiles of 64x64.
   */
  protected TiledTextureRegion getTextureTiled256(String texture) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0, 4, 4);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }

  /**
   * Tile size is the image size divided by col and row; for example, a 512-wide image with col 8
   * gives 64-pixel-wide tiles.
   */
  protected TiledTextureRegion getTextureTiled512(String texture, int col, int row){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0, col, row);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  /**
   * Same as getTextureTiled256, but the caller chooses the grid instead of 4x4.
   */
  protected TiledTextureRegion getTextureTiled256Custom(String texture, int col, int row){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0, col, row);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  /**
   * The atlas is 128 wide and 64 high, so the image must fit that non-square area.
   */
  protected TiledTextureRegion getSmallTiledTexture(String texture, int col, int row) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlas atlas = new MyBitmapTextureAtlas(128, 64, TextureOptions.BILINEAR);
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, 0, 0, col, row);
		clearList.add(atlas);
		Constants.defaultEngine.getTextureManager().loadTexture(atlas);
		return textureRegion;
  }
  
  /**
   * Uses an atlas the caller owns. Nothing is added to clearList or loaded here, and the asset
   * base path is not set, so the caller must handle loading, unloading and the path.
   */
  protected TiledTextureRegion getTiledTexture(BitmapTextureAtlas atlas, String texture, int posX, int posY, int col, int row) {
		TiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, Constants.defaultContext, "room" + Integer.toString(Constants.CURRENT_LEVEL+1) + "/" + texture, posX, posY, col, row);
		return textureRegion;
  }
  
  /**
   * Implements GameScenes; it frees every texture this room registered.
   */
  @Override
  public void clearScene() {
    unloadTextures();
  }
	//common room stuff END
	
	class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
		
    /**
     * Runs on a worker thread, so initRoom must not touch Android views directly.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
    	publishProgress();
    	// The engine is held while the room is built, so no tick or touch runs through the scene
    	// while children and touch areas are added to it.
    	synchronized (Constants.defaultEngine) {
    		initRoom();
    	}
      return true;
    }
    
    @Override
    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean result) {
      // Runs on the UI thread once initRoom has finished.
      super.onPostExecute(result);
      try {
        // If runRoom throws IllegalArgumentException it is swallowed, and then loadRoomComplete is
        // not reached.
        runRoom();
      } catch (IllegalArgumentException e) {/*Nothing need to do here*/}
    }
  }
	
  /**
   * Shows the side at currentViewIndex, which is 0 unless initRoom changed it, then reports that
   * the room has finished loading.
   */
  protected void runRoom(){
    showSide(currentViewIndex);
    mainScene.loadRoomComplete();
  }
  
  /**
   * Creates three invisible touch buttons for turning left, right and back, each attached and
   * registered as a touch area so that onAreaTouched receives their touches.
   */
  protected void initRoom() {
  	turnLeftButton = new UnseenButton(3, 372, 60, 60, getDepth());
    turnRightButton = new UnseenButton(418, 372, 60, 60, getDepth());
    turnBackButton = new UnseenButton(210, 541, 60, 60, getDepth());
    mainScene.attachChild(turnLeftButton);
    mainScene.registerTouchArea(turnLeftButton);
    mainScene.attachChild(turnBackButton);
    mainScene.registerTouchArea(turnBackButton);
    mainScene.attachChild(turnRightButton);
    mainScene.registerTouchArea(turnRightButton);
    turnLeftArrow = new StageObject(3, 377, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion(), 0, 532);
    // The back and right arrows use deep copies of the shared arrow region, so the three arrows do
    // not share one region object.
    backArrow = new StageObject(215, 541, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion().deepCopy(), 1, 533);
    turnRightArrow = new StageObject(425, 377, 50, 50, TexturesEnum.SIDE_ARROWS.getTiledTextureRegion().deepCopy(), 0, 534);
    // The right arrow reuses the left arrow's image, flipped horizontally.
    turnRightArrow.setFlippedHorizontal(true);
    mainScene.attachChild(turnLeftArrow);
    mainScene.attachChild(turnRightArrow);
    mainScene.attachChild(backArrow);
    
    // An interstitial ad is shown only from level index 11 (asset folder "room12") onward, and not
    // right after a skipped level.
    if (Constants.CURRENT_LEVEL > 10 && !Constants.IS_PREV_LEVEL_WAS_SKIPPED) {
    	Constants.mainActivity.displayInterstitialAd();
    }
	// Clearing the flag means a skip suppresses the ad for just one following room.
	Constants.IS_PREV_LEVEL_WAS_SKIPPED = false;
  }
  
  /**
   * Hides only the three arrow sprites; the invisible turn buttons stay registered and still
   * receive touches.
   */
  protected void hideArrows(){
    turnLeftArrow.setVisible(false);
    turnRightArrow.setVisible(false);
    backArrow.setVisible(false);
  }
	
}
