package me.ads.akads.util;

public interface InterstitialHolder {

    /**
     * Returns true only when an interstitial was actually shown.
     */
    boolean showInterstitial();
}
