package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * This is the Int counterpart of QueryVariableId and shares its "id" key.
 */
data class QueryVariableIntId(
    @JsonFieldName("id")
    val id: Int
) : QueryVariables
