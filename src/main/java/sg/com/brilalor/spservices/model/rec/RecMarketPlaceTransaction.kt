package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so either may be absent.
 */
data class RecMarketPlaceTransaction(
    @field:b_2("order_id")
    val marketPlaceOrderId: String? = null,
    @field:b_2("method")
    val method: String? = null
)
