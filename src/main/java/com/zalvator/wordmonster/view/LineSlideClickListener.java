/*
 * Starts the line_slide animation on the tapped view. A LineSlideEndListener is attached to it,
 * and that listener leaves Home for Game when the slide finishes.
 */
package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalvator.wordmonster.R;

final class LineSlideClickListener implements View.OnClickListener {

    final Home home;

    LineSlideClickListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onClick(View targetView) {
        Animation slideWhole = AnimationUtils.loadAnimation(
                home.getApplicationContext(), R.anim.line_slide);
        targetView.startAnimation(slideWhole);
        // The clicked view is passed along so the end listener can hide that same view.
        slideWhole.setAnimationListener(new LineSlideEndListener(this,
                                                                 targetView));
    }

}
