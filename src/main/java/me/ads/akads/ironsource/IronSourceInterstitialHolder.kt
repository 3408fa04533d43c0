package me.ads.akads.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import me.ads.akads.util.InterstitialHolder

class IronSourceInterstitialHolder(private val activity: Activity, private val appKey: String) :
    InterstitialHolder {
    /**
     * Returns false and shows nothing when no ad is loaded yet.
     */
    override fun showInterstitial(): Boolean {
        return if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial()
            true
        } else {
            false
        }
    }

    init {
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        // Loads the next ad whenever one is closed, so a later showInterstitial can find one
        // ready.
        IronSource.setLevelPlayInterstitialListener(object : IronSourceInterstitialListener() {
            override fun onAdClosed(adInfo: AdInfo) {
                super.onAdClosed(adInfo)
                IronSource.loadInterstitial()
            }
        });
        IronSource.loadInterstitial();
    }
}
