// Stand-in for a crash-report service's ErrorLogger: errors go to the Android log only.
package com.crashlog.report;

import android.util.Log;

/** Reports caught errors. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Log.e("ErrorLogger", "Reported error", error);
    }
}
