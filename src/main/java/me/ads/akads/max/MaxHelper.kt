/*
 * Wraps the AppLovin MAX SDK to place ads. initialize builds one shared SDK instance with test
 * device ids. The banner and MREC setup methods, and MaxInterstitialHolder, all use that shared
 * instance. Each setup method creates a MaxAdView, sizes it, adds it to the container and starts
 * loading it. The interstitial holder keeps one ad reloading in the background.
 */
package me.ads.akads.max

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.applovin.sdk.AppLovinSdkUtils
import me.ads.akads.util.InterstitialHolder

object MaxHelper {
    /**
     * Only initialize sets this. Calling a setup method or building MaxInterstitialHolder before
     * initialize reads it unset and throws UninitializedPropertyAccessException.
     */
    private lateinit var maxSdk: AppLovinSdk;

    fun initialize(appContext: Context, sdkKey: String, testDevices: List<String>) {
        val settings = AppLovinSdkSettings(appContext)
        settings.setTestDeviceAdvertisingIds(testDevices)
        maxSdk = AppLovinSdk.getInstance(sdkKey, settings, appContext)
        maxSdk.mediationProvider = "max"
        // The completion callback is empty, so nothing waits for initialization to finish.
        maxSdk.initializeSdk({})
    }

    fun setupBanner(activity: Activity, container: ViewGroup, bannerId: String) {
        val adView = MaxAdView(bannerId, maxSdk, activity)
        // The height is 90 dp on tablets and 50 dp otherwise. It is converted to pixels for this
        // screen's density.
        val height =
            AppLovinSdkUtils.dpToPx(activity, if (AppLovinSdkUtils.isTablet(activity)) 90 else 50)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        adView.layoutParams = params
        container.addView(adView)
        adView.loadAd()
    }

    fun setupMRec(activity: Activity, container: ViewGroup, mRecId: String) {
        val adView = MaxAdView(mRecId, MaxAdFormat.MREC, maxSdk, activity)
        // The MREC has a fixed 300 by 250 dp size. Both sides are converted to pixels.
        val width = AppLovinSdkUtils.dpToPx(activity, 300)
        val height = AppLovinSdkUtils.dpToPx(activity, 250)
        val params = FrameLayout.LayoutParams(width, height)
        adView.layoutParams = params
        container.addView(adView)
        adView.loadAd()
    }

    /**
     * Listens to its own MaxInterstitialAd. It loads at construction, loads again after the ad is
     * hidden or fails to display, and retries after load failures.
     */
    class MaxInterstitialHolder(private val activity: Activity, private val interstitialId: String) :
        InterstitialHolder, MaxAdListener {
        /**
         * Created once in init and reused for every later load.
         */
        private lateinit var interstitialAd: MaxInterstitialAd
        private var retryAttempt = 0

        init {
            createInterstitialAd()
        }

        private fun createInterstitialAd() {
            interstitialAd = MaxInterstitialAd(interstitialId, maxSdk, activity)
            interstitialAd.setListener(this)
            interstitialAd.loadAd()
        }

        override fun onAdLoaded(maxAd: MaxAd) {
            // Clears the failure count, so the next failure starts again at 1.
            retryAttempt = 0
        }

        /**
         * Loads again after 2, 4, 8 ... up to 64 seconds, so one failed load is not the last.
         */
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            InterstitialHolder.loadLater(++retryAttempt) { interstitialAd.loadAd() }
        }

        override fun onAdDisplayed(maxAd: MaxAd) {

        }

        override fun onAdHidden(maxAd: MaxAd) {
            interstitialAd.loadAd()
        }

        override fun onAdClicked(maxAd: MaxAd) {

        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            // A failed display does not raise retryAttempt. A new load starts right away.
            interstitialAd.loadAd()
        }

        override fun showInterstitial(): Boolean {
            // Returns whether an ad was shown. It is false when none is loaded yet.
            return if (interstitialAd.isReady()) {
                interstitialAd.showAd()
                true
            } else {
                false
            }
        }
    }
}
