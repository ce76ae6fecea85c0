package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Request body for a premises and date range; both dates are sent as plain strings.
 */
data class AirConConsumptionRequest(
    @JsonFieldName("premisesID") val premisesId: String,
    @JsonFieldName("startDate") val startDate: String,
    @JsonFieldName("endDate") val endDate: String
    ) : QueryData
