package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName as b_2

data class VideoContent(
    @field:b_2("name") val name: String?,
    @field:b_2("creative_type") val creativeType: String?,
    @field:b_2("ad_id") val adId: Long = 0,
    @field:b_2("creative") val creative: VideoCreative?
)
