/*
 * Carries a premises ID plus start and end dates as plain strings, which Gson writes under the
 * premisesID, startDate and endDate keys.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class AirConConsumptionRequest(
    @SerializedName("premisesID") val premisesId: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String
    ) : QueryData
