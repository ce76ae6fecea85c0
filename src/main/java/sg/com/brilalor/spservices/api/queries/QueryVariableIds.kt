package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * Holds a list under "ids"; the type also permits an empty list.
 */
data class QueryVariableIds(
    @JsonFieldName("ids")
    val ids: List<String>
) : QueryVariables
