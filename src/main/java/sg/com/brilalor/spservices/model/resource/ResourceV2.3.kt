package sg.com.brilalor.spservices.model.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.core.cache.MemoryCache

/**
 * V2 extension function to map a Resource<T?> to a Resource<R> and clear a cache when an error occurs.
 */
fun <T, R, S> Flow<ResourceV2<T?>>.mapResourceV2Data(
    cache: MemoryCache<S, R>,
    transform: suspend (T) -> R
): Flow<ResourceV2<R>> = map { resource ->
    when (resource) {
        is ResourceV2.Success -> {
            resource.data?.let { data ->
                ResourceV2.Success(transform(data))
            }
            ?: run {
                // The cache is emptied on a null Success as well as on Error, so both failure
                // paths clear it.
                cache.clear()
                ResourceV2.Error(ResourceError())
            }
        }
        is ResourceV2.Error -> {
            cache.clear()
            ResourceV2.Error(resource.error)
        }
    }
}
