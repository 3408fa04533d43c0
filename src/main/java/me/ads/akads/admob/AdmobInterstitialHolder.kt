/*
 * Keeps one AdMob interstitial for a single activity. Loading starts at construction; a failed
 * load schedules another through InterstitialHolder.loadLater, and a successful load resets the
 * failure count.
 */
package me.ads.akads.admob

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import me.ads.akads.util.InterstitialHolder

class AdmobInterstitialHolder(private val activity: Activity, private val adUnitId: String) :
    InterstitialHolder {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Counts failures in a row; it is incremented before being passed on, so the first failure
     * passes 1, and a success sets it back to 0.
     */
    private var retryAttempt = 0

    init {
        loadAd()
    }

    private fun loadAd() {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    retryAttempt = 0
                }

                // Loads again after 2, 4, 8 ... up to 64 seconds.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    InterstitialHolder.loadLater(++retryAttempt) { loadAd() }
                }
            })
    }

    /**
     * Returns false and shows nothing until an ad has loaded; each ad is shown once, and the next
     * one loads after it is dismissed or fails to show.
     */
    override fun showInterstitial(): Boolean {
        val ad = interstitialAd ?: return false
        // Cleared before show() so that a call while this ad is up returns false instead of
        // showing it again.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                loadAd()
            }
        }
        // Always shown over the activity given at construction.
        ad.show(activity)
        return true
    }
}
