package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * The id is nullable, so this request can be built without one.
 */
data class CompleteCampaignRequest(
    @b_2("id")
    val id: String?
)
