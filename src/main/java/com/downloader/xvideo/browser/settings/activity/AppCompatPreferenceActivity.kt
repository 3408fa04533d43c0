/*
 * Adds AppCompat toolbar and action bar support to a framework PreferenceActivity by creating an
 * AppCompatDelegate in onCreate and routing content-view, menu, title, configuration and lifecycle
 * calls through it. The delegate is a lateinit set only in onCreate, so any forwarded call made
 * before onCreate fails. A slide-in transition is applied on create, and the reverse transition is
 * applied when a pause is caused by finishing.
 */
package com.downloader.xvideo.browser.settings.activity

import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceActivity
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import hub.browser.video.downloader.saver.R

abstract class AppCompatPreferenceActivity : PreferenceActivity() {

    /**
     * Every forwarding member below reads this, so none of them may be called before onCreate has
     * assigned it.
     */
    private lateinit var delegate: AppCompatDelegate

    val supportActionBar: ActionBar?
        get() = this.delegate.supportActionBar

    override fun addContentView(view: View, params: android.view.ViewGroup.LayoutParams) {
        this.delegate.addContentView(view, params)
    }

    fun setSupportActionBar(toolbar: Toolbar?) {
        this.delegate.setSupportActionBar(toolbar)
    }

    override fun getMenuInflater(): MenuInflater {
        return this.delegate.menuInflater
    }

    override fun invalidateOptionsMenu() {
        this.delegate.invalidateOptionsMenu()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.delegate.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // No AppCompatCallback is passed, so the delegate reports no action-mode events back to
        // this activity.
        this.delegate = AppCompatDelegate.create(this, null)
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.fade_out_scale)
        // The view factory and the delegate's onCreate run before super.onCreate, because a
        // LayoutInflater factory can only be installed before anything has been inflated.
        this.delegate.installViewFactory()
        this.delegate.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.delegate.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A plain pause, such as going to the background, keeps the default animation. Only a
        // pause that ends the activity plays the exit pair that mirrors the enter pair from
        // onCreate.
        if (isFinishing) {
            overridePendingTransition(R.anim.fade_in_scale, R.anim.slide_out_to_right)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        this.delegate.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
        this.delegate.onPostResume()
    }

    override fun onStop() {
        super.onStop()
        this.delegate.onStop()
    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        // Keeps the delegate's action bar title in step with the activity title.
        this.delegate.setTitle(title)
    }

    override fun setContentView(layoutResId: Int) {
        // Content is placed inside the delegate's decor so the support action bar or toolbar can
        // sit above it.
        this.delegate.setContentView(layoutResId)
    }

    override fun setContentView(view: View) {
        this.delegate.setContentView(view)
    }

    override fun setContentView(view: View, params: android.view.ViewGroup.LayoutParams) {
        this.delegate.setContentView(view, params)
    }
}
