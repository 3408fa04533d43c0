/*
 * Reads the address from string resources and starts an ACTION_VIEW intent for it, so any app that
 * handles that address shows it.
 */
package com.downloader.xvideo.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import hub.browser.video.downloader.saver.R

class PrivacyShowService {

    /** Opens the privacy policy page in the browser. */
    fun show(activity: Activity, flag: Boolean) {
        val uri = Uri.parse(activity.getString(R.string.privacy_policy_url))
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
