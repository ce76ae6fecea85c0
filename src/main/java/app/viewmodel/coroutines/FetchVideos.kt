/*
 * Loads videos through the model's error and empty-body handler, which reports failures as
 * load-state text, and publishes the result as a content event. A negative page index publishes
 * the whole response; otherwise only the first placement is kept, trimmed to the model's current
 * page count.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import app.event.ContentEvent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.video.VideoContent
import sg.com.brilalor.spservices.model.video.VideoPlacement
import sg.com.brilalor.spservices.model.video.VideoPlacementModel
import sg.com.brilalor.spservices.viewmodel.VideoListViewModel

internal class FetchVideos(private val model: VideoListViewModel, private val pageIndex: Int) {

    suspend fun run() {
        model.handleErrorAndEmptyBody(model.videoProvider.getVideos()) { error ->
            model.loadState.value = TextContent(error.message)
        }.collect { videoPlacementModel ->
            when {
                pageIndex < 0 -> {
                    model.videos.value = ContentEvent(videoPlacementModel)
                }
                else -> {
                    // When placements is null or empty, the message of a default ResourceError
                    // becomes the load state instead.
                    videoPlacementModel.placements?.firstOrNull()?.let { placement ->
                        val contentList = placement.content
                        val currentVideoList = when {
                            // Null or empty content is passed on with the placement unchanged.
                            contentList.isNullOrEmpty() -> {
                                VideoPlacementModel(listOf(placement))
                            }
                            else -> {
                                // keep at most currentPage videos of the first placement
                                val playlist = mutableListOf<VideoContent>()
                                // Copies the first min(currentPage, size) items: with currentPage
                                // 3 and five items, items 0 to 2; with two items, both.
                                for (i in 0 until model.currentPage) {
                                    if (i < contentList.size) {
                                        playlist.add(contentList[i])
                                    }
                                }
                                // Rebuilt so name, key and id stay the same while content becomes
                                // the trimmed list.
                                val videoPlacement = VideoPlacement(placement.name, placement.key, placement.placementId, playlist)
                                VideoPlacementModel(listOf(videoPlacement))
                            }
                        }
                        model.videos.value = ContentEvent(currentVideoList)
                    } ?: run {
                        val error = ResourceError()
                        model.loadState.value = TextContent(error.message)
                    }
                }
            }
        }
    }
}
