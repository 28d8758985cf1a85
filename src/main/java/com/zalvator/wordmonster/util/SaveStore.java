package com.zalvator.wordmonster.util;

import android.content.SharedPreferences;

/**
 * The saved state of an unfinished level, written by Game when it pauses.
 */
public final class SaveStore {
    public static SharedPreferences prefs;

    private SaveStore() {
    }

    public static boolean hasSave() {
        return prefs.getBoolean("saveIsSaved", false);
    }

    /** Removes the save flag and every saved level key. */
    public static void clearSave() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("saveIsSaved");
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("saveGame_")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
