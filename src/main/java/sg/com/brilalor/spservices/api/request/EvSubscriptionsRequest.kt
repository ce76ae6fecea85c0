/*
 * Filters by plan owner and statuses; both may be null, and Gson by default omits null fields from
 * the JSON.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class EvSubscriptionsRequest(
    @SerializedName("planOwner") val planOwner: String?,
    @SerializedName("statuses") val statuses: List<String>?
) : QueryData
