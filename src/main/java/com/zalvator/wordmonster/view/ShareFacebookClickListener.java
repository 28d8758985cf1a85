/*
 * On the share dialog screen, logs an analytics event and, when the installed Facebook app can
 * present it, opens the Facebook share dialog with the store link. The pending call is passed to
 * the screen's uiHelper for tracking.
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
final class ShareFacebookClickListener implements OnClickListener {
	private ShareDialog shareDialog;
	
	ShareFacebookClickListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public final void onClick(View view) {
		Analytics.logEvent("Share Dialog +Facebook");
		try {
			// If the dialog cannot be presented, nothing is shown and control falls through to the
			// achievement check.
			if (FacebookDialog.canPresentShareDialog(this.shareDialog.getApplicationContext(), 
					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {						
				// The local FacebookDialog has the same name as the field. Inside this block
				// this.shareDialog still refers to the ShareDialog screen.
				FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this.shareDialog)
				.setLink(this.shareDialog.getResources().getString(R.string.playstore_url))               
				.build();
				this.shareDialog.uiHelper.trackPendingDialogCall(shareDialog.present());
			} 
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
        // The achievement unlocks whether or not sharing happened, as long as the games client is
        // connected.
        if (this.shareDialog.getApiClient().isConnected()) {
        	Games.Achievements.unlock(this.shareDialog.getApiClient(), shareDialog.getString(R.string.achievement_7));
        }
	}
}
