package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * startDate and endDate are plain strings; no format or ordering is checked here.
 */
data class TengahAvailableSlotsRequest(
    @b_2("utilityAccountNumber") val utilityAccountNumber: String,
    @b_2("startDate") val startDate: String,
    @b_2("endDate") val endDate: String
) : QueryData
