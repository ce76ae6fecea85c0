package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Serialized keys follow SerializedName, so renaming a property doesn't alter the JSON.
 */
data class CancelingAppointmentRequest(
    @field:SerializedName("appointmentID")
    val appointmentID: String,
    @field:SerializedName("utilityAccountNumber")
    val utilityAccountNumber: String
) : QueryData
