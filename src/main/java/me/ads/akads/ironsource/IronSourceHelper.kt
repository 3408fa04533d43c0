/*
 * Sets up the IronSource SDK and shows its banner. initialize sets the user id from the device's
 * advertiser id and sets two metadata flags. setupBanner starts the banner ad unit, puts a
 * smart-size banner into the given container and loads it.
 */
package me.ads.akads.ironsource

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout

object IronSourceHelper {

    fun initialize(appContext: Context, childDirected: Boolean) {
        IronSource.setUserId(IronSource.getAdvertiserId(appContext))
        IronSource.setMetaData("Facebook_IS_CacheFlag", "ALL")
        // The child-directed flag is sent as the text "true" or "false", not as a boolean.
        IronSource.setMetaData("AdMob_TFCD", if (childDirected) "true" else "false")
    }

    fun setupBanner(activity: Activity, container: ViewGroup, appKey: String) {
        IronSource.init(activity, appKey, IronSource.AD_UNIT.BANNER)
        val banner: IronSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.SMART)
        // Index 0 puts the banner before any existing children. It fills the width and takes its
        // own height.
        container.addView(banner, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT))
        IronSource.loadBanner(banner)
    }
}
