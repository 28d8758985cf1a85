/*
 * Handles a +1 click on the game screen. If the Google API client is disconnected, it connects,
 * records a follow in GameProgress, logs an analytics event and launches the intent. If the client
 * is connected, it disconnects and then launches the same intent.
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
final class GamePlusOneListener implements OnPlusOneClickListener {
	private Game game;
	
	GamePlusOneListener(Game game) {
		this.game = game;
	}

	@Override
	public void onPlusOneClick(Intent intent) {
        // A null intent makes the click do nothing.
        if (intent != null) {
        	try {
	        	if (!game.apiClient.isConnected()) {
	        		game.apiClient.connect();
	        		GameProgress.recordFollow();
	        		Analytics.logEvent("Follow Game g+1");
	        		game.startActivityForResult(intent, 0);
	            } else {
	            	game.apiClient.disconnect();
	            	game.startActivityForResult(intent, 0);                
	            }
	            
        	} catch (Exception e) {
        		// A failure partway through is only logged, so the steps before it stay done.
        		Crashlytics.logException(e);
        	}
        }
    }	
}
