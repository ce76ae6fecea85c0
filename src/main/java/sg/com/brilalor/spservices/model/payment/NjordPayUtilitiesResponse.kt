/*
 * Holds the fields Gson parses from a utilities payment reply; every field defaults to null, so
 * any key missing from the JSON stays null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class NjordPayUtilitiesResponse(
    @SerializedName("billing_order_id") val billingOrderId: String? = null,
    @SerializedName("order_status") val orderStatus: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("redirect_html") val redirectHtml: String? = null
)
