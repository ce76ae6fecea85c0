package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * GraphQL query request
 */
data class QueryRequest(
        @JsonFieldName("query")
        val query: String,
        @JsonFieldName("variables")
        val variables: QueryVariables? = null
)
