/*
 * Last step of the win sequence, run after the slide_out animation. It hides youwin, starts a new
 * Game activity and finishes the current one. The Game is reached through the slide-out listener
 * and then the win listener.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.zalvator.wordmonster.R;

final class WinReturnListener implements Animation.AnimationListener {

    final WinSlideOutListener slideOutListener;

    WinReturnListener(WinSlideOutListener slideOutListener) {
        this.slideOutListener = slideOutListener;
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
        // Hiding youwin keeps the banner from showing again when the slide-out animation stops.
        slideOutListener.winListener.game.findViewById(R.id.youwin).setVisibility(View.INVISIBLE);
        Intent nextActivity = new Intent().setClass(
                slideOutListener.winListener.game.getApplicationContext(), Game.class);
        slideOutListener.winListener.game.startActivity(nextActivity);
        slideOutListener.winListener.game.finish();
    }

}
