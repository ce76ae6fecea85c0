/*
 * Carries externalId and status strings as a QueryVariables object that Gson serializes under
 * those same keys.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableEvPlanDetails(
    @SerializedName("externalId")
    val externalId: String,
    @SerializedName("status")
    val status: String
) : QueryVariables
