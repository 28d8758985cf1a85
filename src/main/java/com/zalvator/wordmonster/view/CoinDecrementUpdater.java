/*
 * Writes the game's coinsBefore into the coins text, using the value read when this runs rather
 * than when it was posted, and does nothing if the view is missing.
 */
package com.zalvator.wordmonster.view;

import android.widget.TextView;

import com.zalvator.wordmonster.R;

final class CoinDecrementUpdater implements Runnable {

	private CoinCounterAnimator runner;

	CoinDecrementUpdater(CoinCounterAnimator runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
		final TextView coinsTextView = (TextView) runner.game.findViewById(R.id.textMonedas); 

		if ( coinsTextView != null )
			coinsTextView.setText(String.valueOf(this.runner.game.coinsBefore));

	}   
}
