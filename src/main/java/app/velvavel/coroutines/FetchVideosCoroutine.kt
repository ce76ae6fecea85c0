/*
 * Loads the video placements, turns the first placement's content into clickable video items and
 * publishes them as the video list. Loading is cleared on every emission. It is also cleared when
 * the upstream flow throws, which then posts a default error message instead of the resource's own
 * error.
 */
package app.velvavel.coroutines

import androidx.lifecycle.viewModelScope
import app.analytics.TextContent
import app.velvavel.VideoItem
import ui.velvavel.VelvavelVideoItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.VideoCreative
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel

fun VelvaVelViewModel.fetchVelvaVelVideos() {
    viewModelScope.launch {
        placementProvider
            .getPlacements(VelvaVelViewModel.videoPlacementTypes)
            .catch {
                // catch only sees exceptions from the getPlacements flow upstream, not ones thrown
                // inside collect.
                mutableLoading.value = false
                _generalError.value = TextContent(ResourceError().message)
            }
            .collect { resource ->
                mutableLoading.value = false
                when (resource) {
                    is ResourceV2.Success -> {
                        // An empty or missing content list leaves mutableVideos unchanged rather
                        // than clearing it.
                        resource.data?.firstOrNull()?.content?.takeIf { it.isNotEmpty() }?.let { data ->
                            mutableVideos.value = data.mapIndexed { index, content ->
                                val title = stringProvider.getStringFormatted(R.string.video_title, index)
                                val category = stringProvider.getStringFormatted(R.string.video_category, index)
                                // Missing creative fields fall back to empty strings, except
                                // publishDate and sharedUrl, which stay nullable.
                                val videoCreative = content.videoCreative
                                val videoItem = VideoItem(
                                    VideoCreative(
                                        videoCreative?.source ?: "",
                                        videoCreative?.description ?: "",
                                        videoCreative?.thumbnail ?: "",
                                        videoCreative?.poster ?: "",
                                        videoCreative?.tag ?: "",
                                        videoCreative?.publishDate,
                                        videoCreative?.sharedUrl
                                    ),
                                    title,
                                    category,
                                    content.adId,
                                    content.name
                                )
                                // Every item shares the same onVideoClick handler.
                                VelvavelVideoItem(videoItem, onVideoClick)
                            }
                        }
                    }
                    else -> {
                        val error = (resource as? ResourceV2.Error)?.error ?: ResourceError()
                        // A resource that is neither Success nor Error uses a default
                        // ResourceError message.
                        _generalError.value = TextContent(error.message)
                    }
                }
            }
    }
}
