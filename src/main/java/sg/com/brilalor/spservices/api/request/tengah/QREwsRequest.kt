/*
 * Holds a product ID, channel and contract ID together as one QueryData request payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class QREwsRequest(
    @SerializedName("productID") val prodID: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("contractID") val contractID: String
) : QueryData
