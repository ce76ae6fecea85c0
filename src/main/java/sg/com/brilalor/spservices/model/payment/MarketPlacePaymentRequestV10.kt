/*
 * Holds the fields of a marketplace card payment request, which Gson maps to snake_case JSON keys;
 * every field is declared non-null and has no default.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class MarketPlacePaymentRequestV10(
    @SerializedName("channel") val channel: String,
    @SerializedName("subtype") val subType: String,
    @SerializedName("card_external_id") val cardExternalId: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("marketplace_order_id") val mgcOrderId: String,
    @SerializedName("init_auth_id") val initAuthId: String,
    @SerializedName("device") val device: Device
)
