/*
 * Request body for starting a payment authorisation; Gson writes each property under the
 * snake_case key in its annotation.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

/**
 * Card and channel fields are required, while the order and transaction IDs default to null and
 * can be left out by callers.
 */
data class PaymentInitAuthRequest(

    @field:SerializedName("card_external_id")
    val cardExternalId: String,

    @field:SerializedName("channel")
    val channel: String,

    @field:SerializedName("sub_channel")
    val subChannel: String,

    @field:SerializedName("order_id")
    val orderId: String? = null,

    @field:SerializedName("transaction_id")
    val transactionId: String? = null
)
