package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * GraphQL query request
 */
data class QueryRequest(
        @SerializedName("query")
        val query: String,
        @SerializedName("variables")
        val variables: QueryVariables? = null
)
