package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps the "questPoints" field; nullable, so callers must handle a missing count.
 */
data class Reward(
        @JsonFieldName("questPoints")
        val questPoints: Int?
)
