/*
 * Implements MagnoliaRepository by asking MagnoliaApi for the matching request and passing it to
 * FlowUtils.flowOn together with the dispatcher from the injected CoroutineContext. Each method
 * returns that Flow unchanged. The three methods differ only in the endpoint they call.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import app.collections3.FlowUtils
import sg.com.brilalor.spservices.api.MagnoliaApi
import sg.com.brilalor.spservices.api.response.magnolia.GmpCategoryListResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductDetailResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductListResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

class MagnoliaRepositoryImpl (
        private val api: MagnoliaApi,
        private val coroutineContext: CoroutineContext
) : MagnoliaRepository {
    override fun getCategories(): Flow<ResourceV2<GmpCategoryListResponse>> {
        // The API method runs when getCategories is called, not when the returned Flow is
        // collected.
        val call = api.getCategories()
        return FlowUtils.flowOn(call, coroutineContext.dispatcher)
    }

    override fun getProductList(): Flow<ResourceV2<GmpProductListResponse>> {
        val call = api.getProductList()
        return FlowUtils.flowOn(call, coroutineContext.dispatcher)
    }

    override fun getProductDetail(productId: String): Flow<ResourceV2<GmpProductDetailResponse>> {
        val call = api.getProductDetail(productId)
        return FlowUtils.flowOn(call, coroutineContext.dispatcher)
    }
}
