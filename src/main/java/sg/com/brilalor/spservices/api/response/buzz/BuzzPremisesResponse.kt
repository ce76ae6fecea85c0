package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName

/**
 * BUZZ premises response
 */
data class BuzzPremisesResponse(
        @SerializedName("name") val name: String?,
        @SerializedName("premises_id") val premisesId: String,
        @SerializedName("joined_at") val joinedAt: String?,
        @SerializedName("members_count") val membersCount: Int?
)
