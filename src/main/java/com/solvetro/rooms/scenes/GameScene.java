/*
 * Runs the puzzle rooms in order inside a single AndEngine scene, building each room by reflection
 * from an ordered list of room classes indexed by the shared Constants.CURRENT_LEVEL. The
 * constructor loads game textures, fills the list, creates the inventory and builds the first
 * room. createLevel tears down the previous room and constructs the one at the current index, and
 * it re-registers a per-frame handler. That handler polls the shared isLevelComplete flag, then
 * increments the level and calls createLevel again. Progress beyond Constants.COMPLETED_LEVELS is
 * persisted through Saver whenever a new furthest level is built.
 */
package com.solvetro.rooms.scenes;

import com.solvetro.rooms.base.BaseSprite;
import com.solvetro.rooms.objects.Inventory;
import com.solvetro.rooms.scenes.stages.GameScenes;
import com.solvetro.rooms.scenes.stages.Room1;
import com.solvetro.rooms.scenes.stages.Room10;
import com.solvetro.rooms.scenes.stages.Room11;
import com.solvetro.rooms.scenes.stages.Room12NEW;
import com.solvetro.rooms.scenes.stages.Room13;
import com.solvetro.rooms.scenes.stages.Room14;
import com.solvetro.rooms.scenes.stages.Room15;
import com.solvetro.rooms.scenes.stages.Room16;
import com.solvetro.rooms.scenes.stages.Room17;
import com.solvetro.rooms.scenes.stages.Room18;
import com.solvetro.rooms.scenes.stages.Room19;
import com.solvetro.rooms.scenes.stages.Room2;
import com.solvetro.rooms.scenes.stages.Room20;
import com.solvetro.rooms.scenes.stages.Room21;
import com.solvetro.rooms.scenes.stages.Room22;
import com.solvetro.rooms.scenes.stages.Room23;
import com.solvetro.rooms.scenes.stages.Room24;
import com.solvetro.rooms.scenes.stages.Room25;
import com.solvetro.rooms.scenes.stages.Room26;
import com.solvetro.rooms.scenes.stages.Room27;
import com.solvetro.rooms.scenes.stages.Room28;
import com.solvetro.rooms.scenes.stages.Room29;
import com.solvetro.rooms.scenes.stages.Room3;
import com.solvetro.rooms.scenes.stages.Room30;
import com.solvetro.rooms.scenes.stages.Room31;
import com.solvetro.rooms.scenes.stages.Room32;
import com.solvetro.rooms.scenes.stages.Room33;
import com.solvetro.rooms.scenes.stages.Room34;
import com.solvetro.rooms.scenes.stages.Room35;
import com.solvetro.rooms.scenes.stages.Room36;
import com.solvetro.rooms.scenes.stages.Room37;
import com.solvetro.rooms.scenes.stages.Room38;
import com.solvetro.rooms.scenes.stages.Room39;
import com.solvetro.rooms.scenes.stages.Room4;
import com.solvetro.rooms.scenes.stages.Room40;
import com.solvetro.rooms.scenes.stages.Room41;
import com.solvetro.rooms.scenes.stages.Room42;
import com.solvetro.rooms.scenes.stages.Room43;
import com.solvetro.rooms.scenes.stages.Room44;
import com.solvetro.rooms.scenes.stages.Room45;
import com.solvetro.rooms.scenes.stages.Room46;
import com.solvetro.rooms.scenes.stages.Room47;
import com.solvetro.rooms.scenes.stages.Room48;
import com.solvetro.rooms.scenes.stages.Room49;
import com.solvetro.rooms.scenes.stages.Room5;
import com.solvetro.rooms.scenes.stages.Room50;
import com.solvetro.rooms.scenes.stages.Room6;
import com.solvetro.rooms.scenes.stages.Room7;
import com.solvetro.rooms.scenes.stages.Room8;
import com.solvetro.rooms.scenes.stages.Room9;
import com.solvetro.rooms.utils.Saver;
import com.solvetro.rooms.vo.Constants;
import com.solvetro.rooms.vo.enums.SoundsEnum;
import com.solvetro.rooms.vo.enums.TexturesEnum;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;

import static com.solvetro.rooms.vo.Constants.CAMERA_HEIGHT;
import static com.solvetro.rooms.vo.Constants.CAMERA_WIDTH;
import static com.solvetro.rooms.vo.Constants.COMPLETED_LEVELS;
import static com.solvetro.rooms.vo.Constants.CURRENT_LEVEL;
import static com.solvetro.rooms.vo.Constants.isLevelComplete;

public class GameScene extends Scene implements TopGameScene {

    private static final String TAG = GameScene.class.getSimpleName();
    /**
     * Room object built for the current index; null until the first createLevel, then replaced on
     * every switch and mirrored into Constants.currentStage.
     */
    private GameScenes currentStage;
    /**
     * Ordered room classes: position in this list is the value CURRENT_LEVEL must hold to load
     * that room, and each class needs a public constructor taking a GameScene.
     */
    private ArrayList<Class> scenes;
    private Inventory inventory;

    public GameScene() {
        // Old textures are released and game textures loaded before the LOADING_PAGE region is
        // read on the next line.
        TexturesEnum.clearLastTextures();
        TexturesEnum.initGameTextures();
        setBackground(new SpriteBackground(new BaseSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.LOADING_PAGE.getTextureRegion())));
        // List order defines play order: index 0 is Room1, index 11 is Room12NEW, index 49 is
        // Room50, so 50 entries in all.
        scenes = new ArrayList<Class>() {
            {
            	add(Room1.class);
             add(Room2.class);
                add(Room3.class);
                add(Room4.class);
                add(Room5.class);
                add(Room6.class);
                add(Room7.class);
                add(Room8.class);
                add(Room9.class);
                add(Room10.class);
                add(Room11.class);
                add(Room12NEW.class);
                add(Room13.class);
                add(Room14.class);
                
                add(Room15.class);
                add(Room16.class);
                add(Room17.class);
                add(Room18.class);
                add(Room19.class);
                add(Room20.class);
                add(Room21.class);
                add(Room22.class);
                add(Room23.class);
                add(Room24.class);
                add(Room25.class);
                add(Room26.class);
                add(Room27.class);
                add(Room28.class);
                add(Room29.class);
                add(Room30.class);
                add(Room31.class);
                add(Room32.class);
                add(Room33.class);
                add(Room34.class);
                add(Room35.class);
                add(Room36.class);
                add(Room37.class);
                add(Room38.class);
                add(Room39.class);
                add(Room40.class);
                add(Room41.class);
                add(Room42.class);
                add(Room43.class);
                add(Room44.class);
                add(Room45.class);
                add(Room46.class);
                add(Room47.class);
                add(Room48.class);
                add(Room49.class);
                add(Room50.class);
            }
        };
        // Created before createLevel so rooms constructed there can already reach it through
        // getInventory.
        inventory = new Inventory(this);
        createLevel();
    }

    private void registerGlobalUpdateHandler() {
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Advances only while another room exists: with 50 rooms, completing index 48
                // moves to 49, but completing index 49 leaves the flag set and nothing happens.
                if (isLevelComplete && (CURRENT_LEVEL < scenes.size() - 1)) {
                    // Flag is cleared before rebuilding so the next frame does not advance a
                    // second time.
                    isLevelComplete = false;
                    getNextLevel();
                    createLevel();
                }
            }

            @Override
            public void reset() {
            }
        });
    }

    /**
     * Only moves the index; the room itself is built by a separate createLevel call.
     */
    public void getNextLevel() {
        CURRENT_LEVEL++;
    }

    public GameScenes getCurrentStage() {
        return currentStage;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Order matters: sounds, children, touch areas and handlers of the old room are dropped before
     * the new room attaches its own.
     */
    public void createLevel() {
        SoundsEnum.unloadSounds();
        detachChildren();
        reset();
        clearTouchAreas();
        // This also removes the level-advance handler, so it is registered again on the next line;
        // without that, finishing a room would never load the next one.
        clearUpdateHandlers();
        registerGlobalUpdateHandler();
        setBackground(new SpriteBackground(new BaseSprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, TexturesEnum.LOADING_PAGE.getTextureRegion())));

        // Skipped on the first build; otherwise the old room clears itself and the calling thread
        // then blocks for one second.
        if (currentStage != null) {
            currentStage.clearScene();
            try {
                Thread.sleep(1000);
            } catch (Exception e) {

            }
        }


        // If the index is past the list, no room is built and currentStage keeps the previous one.
        if (CURRENT_LEVEL < scenes.size()) {
            try {
                // Reflection lets the list hold plain classes; the room receives this scene as its
                // only constructor argument.
                Constructor constructor = scenes.get(CURRENT_LEVEL).getConstructor(GameScene.class);
                currentStage = (GameScenes) constructor.newInstance(this);
                Constants.currentStage = currentStage;
            } catch (Exception e) {
                // Any lookup or construction failure, including a missing constructor, is rethrown
                // unchecked and stops the game.
                throw new RuntimeException(e);
            }

            // Saves only on reaching a new furthest level: COMPLETED_LEVELS 4 and CURRENT_LEVEL 5
            // saves and sets 5, while replaying level 3 saves nothing.
            if (CURRENT_LEVEL > Constants.COMPLETED_LEVELS) {
                Saver.saveLastLevel();
                COMPLETED_LEVELS = CURRENT_LEVEL;
            }
        }
    }

    /**
     * Passes the room-loaded signal on to the inventory.
     */
    public void loadRoomComplete() {
        inventory.refineInventory();
    }
}
