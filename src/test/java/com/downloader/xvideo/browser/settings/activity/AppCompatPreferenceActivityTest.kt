/*
 * Checks under Robolectric that AppCompatPreferenceActivity asks for slide-in/fade-out transitions
 * when it opens and fade-in/slide-out when it closes, and that a toolbar set as the support action
 * bar follows the activity title.
 */
package com.downloader.xvideo.browser.settings.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import hub.browser.video.downloader.saver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppCompatPreferenceActivityTest {

    class SettingsActivity : AppCompatPreferenceActivity() {
        lateinit var toolbar: Toolbar

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            toolbar = Toolbar(this)
            val content = LinearLayout(this)
            content.orientation = LinearLayout.VERTICAL
            content.addView(toolbar)
            content.addView(ListView(this).apply { id = android.R.id.list })
            setContentView(content)
            // Making the toolbar the support action bar is what lets a title set on the activity
            // reach the toolbar.
            setSupportActionBar(toolbar)
        }
    }

    @Test
    fun toolbarIsActionBarWithTitleAndTransitions() {
        // setup() runs create through resume, so the pending transition read below is the one
        // requested during start-up.
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(R.anim.slide_in_from_right, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.fade_out_scale, shadowOf(activity).pendingTransitionExitAnimationResourceId)

        activity.title = "Settings"
        assertEquals("Settings", activity.supportActionBar!!.title)
        assertEquals("Settings", activity.toolbar.title)

        // The closing transition is read only after pause(), so it may come from finish() or from
        // the pause that follows; the test accepts either.
        activity.finish()
        controller.pause()
        assertEquals(R.anim.fade_in_scale, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.slide_out_to_right, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }
}
