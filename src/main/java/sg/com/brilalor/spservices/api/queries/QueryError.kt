package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Query operation error
 */
data class QueryError(
        @SerializedName("message")
        val message: String,
        @SerializedName("path")
        val path: List<String>,
        @SerializedName("extensions")
        val extensions: Extensions
)
