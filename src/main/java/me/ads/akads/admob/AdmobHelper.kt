/*
 * Two independent helpers: one applies test devices and the child-directed tag globally and then
 * starts the SDK; the other builds a 320x50 banner and adds it to the given container.
 */
package me.ads.akads.admob

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdmobHelper {

    fun initialize(appContext: Context, testDevices: List<String>, childDirected: Boolean) {
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDevices)
            .setTagForChildDirectedTreatment(
                if (childDirected) RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                else RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
            )
            .build()
        // Set before initialize so the configuration is already in place when the SDK starts.
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(appContext)
    }

    fun setupBanner(activity: Activity, container: ViewGroup, adUnitId: String) {
        // A new AdView is made on every call, so calling twice for one container adds two banners.
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = adUnitId
        container.addView(adView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT))
        adView.loadAd(AdRequest.Builder().build())
    }
}
