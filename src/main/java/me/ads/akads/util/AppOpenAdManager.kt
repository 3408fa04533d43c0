/*
 * Tracks the most recently started activity through lifecycle callbacks and leaves showing
 * app-open ads to subclasses. Subclasses implement showAdIfAvailable and use the isLoadingAd and
 * isShowingAd flags along with curActivity.
 */
package me.ads.akads.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class AppOpenAdManager : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        // While isShowingAd is true, curActivity keeps the activity from before the ad.
        if (!isShowingAd) {
            curActivity = activity
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    protected var isLoadingAd = false
    protected var isShowingAd = false
    /**
     * Stays null until the first activity starts. It then holds the last started activity and is
     * never cleared here.
     */
    protected var curActivity: Activity? = null
    abstract fun showAdIfAvailable()
}
