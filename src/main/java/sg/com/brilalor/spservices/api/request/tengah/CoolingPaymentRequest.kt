/*
 * Holds a premise's block, floor, unit and postal code plus the last four NRIC characters as
 * Gson-serialized query variables.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * All five are non-null Strings, and the keys match EWSProductRequest's exactly.
 */
data class CoolingPaymentRequest(
    @field:SerializedName("block") val block: String,
    @field:SerializedName("floor") val floor: String,
    @field:SerializedName("unit") val unit: String,
    @field:SerializedName("postal") val postal: String,
    @field:SerializedName("nricLast4") val nricLast4: String
) : QueryVariables
