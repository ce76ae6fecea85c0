package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Model class for response when fetching quiz for Green Up
 */
data class Quiz(
    @field:SerializedName("tnc")
    val tnc: String? = null,

    @field:SerializedName("deeplink")
    val deeplink: String? = null
)
