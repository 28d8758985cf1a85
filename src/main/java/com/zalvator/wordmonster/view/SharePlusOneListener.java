/*
 * Handles a +1 click on the share dialog screen. If the screen's Google API client is
 * disconnected, it connects, records a follow in GameProgress, logs an analytics event and
 * launches the intent. Otherwise it disconnects and launches the same intent.
 */
package com.zalvator.wordmonster.view;

import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.plus.PlusOneButton.OnPlusOneClickListener;
import com.zalvator.wordmonster.util.Analytics;
import com.zalvator.wordmonster.util.GameProgress;

/**
 * Se ejecuta al intentar socializar en G+
 */
final class SharePlusOneListener implements OnPlusOneClickListener {
		
	private ShareDialog shareDialog;
	
	SharePlusOneListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
		
	}

	@Override
	public void onPlusOneClick(Intent intent) {
		    	
        // A null intent makes the click do nothing.
        if (intent != null) {
        	try {
	        	if (!this.shareDialog.apiClient.isConnected()) {
	                this.shareDialog.apiClient.connect();
	                GameProgress.recordFollow();
	                Analytics.logEvent("Follow Plusbutton g+1");
	                this.shareDialog.startActivityForResult(intent, 0);
	            } else {
	                this.shareDialog.apiClient.disconnect();
	                this.shareDialog.startActivityForResult(intent, 0);  
	            }
        	} catch (Exception e) {
        		// A failure partway through is only logged, so any steps already taken stay done.
        		Crashlytics.logException(e);
        	}
        }
    }	
}
