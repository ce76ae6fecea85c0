/*
 * Gson model of a callback result that carries a billing order id and a payment type, both
 * nullable.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class AresCallbackResponse(
    @field:SerializedName("billing_order_id")
    val billingOrderId: String?,
    @field:SerializedName("payment_type")
    val paymentType: String?
)
