/*
 * Loads ad placements from the API, keeps only the creatives that can be shown, and reads or
 * writes session values through app storage. getPlacement reads the API flow directly and keeps
 * only the image creatives of the placement whose key matches the requested type. getPlacements
 * sends the API flow through an in-memory cache keyed by the requested type list. It then checks
 * each creative against the fields its type needs. It empties the whole cache whenever a response
 * is an error or fails validation. The session and user methods only delegate to app storage.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.cache.CacheLimits
import app.datastore.AppStorage
import sg.com.brilalor.spservices.api.CheeseFactoryApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.cache.MemoryCache
import sg.com.brilalor.spservices.model.CreativeType
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementModel
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PlacementRepositoryImpl(
    private val api: CheeseFactoryApi,
    private val appDataStore: AppStorage,
    private val coroutineContext: CoroutineContext
) : PlacementRepository {
    /**
     * Holds placement responses for getPlacements, keyed by the requested type list; getPlacement
     * never touches it.
     */
    private val placementCache: MemoryCache<List<String>, PlacementModel>

    init {
        val maxSize = 10L
        check(maxSize >= 0L) { "maxSize cannot be negative" }
        placementCache = MemoryCache(CacheLimits(Long.MAX_VALUE, 1800L, maxSize))
    }

    /**
     * Empties every cached entry, whatever type list it was stored under.
     */
    override fun clear() {
        placementCache.clear()
    }

    override fun setSessionKey(adId: String) {
        appDataStore.setHomeBannerAdId(adId)
    }

    override fun getSessionKey(): String {
        return appDataStore.getEvBannerAdId()
    }

    override fun getUserId(): String {
        return appDataStore.getHomeBannerAdId()
    }

    /**
     * Asks the API for just this one type, then searches the returned placements for a key equal
     * to type.type. If no placement matches, the result is a Success with null data, not an error.
     * Only null response data becomes an error.
     */
    override fun getPlacement(type: PlacementType): Flow<ResourceV2<Placement>> {
        return api.getPlacementsAsFlow(listOf(type.type)).map { response ->
            when (response) {
                is ResourceV2.Success -> {
                    response.data?.let {
                        val placement = it.placements.find { model -> model.key == type.type }
                        // Builds a new Placement from four fields of the match and keeps only
                        // creatives whose creativeType equals the image type string. For example,
                        // two image creatives and one video creative leave two.
                        ResourceV2.Success(
                            placement?.let { p ->
                                Placement(
                                    placementId = p.placementId,
                                    key = p.key,
                                    name = p.name,
                                    content = p.content
                                        .filter { model -> model.creativeType == CreativeType.IMAGE.type }
                                )
                            }
                        )
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
    }

    /**
     * Combines the cache, validation and per-type creative filtering. Every failure path clears
     * the cache before emitting its error.
     */
    override fun getPlacements(types: List<String>): Flow<ResourceV2<List<Placement>>> {
        // Wraps the API flow with the placement cache
        val flow = placementCache.fromFlow(types, api.getPlacementsAsFlow(types))
        // flowOn runs this mapping, and the cached API flow upstream of it, on the injected
        // dispatcher.
        return flow
            .map { response: ResourceV2<PlacementModel> ->
                when (response) {
                    is ResourceV2.Success -> {
                        // Data must be non-null and pass isValid before any filtering happens.
                        // Otherwise control falls to the run block, which clears the cache.
                        response.data?.takeIf { it.isValid() }?.let {
                            // Each placement keeps its other fields but drops creatives with a
                            // blank, null or unrecognised type. It also drops creatives that lack
                            // the content their type needs. A placement can end with an empty
                            // content list and is still returned.
                            ResourceV2.Success(
                                it.placements.map { placement ->
                                    placement.copy(
                                        content = placement.content.filter { creative ->
                                            !creative.creativeType.isNullOrBlank() &&
                                                when (creative.creativeType) {
                                                    // An image creative needs a creative whose source is
                                                    // present and not blank.
                                                    CreativeType.IMAGE.type -> {
                                                        creative.creative?.source?.isNotBlank() == true
                                                    }
                                                    // A text creative needs at least one of title or
                                                    // description to be non-blank. For example, a blank
                                                    // title with description "Sale" passes, while a null
                                                    // textCreative fails.
                                                    CreativeType.TEXT.type -> {
                                                        creative.textCreative?.let { textCreative ->
                                                            textCreative.title?.isNotBlank() == true ||
                                                                    textCreative.description?.isNotBlank() == true
                                                        } ?: false
                                                    }
                                                    // A quiz creative needs a non-blank question, a
                                                    // non-blank answer id and at least one answer
                                                    // option. All three must hold.
                                                    CreativeType.QUIZ.type -> {
                                                        creative.quizCreative?.let { quizCreative ->
                                                            quizCreative.question?.isNotBlank() == true &&
                                                                    quizCreative.answerId?.isNotBlank() == true &&
                                                                    quizCreative.answerOptions.isNullOrEmpty()
                                                                        .not()
                                                        } ?: false
                                                    }
                                                    // A video creative needs a videoCreative whose
                                                    // source is present and not blank.
                                                    CreativeType.VIDEO.type -> {
                                                        creative.videoCreative?.let { videoCreative ->
                                                            videoCreative.source?.isNotBlank() == true
                                                        } ?: false
                                                    }

                                                    else -> false
                                                }
                                        }
                                    )
                                }
                            )
                        } ?: run {
                            // Successful but with invalid data: clear the cache
                            placementCache.clear()
                            // The whole cache is emptied, not only the entry for this type list,
                            // before the generic error is returned.
                            ResourceV2.Error(ResourceError())
                        }
                    }
                    is ResourceV2.Error -> {
                        // Clear the cache
                        placementCache.clear()
                        // The upstream error object is passed on unchanged after the cache is
                        // emptied.
                        ResourceV2.Error(response.error)
                    }
                }
            }
            .flowOn(coroutineContext.dispatcher)
    }
}
