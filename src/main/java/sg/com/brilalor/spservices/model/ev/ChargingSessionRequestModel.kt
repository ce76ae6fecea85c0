package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * orderId may be null here, unlike evseUid in the validation body.
 */
data class ChargingSessionRequestModel(
    @JsonFieldName("order_id") val orderId: String?
)
