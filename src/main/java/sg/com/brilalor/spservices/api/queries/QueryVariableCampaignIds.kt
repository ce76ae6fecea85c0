package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Query variable for campaign ids
 */
data class QueryVariableCampaignIds(
        @SerializedName("campaignIds")
        val campaignIds: List<String>
) : QueryVariables
