/*
 * Body for creating a card from an established session. Each value is nullable, and Gson sends it
 * under a snake_case key.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

class CreateCardRequestModel(
    @field:SerializedName("correlation_id") val correlationId: String?,
    @field:SerializedName("session_id") val sessionId: String?,
    @field:SerializedName("gateway_code") val gatewayCode: String?,
    @field:SerializedName("name_on_card") val nameOnCard: String?
)
