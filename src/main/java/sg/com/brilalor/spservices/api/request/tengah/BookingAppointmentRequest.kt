package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * JSON keys come from JsonFieldName, so renaming properties leaves the payload unchanged.
 */
data class BookingAppointmentRequest(
    @field:JsonFieldName("utilityAccountNumber")
    val utilityAccountNumber: String,
    @field:JsonFieldName("slotID")
    val slotID: String
) : QueryData
