package sg.com.brilalor.spservices.model.pledge

import json.JsonFieldName

/**
 * message can be null or the default empty string; handle both.
 */
data class PledgeExitMessage(
    @field:JsonFieldName("message") val message: String? = ""
)
