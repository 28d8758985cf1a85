package com.zalvator.wordmonster.view;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.facebook.widget.FacebookDialog.Callback;
import com.facebook.widget.FacebookDialog.PendingCall;

/**
 * Classe HomeFacebookCallback. Se utiliza para controlar la respuesta de los dialogos de facebook
 */
final class HomeFacebookCallback implements Callback {
	
	/**
	 * The host is stored but no callback below reads it.
	 */
	Home host;    
    
	HomeFacebookCallback(Home host) {
		this.host = host;
	}
	
    /**
     * Dialog errors are only logged; the user sees no message.
     */
    @Override
    public void onError(PendingCall pendingCall, Exception error, Bundle data) {
        Crashlytics.logException(error);
    }

    /**
     * A completed dialog needs no follow-up here.
     */
    @Override
    public void onComplete(PendingCall pendingCall, Bundle data) {
    }
}
