/*
 * Each instance wraps one AndEngine texture region, either plain or tiled, and the public static
 * instances hold the game's images grouped by screen. Each of the three loaders (farm mini-game,
 * menu, in-game) cuts regions from asset images into atlases it creates or gets them from
 * TextureFactory, loads the atlases it built itself into the engine's texture manager, and
 * replaces clearList with the textures to free later. clearLastTextures unloads only the most
 * recent list. A loader that runs with no clear before it replaces the earlier list, and this
 * class then no longer unloads those textures.
 */
package com.solvetro.rooms.vo.enums;

import com.solvetro.rooms.base.MyBitmapTextureAtlas;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.TextureFactory;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class TexturesEnum {
    /**
     * Every static instance is null until the loader that assigns it runs. BACK_BUTTON is assigned
     * by both initFarmGame and initMenu, and the later call's region wins.
     */
    public static TexturesEnum MENU_BACK = null;
    public static TexturesEnum LOADING_PAGE = null;
    public static TexturesEnum HTW_PAGE = null;

    public static TexturesEnum FARM_BACK;
    public static TexturesEnum BACK_BUTTON;
    public static TexturesEnum HARDNESS;
    public static TexturesEnum REPLAY_MENU;
    public static TexturesEnum ANSWER_RESULT;
    public static TexturesEnum ITEMS_BACK;
    public static TexturesEnum LEVELS_BUTTON;
    public static TexturesEnum CONTINUE_BUTTON;
    public static TexturesEnum SHARE_BUTTON;
    public static TexturesEnum EXIT_BUTTON;
    public static TexturesEnum HTP_BUTTON;
    public static TexturesEnum HELP_BUTTON;
    public static TexturesEnum GET_GUIDE_BUTTON;
    public static TexturesEnum LEVEL_BACK;
    public static TexturesEnum INVENTORY;
    public static TexturesEnum INVENTORY_CLOSE;
    public static TexturesEnum SIDE_ARROWS;
    public static TexturesEnum BACK_TO_MENU;
    public static TexturesEnum ITEM_SELECTOR;
    public static TexturesEnum SCROLL_LEVELS_BUTTON;
    public static TexturesEnum FB;
    public static TexturesEnum MONEY;
    public static TexturesEnum SAGA_AD;
    public static TexturesEnum SKIP_LEVEL;


    /**
     * Each constructor sets one of these two fields; the other stays null, so the accessor for the
     * other kind returns null.
     */
    private TextureRegion textureRegion;
    private TiledTextureRegion tiledTextureRegion;

    /**
     * Textures that clearLastTextures will unload. The field is null before any loader runs and an
     * empty array after a clear.
     */
    private static ITexture[] clearList;


    public static void initFarmGame() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);

        // Each image here sits at (0,0) in its own atlas, so it must fit that atlas size; for
        // example, the farm background must fit within 512x1024.
        final MyBitmapTextureAtlas farmTexture = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
        final MyBitmapTextureAtlas hardnessTexture = new MyBitmapTextureAtlas(1024, 512, TextureOptions.DEFAULT);
        final MyBitmapTextureAtlas menuTexture = new MyBitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        final MyBitmapTextureAtlas answerTexture = new MyBitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
        final MyBitmapTextureAtlas frameTexture = new MyBitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);

        FARM_BACK = new TexturesEnum(getSimpleTexture(farmTexture, "farmgame/farm_game_back.jpg", 0, 0));
        BACK_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("back_button.png", 0, 0, 2, 1));

        // Cut into 3 columns and 1 row, giving three equal-width frames side by side; the 2x1 cuts
        // elsewhere give two frames.
        HARDNESS = new TexturesEnum(getTiledTexture(hardnessTexture, "farmgame/hardness.png", 0, 0, 3, 1));
        REPLAY_MENU = new TexturesEnum(getSimpleTexture(menuTexture, "farmgame/replay_menu.png", 0, 0));
        ANSWER_RESULT = new TexturesEnum(getTiledTexture(answerTexture, "farmgame/answer_result.png", 0, 0, 2, 1));
        ITEMS_BACK = new TexturesEnum(getSimpleTexture(frameTexture, "farmgame/frame.png", 0, 0));


        Constants.defaultEngine.getTextureManager().loadTexture(farmTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(hardnessTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(menuTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(answerTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(frameTexture);

        // The back button's texture comes from TextureFactory rather than from an atlas made here,
        // so it is read back from its region to include it in the unload list.
        clearList = new ITexture[]{farmTexture, BACK_BUTTON.getTiledTextureRegion().getTexture(), hardnessTexture, menuTexture, answerTexture, frameTexture};
    }

    public static void initMenu() {
        try {
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);

            // These seven single-image atlases are loaded in one call below but are not put in
            // clearList.
            final MyBitmapTextureAtlas menuBack = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas loadingTexture = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas htwTexture = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas closeT = new MyBitmapTextureAtlas(64, 64, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas moneyT = new MyBitmapTextureAtlas(64, 64, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas fbT = new MyBitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
            final MyBitmapTextureAtlas ads = new MyBitmapTextureAtlas(512, 1024, TextureOptions.DEFAULT);


            MENU_BACK = new TexturesEnum(getSimpleTexture(menuBack, "menu_back.jpg", 0, 0));
            LOADING_PAGE = new TexturesEnum(getSimpleTexture(loadingTexture, "download_page.jpg", 0, 0));
            HTW_PAGE = new TexturesEnum(getSimpleTexture(htwTexture, "htw.jpg", 0, 0));
            INVENTORY_CLOSE = new TexturesEnum(getSimpleTexture(closeT, "close_icon.jpg", 0, 0));
            MONEY = new TexturesEnum(getSimpleTexture(moneyT, "coins.png", 0, 0));
            FB = new TexturesEnum(getSimpleTexture(fbT, "facebook.png", 0, 0));
            SAGA_AD = new TexturesEnum(getSimpleTexture(ads, "banner_480x800.jpg", 0, 0));

            Constants.defaultEngine.getTextureManager().loadTextures(ads, fbT, menuBack, loadingTexture, htwTexture, closeT, moneyT);

            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
            // One shared 512x512 atlas, filtered bilinearly unlike the others, holds four images
            // at fixed offsets. Each image must fit the space left from its offset without
            // overlapping the others. For example, the scroll arrow at x=429 can be at most
            // 512-429=83 pixels wide. The help button at y=430 can be at most 473-430=43 pixels
            // tall, because the guide button starts at y=473 in the same column.
            final MyBitmapTextureAtlas mBitmapTextureAtlas = new MyBitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
            LEVELS_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("menu_levels_button.png", 0, 0, 2, 1));
            CONTINUE_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("menu_continue_button.png", 0, 0, 2, 1));
            SHARE_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("share_button.png", 0, 0, 2, 1));
            EXIT_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("exit_button.png", 0, 0, 2, 1));
            BACK_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("back_button.png", 0, 0, 2, 1));
            HTP_BUTTON = new TexturesEnum(TextureFactory.getButtonTiledTexture("how_to_play_button.png", 0, 0, 2, 1));
            SCROLL_LEVELS_BUTTON = new TexturesEnum(getTiledTexture(mBitmapTextureAtlas, "scroll_levels_arrow.png", 429, 0, 2, 1));
            HELP_BUTTON = new TexturesEnum(getTiledTexture(mBitmapTextureAtlas, "menu_help_web_button.png", 0, 430, 2, 1));
            GET_GUIDE_BUTTON = new TexturesEnum(getTiledTexture(mBitmapTextureAtlas, "get_guide_button.png", 0, 473, 2, 1));
            LEVEL_BACK = new TexturesEnum(getTiledTexture(mBitmapTextureAtlas, "level_back.png", 330, 375, 2, 1));


            Constants.defaultEngine.getTextureManager().loadTexture(mBitmapTextureAtlas);

            // Only the shared atlas is listed. clearLastTextures therefore leaves the seven
            // atlases above and the TextureFactory buttons loaded.
            clearList = new ITexture[]{mBitmapTextureAtlas};

        } catch (Exception e) {
            // Any exception while building or loading these textures is rethrown unchecked. Fields
            // assigned before the failure keep their new instances.
            throw new RuntimeException(e);
        }

    }

    /**
     * This loader sets no asset base path and makes no loadTexture call of its own. It takes every
     * region from TextureFactory and lists each region's texture in clearList.
     */
    public static void initGameTextures() {
        INVENTORY = new TexturesEnum(TextureFactory.getTexture("inventory.png"));
        SIDE_ARROWS = new TexturesEnum(TextureFactory.getSmallTiledTexture("side_arrows.png", 0, 0, 2, 1));
        BACK_TO_MENU = new TexturesEnum(TextureFactory.getTexture("house_new.png"));
        SKIP_LEVEL = new TexturesEnum(TextureFactory.getTexture("button.png"));
        ITEM_SELECTOR = new TexturesEnum(TextureFactory.getSmallTiledTexture("item_selecteor.png", 0, 0, 2, 1));

        clearList = new ITexture[]{INVENTORY.getTextureRegion().getTexture(), SIDE_ARROWS.getTiledTextureRegion().getTexture(), BACK_TO_MENU.getTextureRegion().getTexture(),
                ITEM_SELECTOR.getTiledTextureRegion().getTexture(), SKIP_LEVEL.getTextureRegion().getTexture()
        };
    }

    /**
     * Places the whole named asset at (posX, posY) in the given atlas and returns the region
     * covering it. The path is relative to whatever base path the caller set.
     */
    private static TextureRegion getSimpleTexture(final MyBitmapTextureAtlas mTexture, final String textureName, final int posX, final int posY) {
        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY);
    }

    /**
     * Works like getSimpleTexture, but the region is divided into col by row equal tiles.
     */
    private static TiledTextureRegion getTiledTexture(final MyBitmapTextureAtlas mTexture, final String textureName, final int posX, final int posY, final int col, final int row) {
        return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, Constants.defaultContext, textureName, posX, posY, col, row);
    }

    /**
     * If no loader has run, clearList is null, and the loop's NullPointerException is swallowed.
     * Any other unload failure also ends the loop silently, leaving the remaining textures loaded.
     * The list is then emptied, so a second call unloads nothing, and the region factory's static
     * state is reset.
     */
    public static void clearLastTextures() {
        try {
            for (ITexture texture : clearList) {
                Constants.defaultEngine.getTextureManager().unloadTexture(texture);
            }
        } catch (Exception e) {
        }

        clearList = new ITexture[0];
        BitmapTextureAtlasTextureRegionFactory.reset();
    }

    public TexturesEnum(TextureRegion texture) {
        this.textureRegion = texture;
    }

    public TexturesEnum(TiledTextureRegion texture) {
        this.tiledTextureRegion = texture;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public TiledTextureRegion getTiledTextureRegion() {
        return tiledTextureRegion;
    }

    /**
     * Uses the plain region when one is present, otherwise the tiled one, whose full getHeight is
     * returned without dividing by tile rows here. If the instance was built with a null region,
     * this throws NullPointerException.
     */
    public float getTextureHeight() {
        return (textureRegion != null) ? textureRegion.getHeight() : tiledTextureRegion.getHeight();
    }

    /**
     * Makes the same choice as getTextureHeight, but returns the width; a tiled region's width is
     * not divided by its column count here.
     */
    public float getTextureWidth() {
        return (textureRegion != null) ? textureRegion.getWidth() : tiledTextureRegion.getWidth();
    }


}
