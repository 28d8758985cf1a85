/*
 * Handles the results of Facebook dialog calls: onError forwards the exception to Crashlytics, and
 * onComplete does nothing.
 */
package com.zalvator.wordmonster.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

final class GameFacebookCallback implements Callback {
	private Game game;
	
	GameFacebookCallback(Game game) {
		this.game = game;
	}
	
	@Override
	public void onError(PendingCall pendingCall, Exception error, Bundle data) {
		Crashlytics.logException(error);
	}

	/**
	 * A completed dialog call leaves the game's state unchanged.
	 */
	@Override
	public void onComplete(PendingCall pendingCall, Bundle data) {
	}
}
