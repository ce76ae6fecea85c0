package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * Holds a single non-null member number under the key "memberNumber".
 */
data class QueryVariableMemberNumber(
    @JsonFieldName("memberNumber")
    val memberNumber: String
) : QueryVariables
