/*
 * Declares the product catalogue source as Flows of ResourceV2, so callers collect categories, the
 * product list, or one product's details by its ID, each arriving as success or error.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.magnolia.GmpCategoryListResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductDetailResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductListResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface MagnoliaRepository {

    fun getCategories(): Flow<ResourceV2<GmpCategoryListResponse>>

    fun getProductList(): Flow<ResourceV2<GmpProductListResponse>>

    fun getProductDetail(productId: String): Flow<ResourceV2<GmpProductDetailResponse>>

}
