// Stand-in for Google Mobile Ads' AdListener: empty callbacks to override.
package com.google.android.gms.ads;

/** Told when an ad loads or fails to. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
