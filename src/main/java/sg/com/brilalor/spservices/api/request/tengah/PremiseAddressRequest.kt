package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Same address keys as CoolingPaymentRequest, minus nricLast4; every value is a non-null string.
 */
data class PremiseAddressRequest(
    @field:JsonFieldName("block") val block: String,
    @field:JsonFieldName("floor") val floor: String,
    @field:JsonFieldName("unit") val unit: String,
    @field:JsonFieldName("postal") val postal: String
) : QueryVariables
