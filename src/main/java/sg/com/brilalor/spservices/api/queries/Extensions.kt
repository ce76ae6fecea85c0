package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Extension on query operation errors
 */
data class Extensions(
        @JsonFieldName("error")
        val error: String?,
        @JsonFieldName("error_description")
        val errorDescription: String?,
        @JsonFieldName("status")
        val status: Int,
        @JsonFieldName("classification")
        val classification: String?
)
