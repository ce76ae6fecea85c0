package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds a single non-null member number under the key "memberNumber".
 */
data class QueryVariableMemberNumber(
    @JsonFieldName("memberNumber")
    val memberNumber: String
) : QueryVariables
