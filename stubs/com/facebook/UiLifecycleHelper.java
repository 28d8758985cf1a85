// Stand-in for Facebook SDK 3's UiLifecycleHelper: delivers the result of the tracked share dialog.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/** Tracks one pending dialog call; the lifecycle calls do nothing. */
public class UiLifecycleHelper {

    private FacebookDialog.PendingCall pendingCall;

    /** The session callback is unused (the game passes null). */
    public UiLifecycleHelper(Activity activity, Object callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    /**
     * Answers the tracked call's request code with onComplete (RESULT_OK) or onError, then
     * forgets it; other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data,
            FacebookDialog.Callback callback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call == null || requestCode != call.getRequestCode()) {
            return;
        }
        pendingCall = null;
        Bundle result = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        if (resultCode == Activity.RESULT_OK) {
            callback.onComplete(call, result);
        } else {
            callback.onError(call, new Exception("Share dialog failed or was cancelled"), result);
        }
    }
}
