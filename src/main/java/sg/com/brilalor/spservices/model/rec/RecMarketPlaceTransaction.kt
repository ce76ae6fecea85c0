/*
 * Carries an order id and method that Gson fills from the JSON keys "order_id" and "method".
 */
package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when the JSON leaves them out.
 */
data class RecMarketPlaceTransaction(
    @field:SerializedName("order_id")
    val marketPlaceOrderId: String? = null,
    @field:SerializedName("method")
    val method: String? = null
)
