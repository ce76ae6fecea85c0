package sg.com.brilalor.spservices.model.community

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Object that represents a share on social media response
 */
data class SocialShareResponse(
        /** [Data] wrapper for social share details */
        @SerializedName("data")
        override val data: Data,
        /** List of errors, if any; `null` otherwise */
        @SerializedName("errors")
        override val errors: List<QueryError>?
) : QueryResponse<SocialShareResponse.Data> {

    /** Contains the social share details wrapper */
    data class Data(
            /** [SocialMediaSharing] Social share details wrapper  */
            @SerializedName("socialMediaSharing")
            val socialMediaSharing: SocialMediaSharing?
    )

    /** Contains details of the social media post*/
    data class SocialMediaSharing(
            /** [SocialShareDetails] details of the social media posts made */
            @SerializedName("node")
            val node: SocialShareDetails?
    )

    /**
     * Details of one posted share, read from the "node" field. Every field is nullable, so callers
     * must check each before use. Timestamps stay as raw strings and are not parsed here. id is
     * numeric while questID is a string, so the two cannot be compared directly.
     */
    data class SocialShareDetails(
            @SerializedName("body")
            val body: String?,
            @SerializedName("createdAt")
            val createdAt: String?,
            @SerializedName("createdBy")
            val createdBy: String?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("questID")
            val questID: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("updatedAt")
            val updatedAt: String?,
            @SerializedName("updatedBy")
            val updatedBy: String?
    )
}
