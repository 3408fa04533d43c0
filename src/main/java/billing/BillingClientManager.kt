/*
 * Connects to Play Billing on construction and, once setup answers OK, queries one subscription
 * and one one-time product separately. Each answer reaches onProductDetailsResponse, which merges
 * it into products and posts the merged list to productDetails() observers. Purchases started with
 * launchBillingFlow come back through onPurchasesUpdated, which acknowledges finished ones and
 * then calls the single purchase listener.
 */
package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * Connects to Play billing, publishes the premium products and acknowledges purchases.
 */
class BillingClientManager(context: Context) : PurchasesUpdatedListener, ProductDetailsResponseListener {

    /**
     * Keyed by product id, so a repeated answer for the same id replaces the entry but keeps its
     * first position; it gathers the answers of both queries, which arrive separately.
     */
    private val products = LinkedHashMap<String, ProductDetails>()
    private val productDetails = MutableLiveData<List<ProductDetails>>()
    private var onPurchaseListener: (() -> Unit)? = null

    /**
     * setListener(this) is what routes every billing flow result to onPurchasesUpdated; pending
     * purchases are enabled for one-time products only.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Kept as two queries because all products in one query must share one product
                    // type.
                    queryProductDetails("premium_subscription", BillingClient.ProductType.SUBS)
                    queryProductDetails("premium_access", BillingClient.ProductType.INAPP)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun queryProductDetails(productId: String, productType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(productType)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params, this)
    }

    fun productDetails(): LiveData<List<ProductDetails>> = productDetails

    fun setOnPurchaseListener(listener: (() -> Unit)?) {
        onPurchaseListener = listener
    }

    fun launchBillingFlow(activity: Activity, productDetailsParams: BillingFlowParams.ProductDetailsParams) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        billingClient.launchBillingFlow(activity, params)
    }

    @Synchronized
    override fun onProductDetailsResponse(result: BillingResult, list: MutableList<ProductDetails>) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        list.forEach { products[it.productId] = it }
        // Posts a copy of everything gathered so far: a subscription answer and then a one-time
        // answer post [subscription], then both.
        productDetails.postValue(products.values.toList())
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A non-OK code such as USER_CANCELED ends here without calling the purchase listener.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        // Only completed purchases not yet acknowledged are acknowledged, and pending ones are
        // skipped; the listener below still runs for any OK update.
        purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(it.purchaseToken).build()
                billingClient.acknowledgePurchase(params) {}
            }
        onPurchaseListener?.invoke()
    }
}
