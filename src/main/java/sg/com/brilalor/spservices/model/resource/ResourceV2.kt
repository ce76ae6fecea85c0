package sg.com.brilalor.spservices.model.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.core.cache.MemoryCache

sealed class ResourceV2<out T> {
    data class Success<out T>(val data: T?) : ResourceV2<T>()
    /**
     * Nothing plus out T lets Error stand for any ResourceV2<T>.
     */
    data class Error(val error: ResourceError) : ResourceV2<Nothing>()
}

/**
 * V2 extension function to handle the [ResourceV2.Success] case.
 */
suspend fun <T> Flow<ResourceV2<T>>.collectSuccessResourceV2(
    handler: suspend (T) -> Unit
) {
    // Error values and Success with null data are dropped without a call, so the handler only ever
    // sees non-null data.
    collect { resource ->
        if (resource is ResourceV2.Success) resource.data?.let {
            handler(it)
        }
    }
}

/**
 * V2 extension function to map a Resource<T> to a new Resource<R>.
 */
fun <T, R> Flow<ResourceV2<T>>.mapResourceV2Data(
    transform: suspend (T) -> R
): Flow<ResourceV2<R>> = map { resource ->
    when (resource) {
        is ResourceV2.Success -> {
            // A Success carrying null data becomes an Error with a default ResourceError, so
            // downstream never receives a null Success.
            resource.data?.let { data ->
                ResourceV2.Success(transform(data))
            } ?: ResourceV2.Error(ResourceError())
        }
        is ResourceV2.Error -> ResourceV2.Error(resource.error)
    }
}

/**
 * V2 extension function to map a Resource<QueryResponse<T>> to a new Resource<R>.
 */
fun <T, R> Flow<ResourceV2<QueryResponse<T>?>>.mapResourceV2GraphqlData(
    transform: suspend (T) -> R
): Flow<ResourceV2<R>> = map { resource ->
    when (resource) {
        is ResourceV2.Success -> {
            // Both a null QueryResponse and a response whose inner data is null turn into an
            // Error.
            resource.data?.data?.let { data ->
                ResourceV2.Success(transform(data))
            } ?: ResourceV2.Error(ResourceError())
        }
        is ResourceV2.Error -> ResourceV2.Error(resource.error)
    }
}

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
