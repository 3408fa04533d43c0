/*
 * Shows an update screen whose update button hands the click to StoreListingClickListener, built
 * with this activity. The close button just finishes the activity, and nothing else is wired.
 */
package com.downloader.xvideo.ui

import android.os.Bundle
import com.downloader.xvideo.browser.core.activity.ThemableBrowserActivity
import databinding.ForceUpdateActivityBinding

class ForceUpdateActivity : ThemableBrowserActivity() {

    private lateinit var binding: ForceUpdateActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ForceUpdateActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.updateButton.setOnClickListener(StoreListingClickListener(this))

        binding.closeButton.setOnClickListener {
            finish()
        }
    }
}
