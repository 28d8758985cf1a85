/*
 * Handles the results of Facebook dialog calls made from a ShareDialog: onError forwards the
 * exception to Crashlytics, and onComplete takes no action.
 */
package com.zalvator.wordmonster.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

/**
 * Maneja el callback luego de postear en facebook
 */
final class ShareFacebookCallback implements Callback {
	private ShareDialog shareDialog;
	
	ShareFacebookCallback(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}
	
	@Override
	public void onError(PendingCall pendingCall, Exception error, Bundle data) {
		Crashlytics.logException(error);
	}

	/**
	 * A completed share needs no further handling, so the dialog screen stays as it is.
	 */
	@Override
	public void onComplete(PendingCall pendingCall, Bundle data) {
	}
}
