/*
 * Holds a marketplace order's payment status as parsed by Gson from JSON keys such as
 * "3ds_enabled" and "order_id", with the card details in a nested type. Every property is
 * nullable, so absent keys come through as null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

/**
 * Only method has a default, so Kotlin callers may leave it out when building an instance by hand.
 */
data class MarketPlaceOrderPaymentStatus(
    @SerializedName("type")
    val type: String?,
    @SerializedName("subtype")
    val subtype: String?,
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("3ds_enabled")
    val threeDsEnabled: Boolean?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("card")
    val card: Card?,
    @SerializedName("method")
    val method:String? = null,
) {
    /**
     * Card details from the "card" object: scheme, funding method and number, all kept as nullable
     * strings.
     */
    data class Card(
        @SerializedName("scheme")
        val scheme: String?,
        @SerializedName("funding_method")
        val fundingMethod: String?,
        @SerializedName("number")
        val number: String?
    )
}
