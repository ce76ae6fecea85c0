/*
 * Wraps a single utility account number as a QueryVariables payload.
 */
package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryVariables

data class UtilityAccountNumberRequest(
    @SerializedName("utilityAccountNumber") val accountNumber: String
) : QueryVariables
