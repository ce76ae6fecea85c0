package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * String id under key "id"; QueryVariableIntId uses the same key with an Int value.
 */
data class QueryVariableId(
    @JsonFieldName("id")
    val id: String
) : QueryVariables
