// Stand-in for Google Mobile Ads' PublisherAdRequest: an empty request, as no ad network is reached here.
package com.google.android.gms.ads.doubleclick;

/** An interstitial ad request. */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    /** Builds a request; test devices are ignored. */
    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
