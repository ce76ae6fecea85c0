package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both user and campaigns may be null, and campaigns may also be empty.
 */
data class EmaUserCampaignResponse(
    @field:JsonFieldName("user")
    val user: EmaUser?,
    @field:JsonFieldName("campaigns")
    val campaigns: List<EmaCampaign>?
)
