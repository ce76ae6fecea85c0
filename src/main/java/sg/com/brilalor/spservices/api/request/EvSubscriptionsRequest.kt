package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Both filters are nullable, so either one may be left unset.
 */
data class EvSubscriptionsRequest(
    @JsonFieldName("planOwner") val planOwner: String?,
    @JsonFieldName("statuses") val statuses: List<String>?
) : QueryData
