/*
 * Creates one billing manager per application on first request, then hands out that same instance.
 */
package com.downloader.xvideo

import android.app.Application
import billing.BillingClientManager

class App : Application() {

    private val billingClientManager by lazy { BillingClientManager(this) }

    fun provideBillingClientManager(): BillingClientManager = billingClientManager
}
