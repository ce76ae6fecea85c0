package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Mirrors the payment status JSON. Every field is nullable, so a missing key gives null, and
 * method also defaults to null when built in code.
 */
data class MarketPlaceOrderPaymentStatus(
    @JsonFieldName("type")
    val type: String?,
    @JsonFieldName("subtype")
    val subtype: String?,
    @JsonFieldName("channel")
    val channel: String?,
    @JsonFieldName("amount")
    val amount: Int?,
    @JsonFieldName("currency")
    val currency: String?,
    @JsonFieldName("3ds_enabled")
    val threeDsEnabled: Boolean?,
    @JsonFieldName("order_id")
    val orderId: String?,
    @JsonFieldName("transaction_id")
    val transactionId: String?,
    @JsonFieldName("status")
    val status: String?,
    @JsonFieldName("card")
    val card: Card?,
    @JsonFieldName("method")
    val method:String? = null,
) {
    /**
     * Nested under the "card" key; any of its fields may be absent.
     */
    data class Card(
        @JsonFieldName("scheme")
        val scheme: String?,
        @JsonFieldName("funding_method")
        val fundingMethod: String?,
        @JsonFieldName("number")
        val number: String?
    )
}
