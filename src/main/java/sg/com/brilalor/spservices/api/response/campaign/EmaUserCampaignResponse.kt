package sg.com.brilalor.spservices.api.response.campaign

import hi.JsonFieldName

/**
 * Both user and campaigns may be null, and campaigns may also be empty.
 */
data class EmaUserCampaignResponse(
    @field:JsonFieldName("user")
    val user: EmaUser?,
    @field:JsonFieldName("campaigns")
    val campaigns: List<EmaCampaign>?
)
