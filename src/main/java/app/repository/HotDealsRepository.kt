/*
 * Fetches hot deals from the external API on the injected dispatcher and turns the API result into
 * this repository's result type.
 */
package app.repository

import kotlinx.coroutines.withContext
import sg.com.brilalor.spservices.api.ExternalApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

class HotDealsRepository(
    private val api: ExternalApi,
    private val coroutineContext: CoroutineContext
) : HotDealsSource {
    override suspend fun getHotDeals(): ResourceV2<List<HotDeal>> =
        withContext(coroutineContext.dispatcher) {
            when (val response = api.getHotDeals()) {
                is ResourceV2.Success -> {
                    // A success with null data becomes an error with a default ResourceError, so a
                    // Success returned here always carries a non-null list.
                    response.data?.let {
                        ResourceV2.Success(it)
                    } ?: ResourceV2.Error(ResourceError())
                }
                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
}
