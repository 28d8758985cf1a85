/*
 * Shares the store link through the Facebook share dialog when the installed app can present it.
 * It passes the pending call to the game's facebookHelper, which tracks it. An analytics event is
 * logged first.
 */
package com.zalvator.wordmonster.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.games.Games;
import com.zalvator.wordmonster.R;
import com.zalvator.wordmonster.util.Analytics;

/**
 * Se ejecuta al intentar socializar por facebook
 */
final class GameShareFacebookClickListener implements OnClickListener {
	private Game game;
	
	GameShareFacebookClickListener(Game game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		Analytics.logEvent("Share Game +Facebook");
		try {
			// When the dialog cannot be presented, nothing is shown and control falls through to
			// the achievement check.
			if (FacebookDialog.canPresentShareDialog(this.game.getApplicationContext(), 
					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {						
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this.game)
				.setLink(this.game.getResources().getString(R.string.playstore_url))               
				.build();
				this.game.facebookHelper.trackPendingDialogCall(shareDialog.present());
			} 
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
        // The achievement is unlocked whether or not sharing happened, as long as the games client
        // is connected.
        if (this.game.getApiClient().isConnected()) {
        	Games.Achievements.unlock(this.game.getApiClient(), game.getString(R.string.achievement_7));
        }
	}
}
