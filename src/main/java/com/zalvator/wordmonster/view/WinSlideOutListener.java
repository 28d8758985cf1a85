/*
 * Middle step of the win sequence. When the wait animation on youwin ends, it plays slide_out on
 * the same view. It then hands control to WinReturnListener, which restarts Game.
 */
package com.zalvator.wordmonster.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.wordmonster.R;

final class WinSlideOutListener implements Animation.AnimationListener {

    final GameWinListener winListener;

    WinSlideOutListener(GameWinListener winListener) {
        this.winListener = winListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation slideOut = AnimationUtils.loadAnimation(winListener.game.getApplicationContext(),
                R.anim.slide_out);
        winListener.game.findViewById(R.id.youwin).startAnimation(slideOut);
        // The listener gets this instance so it can reach the Game through winListener.
        slideOut.setAnimationListener(new WinReturnListener(this));
    }

}
