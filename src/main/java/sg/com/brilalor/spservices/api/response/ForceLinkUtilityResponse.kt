/*
 * Gson-mapped reply with nullable status and code, where message is read from the JSON key
 * "error".
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class ForceLinkUtilityResponse(
    @SerializedName("status")
    val status: String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("error")
    val message: String?
)
