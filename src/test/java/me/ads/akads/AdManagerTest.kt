/*
 * Exercises the shared AdManager under Robolectric: which network fills the banner and MREC
 * containers and when none does, the interstitial's fallback to AdMob and its refusals, the
 * app-open ad over a started activity, and the MAX interstitial's retry after a failed load.
 */
package me.ads.akads

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import java.lang.reflect.Proxy
import me.ads.akads.max.MaxHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AdManager is one object for the whole run, so each test sets the config it needs first. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /**
     * The order the assertions rely on: AdMob first for banners, MAX for MREC, MAX then AdMob for
     * interstitials, AdMob for app-open.
     */
    private val config = AdsConfig(
        isAdActive = true, isHardMode = false, isChildDt = false, interDelay = 0L,
        bannerNet1 = AdManager.ADMOB, bannerNet2 = AdManager.MAX, mrecNet = AdManager.MAX,
        interstitialNet1 = AdManager.MAX, interstitialNet2 = AdManager.ADMOB, appOpenNet = AdManager.ADMOB,
        ironsourceKey = "", admobBannerId = "admob-banner", admobInterstitialId = "admob-inter",
        admobAppOpenId = "admob-open", maxSdkKey = "max-key", maxBannerId = "max-banner",
        maxMRecId = "max-mrec", maxInterstitialId = "max-inter"
    )

    /**
     * Both are set again because earlier tests turn ads off or change interDelay on the same
     * object.
     */
    private fun use(adsConfig: AdsConfig) {
        AdManager.initialize(RuntimeEnvironment.getApplication(), adsConfig)
        AdManager.setAdsConfig(adsConfig)
        AdManager.setAdActive(true)
    }

    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun adScreenStarted(activity: Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun bannerAndMRecGoIntoContainersOnlyWhileAdsAreActive() {
        use(config)
        val activity = activity()
        val helper = AdManager.createAdViewHelper(activity)
        val banner = FrameLayout(activity)
        helper.setupBanner(banner)
        assertEquals("admob-banner", (banner.getChildAt(0) as AdView).adUnitId)
        val mrec = FrameLayout(activity)
        helper.setupMRec(mrec)
        assertEquals(MaxAdView::class.java, mrec.getChildAt(0).javaClass)

        // Ads are turned off once through setAdActive(false) and once through the config's
        // isAdActive; both must leave this container empty.
        val off = FrameLayout(activity)
        AdManager.setAdActive(false)
        helper.setupBanner(off)
        AdManager.setAdActive(true)
        AdManager.setAdsConfig(config.copy(isAdActive = false))
        helper.setupBanner(off)
        assertEquals(0, off.childCount)
    }

    @Test
    fun interstitialFallsBackToAdmobWithinGapAndHardMode() {
        use(config)
        val activity = activity()
        val advertiser = AdManager.createAdvertiser(activity)
        // Runs the ad loads queued on the main looper so an ad is ready before any show.
        idle()
        advertiser.showInterstitial(true)
        assertNull(adScreenStarted(activity))
        advertiser.showInterstitial(false)
        // AdMob's screen starts although MAX is listed first, which shows the fall back to the
        // second interstitial network.
        assertEquals("com.google.android.gms.ads.AdActivity", adScreenStarted(activity))

        AdManager.setAdsConfig(config.copy(interDelay = 60_000L))
        // Idling lets any pending reload arrive first, so refusing the next show is due to the
        // 60-second interDelay, not a missing ad.
        idle()
        advertiser.showInterstitial(false)
        assertNull(adScreenStarted(activity))
    }

    @Test
    fun appOpenAdShowsOverStartedActivity() {
        use(config)
        // Created before the activity so its lifecycle callbacks see that activity start.
        val shower = AdManager.createOpenAdShower(RuntimeEnvironment.getApplication())
        val activity = activity()
        idle()
        shower.show()
        assertEquals("com.google.android.gms.ads.AdActivity", adScreenStarted(activity))
    }

    @Test
    fun maxInterstitialLoadsAgainAfterAFailedLoad() {
        use(config)
        val holder = MaxHelper.MaxInterstitialHolder(activity(), "max-inter")
        idle()
        val noFill = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxError::class.java)) { _, _, _ -> null }
        holder.onAdLoadFailed("max-inter", noFill as MaxError)
        // Robolectric's clock does not move by itself, so the first failure must schedule the next
        // load exactly 2000 ms from now.
        assertEquals(SystemClock.uptimeMillis() + 2_000, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis())
    }
}
