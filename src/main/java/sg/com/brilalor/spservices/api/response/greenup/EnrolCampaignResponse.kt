package sg.com.brilalor.spservices.api.response.greenup

import hi.b_2

/**
 * Model class for response when enrolling to campaign
 */
class EnrolCampaignResponse(
    @field:b_2("status")
    val status: String?
)
