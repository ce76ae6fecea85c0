/*
 * Identifies a utility account and a thing name together as one QueryData request payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class UnpairFcuRequest(
    @SerializedName("utilityAccountNumber") val accountNumber: String,
    @SerializedName("thingName") val thingName: String
) : QueryData
