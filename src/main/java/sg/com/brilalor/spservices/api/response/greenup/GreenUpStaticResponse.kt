package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName as b_2

/**
 * campaigns has no default and must always be passed; questMerchantCategories defaults to null.
 */
data class GreenUpStaticResponse(
        @b_2("campaigns")
        val campaigns: List<CampaignStaticData>?,
        @b_2("quest_categories")
        val questMerchantCategories: List<MerchantCategory>? = null
)
