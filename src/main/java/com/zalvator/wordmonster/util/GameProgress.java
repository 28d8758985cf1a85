package com.zalvator.wordmonster.util;

import android.content.SharedPreferences;

import com.zalvator.wordmonster.model.GameConstants;

/**
 * The player's progress, coins and settings, kept in the shared preferences that Game sets.
 */
public final class GameProgress {
    public static SharedPreferences prefs;

    // Open editor holding purchases until save() commits them.
    private static SharedPreferences.Editor editor;

    private GameProgress() {
    }

    /** The level number shown to the player; a won challenge raises it. */
    public static int getLevel() {
        return prefs.getInt("playerGameLevel", 1);
    }

    /** The round since the last challenge; round 0 is a challenge. */
    public static int getRound() {
        return prefs.getInt("playerCurrentRound", 1);
    }

    /** True once every level is done; from then on the G+ levels run. */
    public static boolean isGplus() {
        return prefs.getBoolean("playerFinishGame", false);
    }

    /** The id of the level being played. */
    public static int getStage() {
        if (isGplus()) {
            return prefs.getInt("playerCurrentGplus", GameConstants.FIRST_GPLUS_LEVEL);
        }
        if (getRound() == 0) {
            return prefs.getInt("playerCurrentChallenge", GameConstants.FIRST_CHALLENGE);
        }
        return prefs.getInt("playerCurrentLevel", GameConstants.FIRST_NORMAL_LEVEL);
    }

    /** The lowest normal or challenge id marked skipped, or -1 when none is left. */
    public static int getFirstLevel() {
        for (int id = GameConstants.FIRST_NORMAL_LEVEL; id <= GameConstants.LAST_NORMAL_LEVEL; id++) {
            if (prefs.getBoolean("playerSkipLevel_" + id, false)) {
                return id;
            }
        }
        for (int id = GameConstants.FIRST_CHALLENGE; id <= GameConstants.LAST_CHALLENGE; id++) {
            if (prefs.getBoolean("playerSkipLevel_" + id, false)) {
                return id;
            }
        }
        return -1;
    }

    public static int getCoins() {
        return prefs.getInt("playerCoins", 0);
    }

    /** Adds coins (a negative amount takes them) and commits. */
    public static void addCoins(int coins) {
        prefs.edit().putInt("playerCoins", getCoins() + coins).commit();
    }

    public static boolean isSoundOn() {
        return prefs.getBoolean("appSound", true);
    }

    public static void setMusicEnabled(boolean enabled) {
        prefs.edit().putBoolean("appMusic", enabled).commit();
    }

    public static int getWinCount() {
        return prefs.getInt("appWinCount", 0);
    }

    public static int getLaunchCount() {
        return prefs.getInt("appLaunchCount", 0);
    }

    /** Records that the player gave the game a +1. */
    public static void recordFollow() {
        prefs.edit().putBoolean("playerFollowGplus", true).commit();
    }

    /** Records one more purchase under the pack's key and its coins; save() commits them. */
    public static void markPurchased(String purchaseKey) {
        int coins = 0;
        if (purchaseKey.equals(GameConstants.ITEM1_PURCHASE_KEY)) {
            coins = GameConstants.ITEM1_COINS;
        } else if (purchaseKey.equals(GameConstants.ITEM2_PURCHASE_KEY)) {
            coins = GameConstants.ITEM2_COINS;
        } else if (purchaseKey.equals(GameConstants.ITEM3_PURCHASE_KEY)) {
            coins = GameConstants.ITEM3_COINS;
        }
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putInt(purchaseKey, prefs.getInt(purchaseKey, 0) + 1);
        editor.putInt("playerCoins", getCoins() + coins);
    }

    /** Commits what markPurchased recorded. */
    public static void save() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
