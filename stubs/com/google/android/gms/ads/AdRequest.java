/* Stand-in for the Google Mobile Ads SDK, which is not served at a usable version: only what the app calls. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
