package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are required and non-null. The property mgcOrderId is sent under the key
 * "marketplace_order_id".
 */
data class MarketPlacePaymentRequestV10(
    @JsonFieldName("channel") val channel: String,
    @JsonFieldName("subtype") val subType: String,
    @JsonFieldName("card_external_id") val cardExternalId: String,
    @JsonFieldName("order_id") val orderId: String,
    @JsonFieldName("marketplace_order_id") val mgcOrderId: String,
    @JsonFieldName("init_auth_id") val initAuthId: String,
    @JsonFieldName("device") val device: Device
)
