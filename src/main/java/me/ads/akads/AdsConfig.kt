package me.ads.akads

/**
 * Network fields hold AdManager.ADMOB, IRONSOURCE or MAX. An empty ID or key turns that format off
 * for its network. interDelay is in milliseconds.
 */
data class AdsConfig(
    val isAdActive: Boolean,
    val isHardMode: Boolean,
    val isChildDt: Boolean,
    val interDelay: Long,
    val bannerNet1: String,
    val bannerNet2: String,
    val mrecNet: String,
    val interstitialNet1: String,
    val interstitialNet2: String,
    val appOpenNet: String,
    val ironsourceKey: String,
    val admobBannerId: String,
    val admobInterstitialId: String,
    val admobAppOpenId: String,
    val maxSdkKey: String,
    val maxBannerId: String,
    val maxMRecId: String,
    val maxInterstitialId: String
)
