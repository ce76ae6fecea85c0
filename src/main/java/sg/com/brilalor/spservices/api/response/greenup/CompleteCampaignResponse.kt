/*
 * Wraps the status string Gson reads from a campaign-completion response.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

data class CompleteCampaignResponse(
    @field:SerializedName("status")
    val status: String?
)
