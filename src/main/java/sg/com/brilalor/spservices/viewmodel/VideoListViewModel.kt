/*
 * Holds the observable state for a video list. videos carries placements wrapped in ContentEvent,
 * loadState carries text, appNamePrefix is read once from preferences at construction, and
 * currentPage starts at 0.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.repository.VideoPlacementSource
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.video.VideoPlacementModel

/**
 * View model for showing videos
 */
class VideoListViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val videoProvider: VideoPlacementSource,
    private val appConfigManager: AppStateProvider
) : BaseViewModel(viewModelInjectionWrapper) {

    val videos = MediatorLiveData<ContentEvent<VideoPlacementModel>>()
    /**
     * Declared as MutableLiveData but built as MediatorLiveData, so callers see only the
     * MutableLiveData API.
     */
    val loadState: MutableLiveData<TextContent> = MediatorLiveData()
    val appNamePrefix = appConfigManager.preferences.readString("community_config_app_name_prefix")

    var currentPage = 0
}
