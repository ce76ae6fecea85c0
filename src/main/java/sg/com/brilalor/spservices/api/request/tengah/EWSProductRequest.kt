package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Same five keys as CoolingPaymentRequest; changing a SerializedName here alters only this payload.
 */
data class EWSProductRequest(
    @field:SerializedName("block") val block: String,
    @field:SerializedName("floor") val floor: String,
    @field:SerializedName("unit") val unit: String,
    @field:SerializedName("postal") val postal: String,
    @field:SerializedName("nricLast4") val nricLast4: String
) : QueryVariables
