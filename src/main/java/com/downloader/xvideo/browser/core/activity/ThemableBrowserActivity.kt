/*
 * Abstract base for browser screens that adds nothing to AppCompatActivity.
 */
package com.downloader.xvideo.browser.core.activity

import androidx.appcompat.app.AppCompatActivity

abstract class ThemableBrowserActivity : AppCompatActivity()
