// Stand-in for Google Mobile Ads' AdRequest: an empty request, as no ad network is reached here.
package com.google.android.gms.ads;

/** A banner ad request. */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds a request; test devices are ignored. */
    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
