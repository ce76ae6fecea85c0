package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * All four values are non-null; accountNumber goes out as utilityAccountNumber, like other account
 * requests.
 */
data class PairFcuRequest(
    @field:JsonFieldName("utilityAccountNumber")
    val accountNumber: String,

    @field:JsonFieldName("thingName")
    val thingName: String,

    @field:JsonFieldName("qrCode")
    val qrCode: String,

    @field:JsonFieldName("securityKey")
    val securityKey: String
) : QueryData
