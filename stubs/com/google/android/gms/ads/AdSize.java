// Stand-in for Google Mobile Ads' AdSize: only the smart banner size.
package com.google.android.gms.ads;

/** A banner size. */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
