/*
 * Maps one named placement from JSON through Gson, grouping its VideoContent items under a key and
 * a numeric id.
 */
package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName

data class VideoPlacement(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("key") val key: String?,
    @field:SerializedName("placement_id") val placementId: Int = 0,
    @field:SerializedName("content") val content: List<VideoContent>?
)
