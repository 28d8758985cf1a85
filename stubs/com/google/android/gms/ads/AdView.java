// Stand-in for Google Mobile Ads' AdView: a plain text view that shows "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

/** Banner view; size and unit id are ignored. */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    /** Releases the ad: the view shows nothing more. */
    public void destroy() {
        setText(null);
    }
}
