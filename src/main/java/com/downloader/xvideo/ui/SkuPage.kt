/*
 * The address names the premium_subscription product and the running app's package, so a renamed
 * application id changes the link with no edit here.
 */
package com.downloader.xvideo.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens Google Play's page where the user manages or cancels the premium subscription. */
fun showSkuPage(activity: Activity) {
    val url = "https://play.google.com/store/account/subscriptions?sku=premium_subscription&package=${activity.packageName}"
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
