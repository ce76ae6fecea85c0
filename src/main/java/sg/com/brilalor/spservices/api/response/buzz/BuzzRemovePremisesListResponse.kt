package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName as b_2

/**
 * BUZZ remove premises response
 */
data class BuzzRemovePremisesListResponse(
        @b_2("message") val message: String?,
        @b_2("removed_premises_ids") val premisesRemoved: List<String>?
)
