package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * Model class for response when enrolling to campaign
 */
class EnrolCampaignResponse(
    @field:b_2("status")
    val status: String?
)
