package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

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
