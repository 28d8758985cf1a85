/*
 * Logs an analytics event, then opens the system chooser for a plain-text send intent. The subject
 * is the app title and the body is the store link.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.games.Games;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.Analytics;

/**
 * Se ejecuta al intentar socializar por otro medio
 */
final class GameShareRestClickListener implements OnClickListener {
	private Game game;
		
	GameShareRestClickListener(Game game) {
		this.game = game;
	}
	
	@Override
	public final void onClick(View view) {
		Analytics.logEvent("Share Game +Rest");
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, this.game.getResources().getString(R.string.app_title));
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.game.getResources().getString(R.string.playstore_url));
		// startActivity returns as soon as the chooser opens, and no result is awaited.
		this.game.startActivity(Intent.createChooser(shareIntent, this.game.getResources().getString(R.string.share_dialog_sharebtn)));
		// Because of that, the achievement unlocks even if the user cancels the chooser, provided
		// the games client is connected.
		if (this.game.getApiClient().isConnected()) {
        	Games.Achievements.unlock(this.game.getApiClient(), game.getString(R.string.achievement_7));
        }
	}
}
