/*
 * Request body that names a session by order_id, and by default Gson leaves the key out when
 * orderId is null.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class ChargingSessionRequestModel(
    @SerializedName("order_id") val orderId: String?
)
