// Stand-in for the Crashlytics kit: logged errors go to the Android log.
package com.crashlytics.android;

import android.util.Log;

/** Crash-report kit; logException reports a caught error. */
public class Crashlytics {

    public static void logException(Throwable error) {
        Log.e("Crashlytics", "Logged error", error);
    }
}
