package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName

/**
 * BUZZ remove premises response
 */
data class BuzzRemovePremisesListResponse(
        @SerializedName("message") val message: String?,
        @SerializedName("removed_premises_ids") val premisesRemoved: List<String>?
)
