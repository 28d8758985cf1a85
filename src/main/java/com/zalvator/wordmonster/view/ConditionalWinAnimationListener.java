package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * Como WinAnimationListener, pero solo actualiza las monedas si el nivel no estaba terminado.
 */
final class ConditionalWinAnimationListener implements AnimationListener {

	final Game game;
	
	ConditionalWinAnimationListener(Game game) {
		this.game = game;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		game.findViewById(R.id.youwin).setVisibility(View.VISIBLE);
		// An already finished level leaves the coin counter untouched, so replaying it does not
		// animate coins again.
		if (!game.level.isFinished()) {
			game.coinsBefore = GameProgress.getCurrentTime() - game.level.getElapsedTime();
			game.coinsAfter = GameProgress.getCurrentTime();
			game.updateCoinsDisplay();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation anim = AnimationUtils.loadAnimation(game.getApplicationContext(), R.anim.wait);		
		game.findViewById(R.id.youwin).startAnimation(anim);
		// The wait listener gets this object so it can reach game.
		anim.setAnimationListener(new ConditionalWinWaitAnimationListener(this));
	}

}
