/*
 * Gson body of a stop charging reply, read only for its order status string.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

class StopChargingResponseBody(
    @SerializedName("order_status") val orderStatus: String?,
)
