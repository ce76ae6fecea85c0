package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

/**
 * Model class for response when enrolling to campaign
 */
class EnrolCampaignResponse(
    @field:SerializedName("status")
    val status: String?
)
