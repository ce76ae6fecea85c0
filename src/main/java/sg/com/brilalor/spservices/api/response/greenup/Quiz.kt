package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model class for response when fetching quiz for Green Up
 */
data class Quiz(
    @field:b_2("tnc")
    val tnc: String? = null,

    @field:b_2("deeplink")
    val deeplink: String? = null
)
