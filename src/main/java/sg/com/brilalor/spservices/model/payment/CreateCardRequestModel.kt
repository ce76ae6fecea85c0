package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four values are nullable, so any of them may be null.
 */
class CreateCardRequestModel(
    @field:b_2("correlation_id") val correlationId: String?,
    @field:b_2("session_id") val sessionId: String?,
    @field:b_2("gateway_code") val gatewayCode: String?,
    @field:b_2("name_on_card") val nameOnCard: String?
)
