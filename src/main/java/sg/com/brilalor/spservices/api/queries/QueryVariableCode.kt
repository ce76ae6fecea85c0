package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Query variable payload for a code
 */
data class QueryVariableCode(
        @JsonFieldName("code")
        val code: String
) : QueryVariables
