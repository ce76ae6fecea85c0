/*
 * Links an appointment ID, a utility account number and a slot ID in one QueryData request
 * payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class UpdatingAppointmentRequest(
    @SerializedName("appointmentID") val appointmentID: String,
    @SerializedName("utilityAccountNumber") val utilityAccountNumber: String,
    @SerializedName("slotID") val slotID: String
) : QueryData
