package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName as b_2

data class VideoPlacementModel(
    @field:b_2("placements") val placements: List<VideoPlacement>?
)
