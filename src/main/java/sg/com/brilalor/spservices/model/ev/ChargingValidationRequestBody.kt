package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * evseUid is non-null, so a body cannot be built without one.
 */
internal data class ChargingValidationRequestBody(
    @JsonFieldName("evse_uid") val evseUid: String
)
