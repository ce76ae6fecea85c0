package sg.com.brilalor.spservices.api.response.buzz

import com.google.gson.annotations.SerializedName as b_2

/**
 * BUZZ IEQ response
 */
data class BuzzFetchIEQResponse(
        @b_2("premises_id") val premiseId: String?,
        @b_2("overall_rating") val overallRating: String?,
        @b_2("last_submitted_at") val lastSubmittedAt: String?,
        @b_2("period") val period: BuzzIEQPeriod?
)
