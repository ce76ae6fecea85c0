package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Extension on query operation errors
 */
data class Extensions(
        @SerializedName("error")
        val error: String?,
        @SerializedName("error_description")
        val errorDescription: String?,
        @SerializedName("status")
        val status: Int,
        @SerializedName("classification")
        val classification: String?
)
