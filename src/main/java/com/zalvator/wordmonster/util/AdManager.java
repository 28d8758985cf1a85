package com.zalvator.wordmonster.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * The ads shared between screens: the banner, the interstitial and test settings.
 */
public final class AdManager {
    public static AdView bannerView;
    public static PublisherInterstitialAd interstitial;
    public static boolean testMode = false;
    public static String testDeviceId;

    private AdManager() {
    }

    /** True when the device has a connected network. */
    public static boolean canShowInterstitial(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
