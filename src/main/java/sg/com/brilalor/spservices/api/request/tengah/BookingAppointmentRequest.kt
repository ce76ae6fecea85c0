package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * JSON keys come from SerializedName, so renaming properties leaves the payload unchanged.
 */
data class BookingAppointmentRequest(
    @field:SerializedName("utilityAccountNumber")
    val utilityAccountNumber: String,
    @field:SerializedName("slotID")
    val slotID: String
) : QueryData
