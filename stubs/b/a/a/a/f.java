// Stand-in for a crash-report SDK's (obfuscated) starter b.a.a.a.f: starting only logs.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

/** Starts crash reporting with the given kits. */
public final class f {

    private f() {
    }

    public static void a(Context context, com.a.a.h... kits) {
        Log.i("CrashReport", "Crash reporting started");
    }
}
