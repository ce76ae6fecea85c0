package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName as b_2

/**
 * BUZZ premises response
 */
data class BuzzPremisesResponse(
        @b_2("name") val name: String?,
        @b_2("premises_id") val premisesId: String,
        @b_2("joined_at") val joinedAt: String?,
        @b_2("members_count") val membersCount: Int?
)
