/*
 * Finishes the Home-to-Game switch after the line slide. It hides the view that slid and turns
 * music off through GameProgress. Then it starts Game and finishes Home.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.zalvator.wordmonster.util.GameProgress;

final class LineSlideEndListener implements Animation.AnimationListener {

    final LineSlideClickListener clickListener;
    private final View view;

    LineSlideEndListener(LineSlideClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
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
        // The view is hidden so it does not jump back into place when the animation ends.
        view.setVisibility(View.INVISIBLE);
        GameProgress.setMusicEnabled(false);
        Intent nextActivity = new Intent().setClass(clickListener.home.getApplicationContext(),
                                                    Game.class);
        clickListener.home.startActivity(nextActivity);
        // Home is finished after starting Game, so Back from Game does not return to this Home
        // instance.
        clickListener.home.finish();
    }

}
