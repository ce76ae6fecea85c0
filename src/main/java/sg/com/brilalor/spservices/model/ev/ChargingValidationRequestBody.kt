package sg.com.brilalor.spservices.model.ev

import serialization.JsonFieldName

/**
 * evseUid is non-null, so a body cannot be built without one.
 */
internal data class ChargingValidationRequestBody(
    @JsonFieldName("evse_uid") val evseUid: String
)
