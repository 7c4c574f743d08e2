/*
 * Builds AndEngine texture regions from asset images. Each method points the region factory at
 * Constants.ASSETS_PLACEMENT, creates a fresh MyBitmapTextureAtlas of a fixed size, cuts a region
 * from the named asset, and loads the atlas through the texture manager of
 * Constants.defaultEngine, so Constants.defaultContext and defaultEngine must be set before any
 * call. The methods differ only in atlas size, filtering option, whether the region is tiled, and
 * the order of the last two steps. Caught exceptions are rethrown wrapped in RuntimeException.
 */
package com.solvetro.rooms.vo;

import com.solvetro.rooms.base.MyBitmapTextureAtlas;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TextureFactory{
	
	static BitmapTextureAtlas bigTexture;
	
	/**
	 * Uses a 512x128 bilinear atlas; the image placed at posX,posY must fit inside it, and tileX
	 * by tileY splits it into columns and rows, so a 256x64 image with 2 and 1 gives two 128x64
	 * tiles.
	 */
	public static TiledTextureRegion getButtonTiledTexture(String textureName, int posX, int posY, int tileX, int tileY) {
		
		TiledTextureRegion result;
		
		try {
			// The asset base path is a static setting of the region factory, so it is set again on
			// each call before the asset is read.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new MyBitmapTextureAtlas(512, 128, TextureOptions.BILINEAR);
			result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY, tileX, tileY);
			// The region is cut before the atlas is handed to the texture manager; because each
			// call makes a new atlas, each returned region has its own texture.
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			
			return result;
			
		} catch (Exception e) {
			// Any failure while reading the asset or building the region is wrapped as unchecked,
			// so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same steps on a 128x64 bilinear atlas, for images that fit that area after the posX,posY
	 * offset.
	 */
	public static TiledTextureRegion getSmallTiledTexture(String textureName, int posX, int posY, int tileX, int tileY) {
		
		TiledTextureRegion result;
		
		try {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new MyBitmapTextureAtlas(128, 64, TextureOptions.BILINEAR);
			result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY, tileX, tileY);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			
			return result;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same steps on a 512x512 atlas with TextureOptions.DEFAULT instead of bilinear filtering.
	 */
	public static TiledTextureRegion getTiledTexture(String textureName, int posX, int posY, int tileX, int tileY) {
		
		TiledTextureRegion result;
		
		try {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
			result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY, tileX, tileY);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			
			return result;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Non-tiled: places the whole asset at the origin of a 512x512 bilinear atlas and returns one
	 * region.
	 */
	public static TextureRegion getTexture(String textureName) {
	
		TextureRegion result;
		
		try {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
			result = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, Constants.defaultContext, textureName, 0, 0);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			
			return result;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Unlike the others, this loads the 512x1024 atlas before adding the region, and it catches
	 * only IllegalArgumentException, so any other runtime exception passes up unwrapped.
	 */
	public static TextureRegion getBigTexture(String textureName) {
		
		try
		{
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			// bigTexture is overwritten on each call. Only the most recently created big atlas
			// stays referenced here.
			bigTexture = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
			Constants.defaultEngine.getTextureManager().loadTexture(bigTexture);
			return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTexture, Constants.defaultContext, textureName, 0, 0);
		}
		catch (IllegalArgumentException e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Largest atlas, 1024x1024 with DEFAULT options, for tiled sheets that do not fit the 512x512
	 * variant.
	 */
	public static TiledTextureRegion getBigTiledTexture(String textureName, int posX, int posY, int tileX, int tileY) {
		
		TiledTextureRegion result;
		
		try {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
			BitmapTextureAtlas mTexture = new MyBitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			result = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY, tileX, tileY);
			Constants.defaultEngine.getTextureManager().loadTexture(mTexture);
			
			return result;
			
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	
}
