package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so callers must handle absent values.
 */
data class NjordPayUtilitiesResponse(
    @JsonFieldName("billing_order_id") val billingOrderId: String? = null,
    @JsonFieldName("order_status") val orderStatus: String? = null,
    @JsonFieldName("payment_status") val paymentStatus: String? = null,
    @JsonFieldName("redirect_html") val redirectHtml: String? = null
)
