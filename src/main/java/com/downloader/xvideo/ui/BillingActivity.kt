/*
 * Runs a purchase screen that offers a subscription plan and a one-time plan, built from the
 * product details that BillingClientManager publishes as LiveData. When products arrive, the
 * matching subscription base plan and the one-time offer are bound into their cards, and the
 * subscription card is selected by simulating a click. Choosing a card clears both cards,
 * highlights the chosen one and rewires the continue button to start the billing flow for that
 * product. A purchase listener closes the screen after a reported purchase, and it is cleared on
 * its first call and again in onDestroy.
 */
package com.downloader.xvideo.ui

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import billing.BillingClientManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.downloader.xvideo.App
import com.downloader.xvideo.browser.core.activity.ThemableBrowserActivity
import databinding.BillingActivityBinding
import hub.browser.video.downloader.saver.R

class BillingActivity : ThemableBrowserActivity() {

    private lateinit var billingClientManager: BillingClientManager
    private lateinit var binding: BillingActivityBinding

    /**
     * The radios are made non-clickable, so the selection can only change through the card click
     * listeners, which call this first.
     */
    private fun resetPlanSelection() {
        binding.subscriptionPlan.background = null
        binding.oneTimePlan.background = null
        binding.subscriptionRadio.isChecked = false
        binding.subscriptionRadio.isClickable = false
        binding.oneTimeRadio.isChecked = false
        binding.oneTimeRadio.isClickable = false
    }

    /**
     * Only the one-time card calls this. `view` is the clicked card, and the continue listener is
     * replaced on each call, so only the latest choice gets purchased.
     */
    fun selectPlan(productDetails: ProductDetails, view: View) {
        resetPlanSelection()
        binding.continueButton.text = "Continue"
        view.setBackgroundResource(R.drawable.bg_plan_selected)
        binding.oneTimeRadio.isChecked = true
        binding.continueButton.setOnClickListener {
            startProductPurchase(productDetails)
        }
    }

    /**
     * This is the subscription counterpart. `actionText` is chosen in bindSubscriptionOffer,
     * depending on whether the offer has a free phase.
     */
    fun selectTrialPlan(actionText: String, productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails, view: View) {
        resetPlanSelection()
        binding.continueButton.text = actionText
        view.setBackgroundResource(R.drawable.bg_plan_selected)
        binding.subscriptionRadio.isChecked = true
        binding.continueButton.setOnClickListener {
            startOfferPurchase(productDetails, offer)
        }
    }

    fun startProductPurchase(productDetails: ProductDetails) {
        // A one-time product needs no offer token, only its product details.
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
        }.build()

        billingClientManager.launchBillingFlow(this, productDetailsParams)
    }

    fun startOfferPurchase(productDetails: ProductDetails, offer: ProductDetails.SubscriptionOfferDetails) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().apply {
            setProductDetails(productDetails)
            // For a subscription, the offer token picks which offer, including any trial, the
            // billing flow uses.
            setOfferToken(offer.offerToken)
        }.build()

        billingClientManager.launchBillingFlow(this, productDetailsParams)
    }

    // Maps ISO 8601 billing periods to display text; unknown periods are shown as they are
    private fun formatBillingPeriod(period: String): String {
        return when (period) {
            "P1W" -> "7 Days"
            "P1M" -> "Month"
            "P3M" -> "3 Months"
            "P6M" -> "6 Months"
            "P1Y" -> "Year"
            "P3D" -> "3 Days"
            else -> period
        }
    }

    private fun bindSubscriptionOffer(
        productDetails: ProductDetails,
        offer: ProductDetails.SubscriptionOfferDetails
    ) {
        binding.subscriptionPlan.visibility = View.VISIBLE
        var trialPeriod: String? = null
        var paidPeriod: String? = null
        var paidPrice: String? = null
        // Phases are read in list order, and a later paid phase overwrites an earlier one. For
        // example, the phases [0 micros, P1W] and [$4.99, P1M] produce "$4.99/Month after 7 Days
        // trial".
        offer.pricingPhases.pricingPhaseList.forEach {
            // A free pricing phase is the trial
            if (it.priceAmountMicros == 0L) {
                trialPeriod = formatBillingPeriod(it.billingPeriod)
            } else {
                paidPrice = it.formattedPrice
                paidPeriod = formatBillingPeriod(it.billingPeriod)
            }
        }

        binding.subscriptionPrice.text = if (trialPeriod != null) {
            "$paidPrice/$paidPeriod after $trialPeriod trial"
        } else {
            "$paidPrice Per $paidPeriod"
        }

        val actionText = if (trialPeriod != null) "Start Free Trial" else "Continue"

        // The card passes itself as `it`, so the clicked view is the one highlighted.
        binding.subscriptionPlan.setOnClickListener { selectTrialPlan(actionText, productDetails, offer, it) }
    }

    private fun bindOneTimeOffer(
        productDetails: ProductDetails,
        offer: ProductDetails.OneTimePurchaseOfferDetails
    ) {
        binding.oneTimePlan.visibility = View.VISIBLE
        binding.oneTimePrice.text = "${offer.formattedPrice} One-time purchase"

        binding.oneTimePlan.setOnClickListener { selectPlan(productDetails, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BillingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        resetPlanSelection()

        billingClientManager = (application as App).provideBillingClientManager()
        // The listener clears itself before finishing, so it acts at most once per registration.
        billingClientManager.setOnPurchaseListener {
            billingClientManager.setOnPurchaseListener(null)
            finish()
        }

        // This is tied to the activity lifecycle and runs again on every emission, which rebinds
        // the cards each time.
        billingClientManager.productDetails().observe(this) { products ->
            val productDetails = products.firstOrNull { it.productId == "premium_subscription" }
            val offer = productDetails?.subscriptionOfferDetails?.firstOrNull { it.basePlanId == "premium-monthly" }
            if (productDetails != null && offer != null) {
                bindSubscriptionOffer(productDetails, offer)
                // Selects the subscription by default. This sets the continue button text and its
                // purchase action without a user tap, and it runs again on each new emission.
                binding.subscriptionPlan.callOnClick()
            }

            val oneTimeProductDetails = products.firstOrNull { it.productId == "premium_access" }
            // The one-time card is shown only when this offer exists, and it is never preselected.
            val oneTimeOffer = oneTimeProductDetails?.oneTimePurchaseOfferDetails
            if (oneTimeProductDetails != null && oneTimeOffer != null) {
                bindOneTimeOffer(oneTimeProductDetails, oneTimeOffer)
            }
        }

        binding.privacyPolicy.apply {
            val linkText = "By continuing, you agree to our <a href=\"#\">Privacy Policy</a>"
            // The anchor only styles the text. The tap is handled by the view's own click
            // listener, which opens the privacy dialog.
            text = HtmlCompat.fromHtml(linkText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            setOnClickListener {
                PrivacyShowService().show(this@BillingActivity, false)
            }
        }

        binding.autoRenewNotice.apply {
            val linkText = "Subscription will auto-renew. <a href=\"#\">Cancel anytime</a>"
            text = HtmlCompat.fromHtml(linkText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            setOnClickListener {
                // Tapping anywhere on the notice opens showSkuPage for this activity.
                showSkuPage(this@BillingActivity)
            }
        }

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the listener so the manager no longer holds this activity or calls finish on it
        // after destruction.
        billingClientManager.setOnPurchaseListener(null)
        super.onDestroy()
    }
}
