package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName

/**
 * BUZZ IEQ response
 */
data class BuzzFetchIEQResponse(
        @SerializedName("premises_id") val premiseId: String?,
        @SerializedName("overall_rating") val overallRating: String?,
        @SerializedName("last_submitted_at") val lastSubmittedAt: String?,
        @SerializedName("period") val period: BuzzIEQPeriod?
)
