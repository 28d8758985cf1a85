// Stand-in for Fabric's starter: starting only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

/** Starts crash reporting with the given kits. */
public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Crashlytics... kits) {
        Log.i("Fabric", "Crash reporting started");
    }
}
