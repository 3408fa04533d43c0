package me.ads.akads

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import me.ads.akads.admob.AdmobAppOpenManager
import me.ads.akads.admob.AdmobHelper
import me.ads.akads.admob.AdmobInterstitialHolder
import me.ads.akads.core.AdViewHelper
import me.ads.akads.core.Advertiser
import me.ads.akads.core.OpenAdShower
import me.ads.akads.ironsource.IronSourceHelper
import me.ads.akads.ironsource.IronSourceInterstitialHolder
import me.ads.akads.max.MaxHelper
import me.ads.akads.util.AppOpenAdManager
import me.ads.akads.util.InterstitialHolder
import java.util.concurrent.atomic.AtomicBoolean

object AdManager {
    private var adActive = true
    private val isInitialized = AtomicBoolean(false)
    private var interLastSeen = 0L
    private var adsConfig: AdsConfig? = null

    const val ADMOB = "admob"
    const val IRONSOURCE = "ironsource"
    const val MAX = "max"

    /**
     * Test runs (monkey, Firebase Test Lab, user test harness) never get ads. Only Error is
     * caught, so if a check throws one, the later checks are skipped and the result rests on the
     * flags alone. All three flags must hold: initialized, config active and the runtime switch.
     */
    private fun canShowAds(context: Context): Boolean {
        try {
            if (ActivityManager.isUserAMonkey()) {
                return false
            }
            if ("true" == Settings.System.getString(
                    context.contentResolver,
                    "firebase.test.lab"
                )
            ) {
                return false
            }
            // isRunningInUserTestHarness exists only from API 29, so the version check must come
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ActivityManager.isRunningInUserTestHarness()) {
                return false
            }
        } catch (e: Error) {
            e.printStackTrace()
        }
        return isInitialized.get() && adsConfig?.isAdActive == true && adActive
    }

    private fun getAppOpenManager(
        application: Application,
        network: String
    ): AppOpenAdManager? {
        return try {
            // With no config, checkNotNull throws IllegalStateException, which the catch turns
            // into null.
            val config = checkNotNull(adsConfig)
            when (network) {
                ADMOB -> {
                    if (config.admobAppOpenId.isNotEmpty())
                        AdmobAppOpenManager(application, config.admobAppOpenId)
                    else null
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getInterstitialHolder(activity: Activity, network: String): InterstitialHolder? {
        return try {
            val config = checkNotNull(adsConfig)
            when (network) {
                ADMOB -> {
                    if (config.admobInterstitialId.isNotEmpty())
                        AdmobInterstitialHolder(activity, config.admobInterstitialId)
                    else null
                }
                IRONSOURCE -> {
                    if (config.ironsourceKey.isNotEmpty())
                        IronSourceInterstitialHolder(activity, config.ironsourceKey)
                    else null
                }
                MAX -> {
                    if (config.maxInterstitialId.isNotEmpty())
                        MaxHelper.MaxInterstitialHolder(activity, config.maxInterstitialId)
                    else null
                }
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun setupBannerByNet(
        activity: Activity,
        network: String,
        container: ViewGroup
    ) {
        try {
            val config = checkNotNull(adsConfig)
            when (network) {
                ADMOB -> {
                    if (config.admobBannerId.isNotEmpty())
                        AdmobHelper.setupBanner(activity, container, config.admobBannerId)
                }
                IRONSOURCE -> {
                    if (config.ironsourceKey.isNotEmpty())
                        IronSourceHelper.setupBanner(activity, container, config.ironsourceKey)
                }
                MAX -> {
                    if (config.maxBannerId.isNotEmpty())
                        MaxHelper.setupBanner(activity, container, config.maxBannerId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupMRecByNet(
        activity: Activity,
        network: String,
        container: ViewGroup
    ) {
        try {
            val config = checkNotNull(adsConfig)
            when (network) {
                MAX -> {
                    if (config.maxMRecId.isNotEmpty())
                        MaxHelper.setupMRec(activity, container, config.maxMRecId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createAdViewHelper(activity: Activity): AdViewHelper {
        return object : AdViewHelper {
            override fun setupBanner(container: ViewGroup) {
                if (!canShowAds(activity)) return
                // canShowAds returns true only with a non-null config, so this check passes.
                val config = checkNotNull(adsConfig)
                // Only bannerNet1 is used here.
                setupBannerByNet(activity, config.bannerNet1, container)
            }

            override fun setupMRec(container: ViewGroup) {
                if (!canShowAds(activity)) return
                val config = checkNotNull(adsConfig)
                setupMRecByNet(activity, config.mrecNet, container)
            }
        }
    }

    fun createAdvertiser(activity: Activity): Advertiser {
        return object : Advertiser {
            /**
             * Holders are built once, from the config present when the Advertiser is created. A
             * later setAdsConfig does not rebuild them, and with no config yet they stay null.
             */
            private val interstitialHolder1 = adsConfig?.let { config ->
                getInterstitialHolder(activity, config.interstitialNet1)
            }
            private val interstitialHolder2 = adsConfig?.let { config ->
                getInterstitialHolder(activity, config.interstitialNet2)
            }

            override fun showInterstitial(requireHardMode: Boolean) {
                if (!canShowAds(activity)) return
                if (requireHardMode) {
                    val config = checkNotNull(adsConfig)
                    if (!config.isHardMode) return
                }
                // interDelay is in milliseconds and the gap is shared by every Advertiser. With
                // interDelay 30000 and a show 10 s ago, the call returns. interLastSeen starts at
                // 0, so the first call passes.
                if (System.currentTimeMillis() - interLastSeen < checkNotNull(adsConfig).interDelay) return

                // The second holder is tried only when the first is absent or shows nothing. The
                // timestamp moves only on an actual show.
                val shown = interstitialHolder1?.showInterstitial() == true
                        || interstitialHolder2?.showInterstitial() == true
                if (shown) {
                    interLastSeen = System.currentTimeMillis()
                }
            }
        }
    }

    fun createOpenAdShower(application: Application): OpenAdShower {
        return object : OpenAdShower {
            var appOpenManager: AppOpenAdManager? = null

            /**
             * The manager is fixed at creation like the interstitial holders. If there was no
             * config then, show() does nothing.
             */
            init {
                adsConfig?.let { config ->
                    appOpenManager = getAppOpenManager(application, config.appOpenNet)
                }
            }

            override fun show() {
                if (!canShowAds(application)) return
                try {
                    appOpenManager?.showAdIfAvailable()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun initialize(appContext: Context, adsConfig: AdsConfig) {
        // Later calls are ignored, including their config; use setAdsConfig to replace it. The
        // flag is set only after every SDK init returns, so ads stay off until then.
        if (isInitialized.get()) return
        this.adsConfig = adsConfig

        Logger.log("initialize")

        val testDevices: List<String> =
            appContext.resources.getStringArray(R.array.admobTestDevices).toList()
        val adMaxTestDevices: List<String> =
            appContext.resources.getStringArray(R.array.gaidTestDevices).toList()
        val childDT = adsConfig.isChildDt

        AdmobHelper.initialize(appContext, testDevices, childDT)
        IronSourceHelper.initialize(appContext, childDT)
        MaxHelper.initialize(appContext, adsConfig.maxSdkKey, adMaxTestDevices)

        isInitialized.set(true)
    }

    /**
     * This is separate from AdsConfig.isAdActive; both must be true.
     */
    fun setAdActive(adActive: Boolean) {
        this.adActive = adActive
    }

    /**
     * This is read at each call (delay, hard mode, banner network) but does not re-run SDK init.
     */
    fun setAdsConfig(adsConfig: AdsConfig) {
        this.adsConfig = adsConfig
    }
}
