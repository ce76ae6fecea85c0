package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName as b_2

data class VideoPlacement(
    @field:b_2("name") val name: String?,
    @field:b_2("key") val key: String?,
    @field:b_2("placement_id") val placementId: Int = 0,
    @field:b_2("content") val content: List<VideoContent>?
)
