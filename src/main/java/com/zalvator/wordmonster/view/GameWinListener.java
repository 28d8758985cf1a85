/*
 * Runs the first step of the win sequence. When the win animation starts, it shows the youwin view
 * and sets the coin range for the display. When it ends, it plays the wait animation on youwin,
 * and WinSlideOutListener takes over from there.
 */
package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

final class GameWinListener implements Animation.AnimationListener {

    final Game game;

    GameWinListener(Game game) {
        this.game = game;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        game.findViewById(R.id.youwin).setVisibility(View.VISIBLE);
        // Current coins already include the level reward, so subtracting it gives the starting
        // value: 120 coins with a 20-coin reward shows 100 to 120.
        game.coinsBefore = GameProgress.getCoins() - game.level.getCoinsToWin();
        game.coinsAfter = GameProgress.getCoins();
        game.updateCoinsDisplay();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation slideOut = AnimationUtils.loadAnimation(
                game.getApplicationContext(), R.anim.wait);
        game.findViewById(R.id.youwin).startAnimation(slideOut);
        slideOut.setAnimationListener(new WinSlideOutListener(this));
    }

}
