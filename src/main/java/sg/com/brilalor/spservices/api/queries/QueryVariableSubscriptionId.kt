package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The key is spelled "subscriptionID", with capital ID, exactly as the property is.
 */
data class QueryVariableSubscriptionId(
    @JsonFieldName("subscriptionID")
    val subscriptionID: String
) : QueryVariables
