package sg.com.brilalor.spservices.api.queries

import hi.JsonFieldName

/**
 * Query operation error
 */
data class QueryError(
        @JsonFieldName("message")
        val message: String,
        @JsonFieldName("path")
        val path: List<String>,
        @JsonFieldName("extensions")
        val extensions: Extensions
)
