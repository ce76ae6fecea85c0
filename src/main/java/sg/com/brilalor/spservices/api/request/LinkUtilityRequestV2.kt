/*
 * Has the same fields as LinkUtilityRequest, except that a source string replaces email, and its
 * JSON keys again match the property names.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class LinkUtilityRequestV2(
        @SerializedName("accountNo")
        val accountNo: String,
        @SerializedName("postal")
        val postal: String,
        @SerializedName("nric")
        val nric: String,
        @SerializedName("source")
        val source: String
)
