package com.zalvator.wordmonster.util;

import android.util.Log;

/**
 * Records game events in the Android log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
