package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Fields are strings, so a floor like "05" keeps its zero; same keys as EWSProductRequest.
 */
data class CoolingPaymentRequest(
    @field:JsonFieldName("block") val block: String,
    @field:JsonFieldName("floor") val floor: String,
    @field:JsonFieldName("unit") val unit: String,
    @field:JsonFieldName("postal") val postal: String,
    @field:JsonFieldName("nricLast4") val nricLast4: String
) : QueryVariables
