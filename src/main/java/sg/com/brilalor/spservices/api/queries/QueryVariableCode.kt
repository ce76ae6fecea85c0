package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Query variable payload for a code
 */
data class QueryVariableCode(
        @SerializedName("code")
        val code: String
) : QueryVariables
