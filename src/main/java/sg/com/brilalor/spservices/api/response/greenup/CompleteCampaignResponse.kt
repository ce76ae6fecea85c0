package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is a plain String, not GreenUpReportStatus, so any value is kept.
 */
data class CompleteCampaignResponse(
    @field:b_2("status")
    val status: String?
)
