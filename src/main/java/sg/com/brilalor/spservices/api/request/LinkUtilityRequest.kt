package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All four fields are non-null; each serializes under its own name.
 */
data class LinkUtilityRequest(
    @JsonFieldName("accountNo")
    val accountNo: String,
    @JsonFieldName("postal")
    val postal: String,
    @JsonFieldName("nric")
    val nric: String,
    @JsonFieldName("email")
    val email: String
)
