// Stand-in for a crash-report SDK's (obfuscated) kit com.a.a.h: logged errors go to the Android log.
package com.a.a;

import android.util.Log;

/** Crash-report kit; a(Throwable) reports a caught error. */
public class h {

    public static void a(Throwable error) {
        Log.e("CrashReport", "Logged error", error);
    }
}
