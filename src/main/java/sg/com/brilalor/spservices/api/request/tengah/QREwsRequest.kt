package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * The annotated name productID differs from the property name prodID; keep them matched when
 * renaming.
 */
data class QREwsRequest(
    @b_2("productID") val prodID: String,
    @b_2("channel") val channel: String,
    @b_2("contractID") val contractID: String
) : QueryData
