package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Same fields as LinkUtilityRequest, except source replaces email.
 */
data class LinkUtilityRequestV2(
        @JsonFieldName("accountNo")
        val accountNo: String,
        @JsonFieldName("postal")
        val postal: String,
        @JsonFieldName("nric")
        val nric: String,
        @JsonFieldName("source")
        val source: String
)
