package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Object that represents a share on social media response
 */
data class SocialShareResponse(
        /** [Data] wrapper for social share details */
        @JsonFieldName("data")
        override val data: Data,
        /** List of errors, if any; `null` otherwise */
        @JsonFieldName("errors")
        override val errors: List<QueryError>?
) : QueryResponse<SocialShareResponse.Data> {

    /** Contains the social share details wrapper */
    data class Data(
            /** [SocialMediaSharing] Social share details wrapper  */
            @JsonFieldName("socialMediaSharing")
            val socialMediaSharing: SocialMediaSharing?
    )

    /** Contains details of the social media post*/
    data class SocialMediaSharing(
            /** [SocialShareDetails] details of the social media posts made */
            @JsonFieldName("node")
            val node: SocialShareDetails?
    )

    /**
     * Details of one posted share, read from the "node" field. Every field is nullable, so callers
     * must check each before use. Timestamps stay as raw strings and are not parsed here. id is
     * numeric while questID is a string, so the two cannot be compared directly.
     */
    data class SocialShareDetails(
            @JsonFieldName("body")
            val body: String?,
            @JsonFieldName("createdAt")
            val createdAt: String?,
            @JsonFieldName("createdBy")
            val createdBy: String?,
            @JsonFieldName("id")
            val id: Int?,
            @JsonFieldName("questID")
            val questID: String?,
            @JsonFieldName("title")
            val title: String?,
            @JsonFieldName("updatedAt")
            val updatedAt: String?,
            @JsonFieldName("updatedBy")
            val updatedBy: String?
    )
}
