package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not a data class, so equality is by reference, unlike CompleteCampaignRequest.
 */
class EnrolCampaignRequest(
    @b_2("id")
    val id: String?
)
