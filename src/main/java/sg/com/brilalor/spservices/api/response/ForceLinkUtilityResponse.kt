package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2

/**
 * message is filled from "error", whereas LinkUtilityResponseV2 reads it from "message".
 */
data class ForceLinkUtilityResponse(
    @b_2("status")
    val status: String?,
    @b_2("code")
    val code: String?,
    @b_2("error")
    val message: String?
)
