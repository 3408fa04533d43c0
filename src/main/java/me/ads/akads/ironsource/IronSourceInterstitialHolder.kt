/*
 * Keeps an IronSource interstitial loaded and shows it on request. Construction starts the
 * interstitial unit, sets the listener and starts the first load. After that, the listener reloads
 * the ad whenever one closes or a load fails. showInterstitial only shows an ad that is already
 * ready.
 */
package me.ads.akads.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import me.ads.akads.util.InterstitialHolder

class IronSourceInterstitialHolder(private val activity: Activity, private val appKey: String) :
    InterstitialHolder {
    /**
     * Counts load failures in a row and is passed to InterstitialHolder.loadLater. It goes back to
     * 0 once an ad is ready.
     */
    private var retryAttempt = 0

    override fun showInterstitial(): Boolean {
        // When nothing is ready, this returns false and starts no load itself. Reloading is left
        // to the listener.
        return if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
            true
        } else {
            false
        }
    }

    init {
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        // Loads the next ad whenever one is closed, and again after 2, 4, 8 ... up to 64 seconds
        // when a load fails, so a later showInterstitial can find one ready.
        IronSource.setLevelPlayInterstitialListener(object : IronSourceInterstitialListener() {
            override fun onAdReady(info: AdInfo) {
                retryAttempt = 0
            }

            override fun onAdLoadFailed(error: IronSourceError) {
                // The pre-increment means the first failure passes 1, the second passes 2, and so
                // on.
                InterstitialHolder.loadLater(++retryAttempt) { IronSource.loadInterstitial() }
            }

            override fun onAdClosed(adInfo: AdInfo) {
                super.onAdClosed(adInfo)
                IronSource.loadInterstitial()
            }
        });
        // The listener is set before this first load, so its ready or failed callback reaches the
        // listener.
        IronSource.loadInterstitial();
    }
}
