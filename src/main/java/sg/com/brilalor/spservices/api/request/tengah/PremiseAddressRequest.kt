/*
 * Holds block, floor, unit and postal code as Gson-serialized query variables for a premise
 * address.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Uses the same keys as CoolingPaymentRequest, minus nricLast4.
 */
data class PremiseAddressRequest(
    @field:SerializedName("block") val block: String,
    @field:SerializedName("floor") val floor: String,
    @field:SerializedName("unit") val unit: String,
    @field:SerializedName("postal") val postal: String
) : QueryVariables
