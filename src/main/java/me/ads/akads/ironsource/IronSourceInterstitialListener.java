/*
 * Receives LevelPlay interstitial events, and every callback body is empty, so each load, show,
 * click and close event is accepted and dropped. The class is not final, so a subclass can
 * override only the callbacks it needs.
 */
package me.ads.akads.ironsource;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSourceInterstitialListener implements LevelPlayInterstitialListener {
    @Override
    public void onAdReady(AdInfo info) {
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onAdOpened(AdInfo info) {
    }

    @Override
    public void onAdShowSucceeded(AdInfo info) {
    }


    @Override
    public void onAdShowFailed(IronSourceError error, AdInfo info) {
    }

    @Override
    public void onAdClicked(AdInfo info) {
    }

    @Override
    public void onAdClosed(AdInfo info) {
    }
}
