/*
 * Builds AndEngine bitmap fonts in three groups and exposes each font through a public static
 * field. init makes the bold system font AC and the yellow money font. loadMiniGameFonts makes two
 * sizes of one LCD-style asset, and loadBigFont makes an orange copy at the larger size. Each
 * loader sets FontFactory's asset folder, gives each font its own 512x512 atlas, then registers
 * the atlases with the engine's texture manager and the fonts with its font manager.
 * Constants.defaultEngine must be set before any loader runs.
 */
package com.solvetro.rooms.vo.enums;

import android.graphics.Color;
import android.graphics.Typeface;

import com.solvetro.rooms.base.MyBitmapTextureAtlas;
import com.solvetro.rooms.utils.StagePosition;
import com.solvetro.rooms.vo.Constants;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class FontsEnum {
    /**
     * Each field stays null until its loader has run, so reading TIMER before loadMiniGameFonts
     * gives null.
     */
    public static Font MINI_GAME_FONT;
    public static Font TIMER;
    public static Font AC = null;
    public static Font MONEY_FONT = null;
    public static Font CUSTOM;
    private static ITexture miniGameTexture;
    private static ITexture timerTexture;
    private static ITexture customTexture;


    public static void init() {

        // createFromAsset resolves the file names below under this folder. The setting is static
        // state shared by every FontFactory caller.
        FontFactory.setAssetBasePath("fonts/");

        final ITexture mFontTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        final ITexture mMoneyFontTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);

        AC = new Font(mFontTexture, Typeface.DEFAULT_BOLD, StagePosition.applyH(28), true, Color.WHITE);

        MONEY_FONT = FontFactory.createFromAsset(mMoneyFontTexture, Constants.defaultContext, "komika_display.ttf", StagePosition.applyH(22f), true, Color.YELLOW);


        Constants.defaultEngine.getTextureManager().loadTexture(mFontTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(mMoneyFontTexture);

        Constants.defaultEngine.getFontManager().loadFonts(AC, MONEY_FONT);
    }

    public static void loadMiniGameFonts() {
        FontFactory.setAssetBasePath("fonts/");

        // Unlike init, this method keeps its atlases in fields; each call builds new ones and
        // overwrites the previous references.
        miniGameTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        timerTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);

        MINI_GAME_FONT = FontFactory.createFromAsset(miniGameTexture, Constants.defaultContext, "a_LCDNova Regular.ttf", StagePosition.applyH(25), true, Color.WHITE);
        TIMER = FontFactory.createFromAsset(timerTexture, Constants.defaultContext, "a_LCDNova Regular.ttf", StagePosition.applyH(50), true, Color.parseColor("#5FF113"));


        Constants.defaultEngine.getTextureManager().loadTexture(miniGameTexture);
        Constants.defaultEngine.getTextureManager().loadTexture(timerTexture);

        Constants.defaultEngine.getFontManager().loadFonts(MINI_GAME_FONT, TIMER);

    }

    public static void loadBigFont() {
        FontFactory.setAssetBasePath("fonts/");

        customTexture = new MyBitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);

        CUSTOM = FontFactory.createFromAsset(customTexture, Constants.defaultContext, "a_LCDNova Regular.ttf", StagePosition.applyH(50), true, Color.parseColor("#FF9900"));

        Constants.defaultEngine.getTextureManager().loadTexture(customTexture);

        Constants.defaultEngine.getFontManager().loadFont(CUSTOM);
    }

    public static void clearFontTextures() {
    }

}
