package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * orderId defaults to null, so callers must check for it before using it.
 */
data class StartChargingResponseBody(
    /* The ID of the order */
    @SerializedName("order_id") val orderId: String? = null
)
