package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only orderId and transactionId default to null, so callers may omit them; the other three are
 * required.
 */
data class PaymentInitAuthRequest(

    @field:b_2("card_external_id")
    val cardExternalId: String,

    @field:b_2("channel")
    val channel: String,

    @field:b_2("sub_channel")
    val subChannel: String,

    @field:b_2("order_id")
    val orderId: String? = null,

    @field:b_2("transaction_id")
    val transactionId: String? = null
)
