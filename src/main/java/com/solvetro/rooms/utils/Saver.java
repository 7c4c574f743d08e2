/*
 * Persists and restores level progress, money and hints in Android SharedPreferences by copying
 * values between three preference keys and static fields of Constants. setSharedPreferences must
 * run before the other methods, because they all read the stored preferences object.
 */
package com.solvetro.rooms.utils;

import android.content.SharedPreferences;

import com.solvetro.rooms.vo.Constants;

public class Saver {

    public  static String               PREF_NAME = "100doorsDatafalkjcwaldkjwa";
    private static SharedPreferences    sharedPreferences;
    private static String               LEVEL_DATA  = "lastCompletedLevelData";
    private static String               MONEY_DATA  = "totalUserMoneyData123908131";
    private static String               HINTS_DATA  = "availableHintsData12333faw131";


    public static void setSharedPreferences (SharedPreferences prefs) {
        sharedPreferences = prefs;

    }

    public static void loadAllData () {
        // A field is overwritten only when its key exists, so on a first run the Constants
        // defaults stay in place.
        if (sharedPreferences.contains(LEVEL_DATA)) {
           Constants.COMPLETED_LEVELS = sharedPreferences.getInt(LEVEL_DATA, 0);
        }

        if (sharedPreferences.contains(MONEY_DATA)) {
            Constants.TOTAL_MONEY = sharedPreferences.getInt(MONEY_DATA, 0);
        }

        if (sharedPreferences.contains(HINTS_DATA)) {
            Constants.AVAILABLE_HINTS = sharedPreferences.getString(HINTS_DATA, "");
        }
    }

    public static void saveLastLevel() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // CURRENT_LEVEL is stored under the key that loadAllData reads back into COMPLETED_LEVELS.
        editor.putInt(LEVEL_DATA, Constants.CURRENT_LEVEL);
        // commit writes synchronously before returning; its boolean result is ignored here.
        editor.commit();
    }

    public static void saveMoneyData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(MONEY_DATA, Constants.TOTAL_MONEY);
        editor.commit();
    }

    public static void saveHintsData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HINTS_DATA, Constants.AVAILABLE_HINTS);
        editor.commit();
    }
}
