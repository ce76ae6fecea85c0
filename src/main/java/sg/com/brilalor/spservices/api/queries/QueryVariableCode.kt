package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Query variable payload for a code
 */
data class QueryVariableCode(
        @JsonFieldName("code")
        val code: String
) : QueryVariables
