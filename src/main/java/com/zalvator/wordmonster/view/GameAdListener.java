/*
 * Ad listener tied to a Game; both load callbacks are empty, so a loaded or failed ad changes
 * nothing in the game.
 */
package com.zalvator.wordmonster.view;

import com.google.android.gms.ads.AdListener;

final class GameAdListener extends AdListener {

    final Game game;

    GameAdListener(Game game) {
        this.game = game;
    }

    @Override
    public final void onAdLoaded() {
        // do nothing
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // do nothing
    }

}
