package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * No check is made on the three IDs; empty strings are accepted unchanged.
 */
data class UpdatingAppointmentRequest(
    @b_2("appointmentID") val appointmentID: String,
    @b_2("utilityAccountNumber") val utilityAccountNumber: String,
    @b_2("slotID") val slotID: String
) : QueryData
