package com.zalvator.wordmonster.view;

import android.view.animation.Animation;

/**
 * Listener on the help image's turn: the turn does the work, so nothing is owed when it ends.
 */
final class HelpImageAnimationListener implements Animation.AnimationListener {
    final Game game;

    HelpImageAnimationListener(Game game) {
        this.game = game;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
