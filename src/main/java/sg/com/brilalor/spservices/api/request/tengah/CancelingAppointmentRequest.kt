package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Serialized keys follow JsonFieldName, so renaming a property doesn't alter the JSON.
 */
data class CancelingAppointmentRequest(
    @field:JsonFieldName("appointmentID")
    val appointmentID: String,
    @field:JsonFieldName("utilityAccountNumber")
    val utilityAccountNumber: String
) : QueryData
