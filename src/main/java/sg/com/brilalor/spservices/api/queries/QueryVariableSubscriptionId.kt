package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * The key is spelled "subscriptionID", with capital ID, exactly as the property is.
 */
data class QueryVariableSubscriptionId(
    @JsonFieldName("subscriptionID")
    val subscriptionID: String
) : QueryVariables
