/*
 * Top-level Gson model that pairs one user with a list of campaigns; either may be null.
 */
package sg.com.brilalor.spservices.api.response.campaign

import com.google.gson.annotations.SerializedName

data class EmaUserCampaignResponse(
    @field:SerializedName("user")
    val user: EmaUser?,
    @field:SerializedName("campaigns")
    val campaigns: List<EmaCampaign>?
)
