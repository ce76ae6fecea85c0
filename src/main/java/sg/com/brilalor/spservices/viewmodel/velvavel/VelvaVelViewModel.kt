/*
 * Loads article placements from the placement repository and exposes them as story list items,
 * along with loading, error, scroll and navigation state, through LiveData for a screen.
 * fetchVelvaVelArticles collects the repository flow, maps the first placement's content into
 * VelvavelStoryItem entries wired to onArticleClick, and may emit a one-off scroll target. The two
 * click lambdas record a tracking event, pack item fields into string extras under fixed keys, and
 * navigate to the video player or web view route. pendingScrollToUnread is shared state: a caller
 * arms it before fetching, and the fetch disarms it once it has emitted a scroll.
 */
package sg.com.brilalor.spservices.viewmodel.velvavel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.velvavel.ArticleItem
import app.velvavel.VideoItem
import app.mapper.toArticleItem
import app.model.velvavel.VelvaVelMetaData
import app.model.BundleData
import app.model.Label
import app.repository.PlacementRepository
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.catch
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.VideoPlacementType
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.WebViewViewModel
import ui.velvavel.VelvavelStoryItem
import ui.velvavel.VelvavelVideoItem

class VelvaVelViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val placementProvider: PlacementRepository,
    val stringProvider: StringResolver,
    appConfigManager: AppStateProvider,
    private val featureToggleManager: FeatureToggleManager
) : WebViewViewModel(viewModelInjectionWrapper, appConfigManager) {

    /**
     * Stays true across fetches until a scroll is actually emitted, which happens only when the
     * first unread story is past position 0.
     */
    var pendingScrollToUnread = false
    var selectedArticle: ArticleItem? = null

    /**
     * Each mutable holder is paired with a read-only LiveData view of the same object; the
     * ContentEvent wrappers carry one-off values such as an article to open or an index.
     */
    val mutableVideos = MutableLiveData<List<VelvavelVideoItem>>()
    val videos: LiveData<List<VelvavelVideoItem>> = mutableVideos
    private val _articles = MutableLiveData<List<VelvavelStoryItem>>()
    val articles: LiveData<List<VelvavelStoryItem>> = _articles
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    val mutableArticleOpen = MutableLiveData<ContentEvent<ArticleItem>>()
    val articleOpen: LiveData<ContentEvent<ArticleItem>> = mutableArticleOpen
    val mutableNavigation = MutableLiveData<ConsumableEvent>()
    val navigation: LiveData<ConsumableEvent> = mutableNavigation
    val mutableVideoPosition = MutableLiveData<ContentEvent<Int>>()
    val videoPosition: LiveData<ContentEvent<Int>> = mutableVideoPosition
    private val _scrollToIndex = MutableLiveData<ContentEvent<Int>>()
    val scrollToIndex: LiveData<ContentEvent<Int>> = _scrollToIndex

    /**
     * Starts as the article list type and is set back to it on every article click.
     */
    var currentPlacementType = PlacementType.ARTICLE_LIST.type
    /**
     * Read once from preferences when the view model is built.
     */
    val communityAppNamePrefix =
        appConfigManager.preferences.readString("community_config_app_name_prefix")

    /**
     * Tracks the click with an "id - name" label, then passes the video's source, poster, tag,
     * description, share name and shared URL as extras to the video player route.
     */
    val onVideoClick: (VideoItem) -> Unit = { item ->
        trackClickEvent("Green Feed Videos", "${item.id} - ${item.name}")
        val extras = mutableMapOf<String, String?>()
        extras["sg.com.brilalor.spservices.VideoPlayUrl"] = item.video.source
        extras["sg.com.brilalor.spservices.VideoPlayPosterUrl"] = item.video.poster
        extras["sg.com.brilalor.spservices.VideoPlayTitle"] = item.video.tag
        extras["sg.com.brilalor.spservices.VideoPlayContent"] = item.video.description
        extras["sg.com.brilalor.spservices.VideoShareName"] = item.name
        extras["sg.com.brilalor.spservices.VideoSharedUrl"] = item.video.sharedUrl
        navigate(
            Label(
                ScreenRoutes.VIDEO_PLAYER,
                @Suppress("UNCHECKED_CAST")
                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras as Map<String, String>, null, null, null)
            )
        )
    }

    /**
     * Remembers the tapped article, tracks it, and opens the web view route with its URL and share
     * fields as string extras plus a metadata object.
     */
    val onArticleClick: (ArticleItem) -> Unit = { article ->
        trackClickEvent("Green Feed Stories", "${article.id} - ${article.name}")
        selectedArticle = article
        currentPlacementType = PlacementType.ARTICLE_LIST.type
        val metaData = VelvaVelMetaData(articleId = article.id, name = article.name)
        val extras = hashMapOf<String, String?>()
        extras["sg.com.brilalor.spservices.URL"] = article.url
        extras["sg.com.brilalor.spservices.Title"] = article.title
        extras["sg.com.brilalor.spservices.ShareTitle"] = article.shareTitle
        extras["sg.com.brilalor.spservices.ShareSubtitle"] = article.shareSubtitle
        extras["sg.com.brilalor.spservices.ShareUrl"] = article.shareUrl
        val parcelables = HashMap<String, VelvaVelMetaData>()
        parcelables["sg.com.brilalor.spservices.METADATA"] = metaData
        navigate(
            Label(
                ScreenRoutes.WEB_VIEW,
                @Suppress("UNCHECKED_CAST")
                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras as Map<String, String>, parcelables, null, null)
            )
        )
    }

    /**
     * Passing silent = true keeps the spinner off. Loading is cleared when any resource arrives or
     * when the flow fails.
     */
    fun fetchVelvaVelArticles(silent: Boolean) {
        val loading = !silent
        mutableLoading.value = loading
        onMain {
            placementProvider.getPlacements(articlePlacementTypes)
                .catch {
                    mutableLoading.postValue(false)
                    _generalError.value = TextContent(ResourceError().message)
                }
                .collect { placementResource ->
                    mutableLoading.value = false
                    // Only Success updates the list. Any other resource shows an error.
                    when (placementResource) {
                        is ResourceV2.Success -> {
                            // Only the first placement's content is used. If the result is null or
                            // empty, the previous list stays as it was.
                            placementResource.data?.firstOrNull()
                                ?.content
                                ?.takeIf { it.isNotEmpty() }
                                ?.also { articleList ->
                                    _articles.value = articleList.mapIndexed { index, content ->
                                        VelvavelStoryItem(
                                            content.toArticleItem(
                                                stringProvider.getStringFormatted(2131891304, index),
                                                stringProvider.getStringFormatted(2131891302, index)
                                            ),
                                            onArticleClick
                                        )
                                    }

                                    // Scroll to the first unread story unless it is already the first one
                                    if (pendingScrollToUnread) {
                                        // Reads back the list that was just set. Unread flags
                                        // [false, false, true] give 2, so a scroll to 2 is emitted
                                        // and the flag is cleared. If the first story is unread,
                                        // the result is 0, and if none are unread it is -1; in
                                        // both cases no scroll is emitted and the flag stays set.
                                        val index = articles.value?.indexOfFirst {
                                            it.story.isUnread
                                        } ?: -1
                                        if (index > 0) {
                                            _scrollToIndex.value = ContentEvent(index)
                                            pendingScrollToUnread = false
                                        }
                                    }
                                }
                        }
                        else -> {
                            // A non-Success resource that is not an Error, or an Error without an
                            // error value, falls back to a default ResourceError.
                            val error = (placementResource as? ResourceV2.Error)?.error ?: ResourceError()
                            _generalError.value = TextContent(error.message)
                        }
                    }
                }
        }
    }

    /**
     * Delegates straight to the feature toggle manager.
     */
    fun isFeatureEnabled(): Boolean = featureToggleManager.isVelvaVelEnabled()

    companion object {
        // Single-element type lists; the article list is what fetchVelvaVelArticles passes to
        // getPlacements.
        val videoPlacementTypes = listOf(VideoPlacementType.VIDEO_LIST.type)
        val articlePlacementTypes = listOf(PlacementType.ARTICLE_LIST.type)
    }
}
