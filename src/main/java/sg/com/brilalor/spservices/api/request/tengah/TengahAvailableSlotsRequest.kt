/*
 * Bundles a utility account number with start and end dates as one QueryData request payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class TengahAvailableSlotsRequest(
    @SerializedName("utilityAccountNumber") val utilityAccountNumber: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String
) : QueryData
