package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.model.payment.Device

/**
 * Request model for an EV subscription order.
 */
data class EvSubsOrderRequestV2(
    @field:JsonFieldName("card_external_id")
    val cardExternalId: String,
    @field:JsonFieldName("plan_external_id")
    val planExternalId: String,
    @field:JsonFieldName("init_auth_id")
    val initAuthId: String,
    @field:JsonFieldName("device")
    val device: Device
)
