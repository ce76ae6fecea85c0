/*
 * Carries account number, postal code, NRIC and email as a Gson body whose JSON keys match the
 * property names.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class LinkUtilityRequest(
    @SerializedName("accountNo")
    val accountNo: String,
    @SerializedName("postal")
    val postal: String,
    @SerializedName("nric")
    val nric: String,
    @SerializedName("email")
    val email: String
)
