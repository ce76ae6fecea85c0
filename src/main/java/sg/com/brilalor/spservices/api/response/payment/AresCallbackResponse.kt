package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable strings, so callers must handle either one being null.
 */
data class AresCallbackResponse(
    @field:b_2("billing_order_id")
    val billingOrderId: String?,
    @field:b_2("payment_type")
    val paymentType: String?
)
