/*
 * Maps a video's creative fields from JSON through Gson; every field is nullable, so any key may
 * be absent.
 */
package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName

data class VideoCreative(
    @field:SerializedName("source") val source: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("thumbnail") val thumbnail: String?,
    @field:SerializedName("poster") val poster: String?,
    @field:SerializedName("tag") val tag: String?,
    @field:SerializedName("publish_date") val publishDate: String?,
    @field:SerializedName("shared_url") val sharedUrl: String? = ""
)
