package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Query variable for campaign ids
 */
data class QueryVariableCampaignIds(
        @JsonFieldName("campaignIds")
        val campaignIds: List<String>
) : QueryVariables
