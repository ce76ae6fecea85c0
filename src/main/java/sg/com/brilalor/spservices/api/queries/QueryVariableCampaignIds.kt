package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Query variable for campaign ids
 */
data class QueryVariableCampaignIds(
        @JsonFieldName("campaignIds")
        val campaignIds: List<String>
) : QueryVariables
