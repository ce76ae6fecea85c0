/*
 * Gson maps four snake_case segment keys onto nullable fields, and time_to_live arrives as a
 * string rather than a number.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

class UserSegmentationResponse (
    @field:SerializedName("segment_id")
    val id: Int?,
    @field:SerializedName("segment_key")
    val key: String?,
    @field:SerializedName("segment_value")
    val value: String?,
    @field:SerializedName("time_to_live")
    val ttl: String?
)
