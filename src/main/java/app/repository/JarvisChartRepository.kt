package app.repository

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.cache.CacheLimits
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.cache.MemoryCache
import sg.com.brilalor.spservices.model.charts.HistoryChartResponseModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.Resource
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The usage charts' data from the Jarvis API. View models attach it to follow its loading state
 * (BaseViewModel.attachRepositories). Answers are kept for half an hour per premise (billed
 * history) and per request (smart-meter charts).
 */
@Singleton
open class JarvisChartRepository @Inject constructor(
    val api: JarvisApi,
    val dispatchers: CoroutineContext
) : BaseRepository() {

    val historyChartCache = MemoryCache<String, HistoryChartResponseModel>(CacheLimits(Long.MAX_VALUE, 1800L, 20))

    /** The selected premise's billed usage history as last loaded, for screens that follow it. */
    val historyChartResult = MutableLiveData<Resource<HistoryChartResponseModel>>()

    val smartChartCache = MemoryCache<SmartMeterChartRequestModel, SmartMeterChartResponseModel>(CacheLimits(Long.MAX_VALUE, 1800L, 50))

    /** Notes a request that goes out to the API (a cache miss) for [userId]. */
    fun logApiCall(path: String, userId: String) {
        Timber.d("chart request %s for user %s", path, userId)
    }

    fun clearCaches() {
        historyChartCache.clear()
        smartChartCache.clear()
    }

    /** [source], with this repository marked as loading while it runs. */
    fun <T> track(source: Flow<T>): Flow<T> =
        source.onStart { setRefreshing(true) }.onCompletion { setRefreshing(false) }
}
