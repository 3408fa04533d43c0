package com.downloader.xvideo.ui

import android.content.Intent
import android.view.View
import hub.browser.video.downloader.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdateActivityTest {

    @Test
    fun updateOpensStoreListingAndCloseFinishes() {
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java).setup().get()
        activity.requireViewById<View>(R.id.update_button).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The id is the application id, which getPackageName() returns, not the
        // com.downloader.xvideo source package.
        assertEquals("market://details?id=hub.browser.video.downloader.saver", intent.dataString)

        activity.requireViewById<View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
