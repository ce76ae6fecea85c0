package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * message can be null or the default empty string; handle both.
 */
data class PledgeExitMessage(
    @field:JsonFieldName("message") val message: String? = ""
)
