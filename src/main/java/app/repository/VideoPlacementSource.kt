package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.video.VideoPlacementModel

/**
 * The Green Feed's videos (the video-list placement), for the video player that is given only a
 * video's ad id and looks the video up in them.
 */
interface VideoPlacementSource {
    fun getVideos(): Flow<ResourceV2<VideoPlacementModel>>
}
