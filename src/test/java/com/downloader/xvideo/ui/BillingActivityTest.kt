/*
 * Drives BillingActivity under Robolectric with product details built from JSON and fed straight
 * into the application's shared BillingClientManager, with no Play connection. The tests check the
 * prices and button label for a subscription with and without a free trial, switching to the
 * one-time plan, that only an OK purchase update closes the screen, and that the link and close
 * views open the expected pages or finish.
 */
package com.downloader.xvideo.ui

import android.content.Intent
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.downloader.xvideo.App
import hub.browser.video.downloader.saver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class BillingActivityTest {

    /**
     * The String constructor of ProductDetails is reached through reflection and made accessible,
     * so test products come straight from JSON.
     */
    private fun product(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json)

    /**
     * With a trial, a free one-week phase (P1W, price 0, one cycle) comes before the monthly
     * phase; the expected texts show P1W read as 7 Days and P1M as Month.
     */
    private fun subscription(trial: Boolean): ProductDetails {
        // The trailing comma joins this phase to the monthly one after it, so without a trial the
        // list holds only that one.
        val free = """{"priceAmountMicros":0,"priceCurrencyCode":"USD","formattedPrice":"Free","billingPeriod":"P1W","recurrenceMode":2,"billingCycleCount":1},"""
        return product("""{"productId":"premium_subscription","type":"subs","title":"t","name":"n","description":"d",
            "subscriptionOfferDetails":[{"basePlanId":"premium-monthly","offerIdToken":"tok","offerTags":[],"pricingPhases":[
            ${if (trial) free else ""}{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99","billingPeriod":"P1M","recurrenceMode":1}]}]}""")
    }

    /**
     * Prices are in micros, millionths of a unit: 9990000 is 9.99, and the monthly 4990000 above
     * is 4.99.
     */
    private val oneTime = """{"productId":"premium_access","type":"inapp","title":"t","name":"n","description":"d",
        "oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"USD","formattedPrice":"$9.99"}}"""

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun start(vararg products: ProductDetails): BillingActivity {
        val activity = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        (activity.application as App).provideBillingClientManager()
            .onProductDetailsResponse(result(BillingResponseCode.OK), products.toMutableList())
        // postValue delivers on the main looper, so idling is what lets the screen see the
        // products; the activity already exists by then, so it must react to a later update.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun text(activity: BillingActivity, id: Int) =
        activity.requireViewById<TextView>(id).text.toString()

    @Test
    fun showsPlansAndClosesOnPurchase() {
        val activity = start(subscription(trial = true), product(oneTime))
        assertEquals("$4.99/Month after 7 Days trial", text(activity, R.id.subscription_price))
        assertEquals("Start Free Trial", text(activity, R.id.continue_button))
        assertTrue(activity.requireViewById<android.widget.RadioButton>(R.id.subscription_radio).isChecked)
        assertEquals("$9.99 One-time purchase", text(activity, R.id.one_time_price))

        // Clicks the plan row, not its radio button, to switch plans.
        activity.requireViewById<android.view.View>(R.id.one_time_plan).performClick()
        assertEquals("Continue", text(activity, R.id.continue_button))
        assertTrue(activity.requireViewById<android.widget.RadioButton>(R.id.one_time_radio).isChecked)
        assertFalse(activity.requireViewById<android.widget.RadioButton>(R.id.subscription_radio).isChecked)
        activity.requireViewById<android.view.View>(R.id.continue_button).performClick()

        val manager = (activity.application as App).provideBillingClientManager()
        val purchase = Purchase("""{"orderId":"o1","packageName":"p","productId":"premium_access","purchaseTime":1,
            "purchaseState":0,"purchaseToken":"tk","acknowledged":false}""", "sig")
        // USER_CANCELED returns early in onPurchasesUpdated before the purchase listener, so the
        // screen stays; the same purchase with OK reaches the listener, and the screen then
        // finishes.
        manager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), mutableListOf(purchase))
        assertFalse(activity.isFinishing)
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offerWithoutTrialIsPricedPerPeriod() {
        val activity = start(subscription(trial = false))
        // No one-time product was fed, so its plan row is hidden.
        assertEquals("$4.99 Per Month", text(activity, R.id.subscription_price))
        assertEquals("Continue", text(activity, R.id.continue_button))
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.one_time_plan).visibility)
    }

    @Test
    fun linksOpenPagesAndCloseFinishes() {
        // With no products, start() still posts an empty list.
        val activity = start()
        activity.requireViewById<android.view.View>(R.id.privacy_policy).performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.dataString)

        activity.requireViewById<android.view.View>(R.id.auto_renew_notice).performClick()
        val sku = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sku.action)
        // The package in the expected address is the application id, which differs from the
        // com.downloader.xvideo source package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_subscription" +
            "&package=hub.browser.video.downloader.saver", sku.dataString)

        activity.requireViewById<android.view.View>(R.id.close_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
