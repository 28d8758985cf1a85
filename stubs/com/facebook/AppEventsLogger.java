// Stand-in for Facebook SDK 3's AppEventsLogger: app activation is only written to the Android log.
package com.facebook;

import android.content.Context;
import android.util.Log;

/** Logs app activation and deactivation. */
public final class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
        Log.d(TAG, "activateApp");
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivateApp");
    }
}
