/*
 * Pairs an order ID with a Bolt order ID; shouldProceedToPayment is true unless the caller passes
 * otherwise.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class BoltOrder(
    @SerializedName("orderID")
    val orderID: String? = null,
    @SerializedName("boltOrderID")
    val boltOrderID: String? = null,
    @SerializedName("shouldProceedToPayment")
    val shouldProceedToPayment: Boolean = true
)
