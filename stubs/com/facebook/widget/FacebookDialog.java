// Stand-in for Facebook SDK 3's FacebookDialog: the share dialog is any activity answering SHARE_ACTION.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Share dialog, presented by starting SHARE_ACTION with the link as EXTRA_TEXT. */
public class FacebookDialog {

    /** Intent action of the share activity; a test installs one through ShadowPackageManager. */
    public static final String SHARE_ACTION = "com.facebook.platform.PLATFORM_ACTIVITY";

    /** Request code the share activity is started with. */
    public static final int REQUEST_CODE = 0xfacf;

    private final Activity activity;
    private final String link;

    FacebookDialog(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    /** True when an installed activity answers SHARE_ACTION. */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        return context.getPackageManager().resolveActivity(new Intent(SHARE_ACTION), 0) != null;
    }

    /** Starts the share activity for a result. */
    public PendingCall present() {
        activity.startActivityForResult(
                new Intent(SHARE_ACTION).putExtra(Intent.EXTRA_TEXT, link), REQUEST_CODE);
        return new PendingCall(REQUEST_CODE);
    }

    /** Dialog features an app may require. */
    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    /** A started dialog awaiting its result. */
    public static class PendingCall {

        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /** Told of a dialog's result. */
    public interface Callback {
        void onError(PendingCall pendingCall, Exception error, Bundle data);

        void onComplete(PendingCall pendingCall, Bundle data);
    }

    /** Builds a share dialog for a link. */
    public static class ShareDialogBuilder {

        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, link);
        }
    }
}
