/*
 * Wraps one subscription id string that Gson serializes under the key "subscriptionID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableSubscriptionId(
    @SerializedName("subscriptionID")
    val subscriptionID: String
) : QueryVariables
