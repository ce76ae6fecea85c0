package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.payment.Device

/**
 * Request model for an EV subscription order.
 */
data class EvSubsOrderRequestV2(
    @field:SerializedName("card_external_id")
    val cardExternalId: String,
    @field:SerializedName("plan_external_id")
    val planExternalId: String,
    @field:SerializedName("init_auth_id")
    val initAuthId: String,
    @field:SerializedName("device")
    val device: Device
)
