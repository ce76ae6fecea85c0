/*
 * Maps one content item from JSON through Gson, pairing an ad id and creative type with its
 * VideoCreative details.
 */
package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName

data class VideoContent(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("creative_type") val creativeType: String?,
    @field:SerializedName("ad_id") val adId: Long = 0,
    @field:SerializedName("creative") val creative: VideoCreative?
)
