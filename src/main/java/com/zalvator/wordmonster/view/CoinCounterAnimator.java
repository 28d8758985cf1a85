/*
 * Moves the game's shared coinsBefore one unit every 10 ms until it equals coinsAfter, and after
 * each step posts an updater to the coins view so that view shows the new count. Because run
 * sleeps inside its loop, it blocks whichever thread calls it.
 */
package com.zalvator.wordmonster.view;

import android.view.View;

import com.zalvator.wordmonster.R;

/**
 * Updates the coins display over time.
 */
final class CoinCounterAnimator implements Runnable {
	final Game game;

	CoinCounterAnimator(Game game) {
		this.game = game;
	}

	@Override
	public final void run() {
		if (this.game.coinsBefore < this.game.coinsAfter) {
			while (this.game.coinsBefore < this.game.coinsAfter) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The count changes before posting, so the last update shows the final value.
				this.game.coinsBefore++;
				View coinsView = game.findViewById(R.id.textMonedas);
				if ( coinsView != null ) {
					coinsView.post(new CoinIncrementUpdater(this));	   	
				}
			} 
		} else {
			// Equal counts also reach this branch, and then the loop body never runs.
			while (this.game.coinsBefore > this.game.coinsAfter) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				this.game.coinsBefore--;
				View coinsView = game.findViewById(R.id.textMonedas);
				if ( coinsView != null ) {
					coinsView.post(new CoinDecrementUpdater(this));	   	
				}
			}
		}
	}
}
