package sg.com.brilalor.spservices.core.cache

import app.cache.CacheLimits
import app.cache.ExpiringMemoryStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * A wrapper around an in-memory cache which provides marshalling from configured [CacheLimits], and Api Cache with
 * a Flow and [ResourceV2].
 */
class MemoryCache<Key, Output>(limits: CacheLimits) {

    private val keys = mutableSetOf<Key>()

    /**
     * When the store is null, fromFlow always collects api and isCached always returns false.
     */
    private val cache: ExpiringMemoryStore<Key, Output>? = ExpiringMemoryStore<Key, Output>().apply {
        if (limits.hasExpireAfter) expireAfterWrite(limits.expireAfter, TimeUnit.SECONDS)
        if (limits.hasMaxAge) expireAfterAccess(limits.maxAge, TimeUnit.SECONDS)
        if (limits.hasMaxSize) maximumSize(limits.maxSize)
    }

    /**
     * Clears all items from the cache
     */
    fun clear() {
        cache?.clear()
        keys.clear()
    }

    /**
     * Returns a flow - can work exclusively with ResourceV2
     *
     * Caches the flow using the given cache, returning cached values if they exist, otherwise makes
     * worker calls and returns values as they come.
     *
     * @param key the key associated with the [ResourceV2]; to be used against the cache
     * @param api the actual network data within a [ResourceV2]
     * @return A flow of networkData
     */
    fun fromFlow(key: Key, api: Flow<ResourceV2<Output>>): Flow<ResourceV2<Output>> = flow {
        val inCache = cache?.get(key)
        // A hit emits one Success and never collects api, so no request is made.
        if (inCache != null) {
            timber.log.Timber.d("$key retrieved from cache")
            emit(ResourceV2.Success(inCache))
        } else {
            // An upstream exception becomes one Error emission and ends the flow; items emitted
            // before it are still delivered.
            api
                .catch { emit(ResourceV2.Error(ResourceError())) }
                .collect {
                    // if successful, store in the memory cache
                    if (it is ResourceV2.Success) {
                        // Only Success data is stored, so an Error leaves the key uncached and the
                        // next call collects api again.
                        cache?.put(key, it.data)
                    }
                    // Every item is forwarded in order, after any store.
                    emit(it)
                }
        }
    }

    /**
     * Returns a Boolean indicating whether the value is already stored in the [MemoryCache]
     *
     * @param key the key associated with the [ResourceV2]; to be used against the cache
     * @return true if cache exists for the given key
     */
    fun isCached(key: Key): Boolean = cache?.get(key) != null
}
