package sg.com.brilalor.spservices.model.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.queries.QueryResponse

fun <T, R> Flow<ResourceV2<QueryResponse<T>>>.mapResourceV2GraphqlData(transform: suspend (T) -> R): Flow<ResourceV2<R>> =
    map { resourceV2 ->
        when (resourceV2) {
            is ResourceV2.Success -> {
                // A Success whose response or GraphQL data is null becomes an Error carrying a
                // default ResourceError; transform never runs then.
                resourceV2.data?.data?.let {
                    ResourceV2.Success(transform(it))
                } ?: ResourceV2.Error(ResourceError())
            }
            is ResourceV2.Error -> ResourceV2.Error(resourceV2.error)
        }
    }
