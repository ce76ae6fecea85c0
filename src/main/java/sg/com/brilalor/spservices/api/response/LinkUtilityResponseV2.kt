/*
 * Gson-mapped reply with nullable status, code and message, each read from the JSON key of the
 * same name.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class LinkUtilityResponseV2(
    @SerializedName("status")
    val status:  String?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?
) {
}
