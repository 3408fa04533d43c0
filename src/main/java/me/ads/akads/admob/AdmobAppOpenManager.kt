/*
 * Keeps at most one app-open ad and shows it over curActivity, which comes from AppOpenAdManager
 * along with the isLoadingAd and isShowingAd flags. Construction registers this object for
 * activity lifecycle callbacks and starts a load; after the ad closes or fails to show, it is
 * dropped and a new one is loaded.
 */
package me.ads.akads.admob

import android.app.Application
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import me.ads.akads.util.AppOpenAdManager

class AdmobAppOpenManager(private val application: Application, private val adUnitId: String) :
    AppOpenAdManager() {
    private var appOpenAd: AppOpenAd? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    private fun loadAd() {
        // Allows one load at a time and none while an ad waits; a failed load just clears the
        // flag, so the next try comes from showAdIfAvailable.
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    /**
     * Shows the loaded ad over the current activity; with none ready it starts loading one.
     */
    override fun showAdIfAvailable() {
        if (isShowingAd) return
        val ad = appOpenAd
        val activity = curActivity
        if (ad == null || activity == null) {
            loadAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                onAdClosed()
            }
        }
        // Set before show(): if dismissal were reported inside show() and the flag were set
        // afterwards, it would stay true and block every later ad.
        isShowingAd = true
        ad.show(activity)
    }

    private fun onAdClosed() {
        appOpenAd = null
        isShowingAd = false
        loadAd()
    }
}
