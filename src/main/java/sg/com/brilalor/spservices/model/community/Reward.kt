package sg.com.brilalor.spservices.model.community

import hi.JsonFieldName

/**
 * Maps the "questPoints" field; nullable, so callers must handle a missing count.
 */
data class Reward(
        @JsonFieldName("questPoints")
        val questPoints: Int?
)
