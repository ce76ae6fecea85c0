package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName as b_2

data class VideoCreative(
    @field:b_2("source") val source: String?,
    @field:b_2("description") val description: String?,
    @field:b_2("thumbnail") val thumbnail: String?,
    @field:b_2("poster") val poster: String?,
    @field:b_2("tag") val tag: String?,
    @field:b_2("publish_date") val publishDate: String?,
    @field:b_2("shared_url") val sharedUrl: String? = ""
)
