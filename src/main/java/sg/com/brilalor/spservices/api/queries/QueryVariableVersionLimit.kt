package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * version stays a String, and nothing here checks the range of limit.
 */
data class QueryVariableVersionLimit(
    @JsonFieldName("version")
    val version: String,
    @JsonFieldName("limit")
    val limit: Int
) : QueryVariables
