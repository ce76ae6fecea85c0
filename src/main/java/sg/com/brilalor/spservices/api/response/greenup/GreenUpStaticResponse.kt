/*
 * Wraps the static campaign list and the quest categories that Gson reads from one JSON response.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

data class GreenUpStaticResponse(
        @SerializedName("campaigns")
        val campaigns: List<CampaignStaticData>?,
        @SerializedName("quest_categories")
        val questMerchantCategories: List<MerchantCategory>? = null
)
