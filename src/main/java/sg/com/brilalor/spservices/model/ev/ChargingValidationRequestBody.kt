/*
 * Request body carrying one non-null value under the JSON key evse_uid.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

internal data class ChargingValidationRequestBody(
    @SerializedName("evse_uid") val evseUid: String
)
