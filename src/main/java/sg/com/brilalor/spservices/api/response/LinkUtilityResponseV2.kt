package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * Same shape as ForceLinkUtilityResponse, but message comes from "message", not "error".
 */
data class LinkUtilityResponseV2(
    @b_2("status")
    val status:  String?,
    @b_2("code")
    val code: String?,
    @b_2("message")
    val message: String?
) {
}
