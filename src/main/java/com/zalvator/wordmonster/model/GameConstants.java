package com.zalvator.wordmonster.model;

/**
 * Fixed values of the game: level id ranges, difficulty, coin amounts and the store's coin packs.
 */
public final class GameConstants {
    // Level id ranges; the ids are the first field of each line in res/raw/levels.
    public static final int FIRST_NORMAL_LEVEL = 1;
    public static final int LAST_NORMAL_LEVEL = 12;
    public static final int FIRST_CHALLENGE = 101;
    public static final int LAST_CHALLENGE = 103;
    public static final int FIRST_GPLUS_LEVEL = 201;
    public static final int LAST_GPLUS_LEVEL = 204;

    public static final int ROUNDS_PER_CHALLENGE = 3;
    public static final int MEDIUM_DIFFICULTY_STAGE = 5;
    public static final int HARD_DIFFICULTY_STAGE = 9;

    public static final int HINT_COST = 10;
    public static final int HINT_COIN_PENALTY = 5;
    public static final int DEFAULT_COINS_TO_WIN = 25;

    public static final int RATE_MIN_WINS = 5;
    public static final int RATE_BACKOFF_EXPONENT = 2;
    public static final int INTERSTITIAL_LAUNCH_INTERVAL = 3;

    // Daily gift: a roll of 0..99 up to the first threshold gives 10 coins, up to the second 20.
    public static final int giftTenThreshold = 59;
    public static final int giftTwentyThreshold = 89;

    // Coin packs: store SKU, preference key counting its purchases, coins it gives.
    public static final String ITEM1_SKU = "coins_100";
    public static final String ITEM2_SKU = "coins_300";
    public static final String ITEM3_SKU = "coins_1000";
    public static final String ITEM1_PURCHASE_KEY = "playerPurchase_coins_100";
    public static final String ITEM2_PURCHASE_KEY = "playerPurchase_coins_300";
    public static final String ITEM3_PURCHASE_KEY = "playerPurchase_coins_1000";
    public static final int ITEM1_COINS = 100;
    public static final int ITEM2_COINS = 300;
    public static final int ITEM3_COINS = 1000;

    /** Screen width in pixels; Game sets it. */
    public static int SCREEN_WIDTH;

    private GameConstants() {
    }
}
