package sg.com.brilalor.spservices.api.request.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryVariables

/**
 * Implements QueryVariables; the property accountNumber is annotated as utilityAccountNumber.
 */
data class UtilityAccountNumberRequest(
    @b_2("utilityAccountNumber") val accountNumber: String
) : QueryVariables
