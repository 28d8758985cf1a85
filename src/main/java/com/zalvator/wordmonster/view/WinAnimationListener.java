package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * Se llama cuando inicia la animacion de pantalla de victoria 
 */
final class WinAnimationListener implements AnimationListener {
	
	final Game game;
	
	WinAnimationListener(Game game) {
		this.game = game;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		game.findViewById(R.id.youwin).setVisibility(View.VISIBLE);
		// Counts up from the total before this level to the current total. For example, 120 with
		// 20 elapsed animates 100 to 120.
		game.coinsBefore = GameProgress.getCurrentTime() - game.level.getElapsedTime();
		game.coinsAfter = GameProgress.getCurrentTime();
		game.updateCoinsDisplay();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation anim = AnimationUtils.loadAnimation(game.getApplicationContext(), R.anim.wait);		
		game.findViewById(R.id.youwin).startAnimation(anim);
		// The wait listener gets this object so it can reach game.
		anim.setAnimationListener(new WinWaitAnimationListener(this));
	}
}
