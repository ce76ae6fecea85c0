/*
 * Top-level Gson response wrapper holding the nullable list of VideoPlacement entries.
 */
package sg.com.brilalor.spservices.model.video

import com.google.gson.annotations.SerializedName

data class VideoPlacementModel(
    @field:SerializedName("placements") val placements: List<VideoPlacement>?
)
