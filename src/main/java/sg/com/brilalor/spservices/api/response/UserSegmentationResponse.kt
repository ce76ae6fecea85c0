package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Plain class rather than data class, so equality is by identity.
 */
class UserSegmentationResponse (
    @field:JsonFieldName("segment_id")
    val id: Int?,
    @field:JsonFieldName("segment_key")
    val key: String?,
    @field:JsonFieldName("segment_value")
    val value: String?,
    @field:JsonFieldName("time_to_live")
    val ttl: String?
)
