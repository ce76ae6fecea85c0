package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.magnolia.GmpCategoryListResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductDetailResponse
import sg.com.brilalor.spservices.api.response.magnolia.GmpProductListResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The Magnolia content service: the Green Marketplace's categories and products.
 */
class MagnoliaApi(
    magnoliaRetrofitBuilder: MagnoliaRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val apiService: MagnoliaApiService =
        magnoliaRetrofitBuilder.build().create(MagnoliaApiService::class.java)

    fun getCategories(): Flow<ResourceV2<GmpCategoryListResponse>> = apiService.getCategories()

    fun getProductList(): Flow<ResourceV2<GmpProductListResponse>> = apiService.getProductList()

    fun getProductDetail(productId: String): Flow<ResourceV2<GmpProductDetailResponse>> =
        apiService.getProductDetail(productId)
}

interface MagnoliaApiService {

    @Headers("No-Authentication: true")
    @GET("/magnolia/v1/gmp/categories")
    fun getCategories(): Flow<ResourceV2<GmpCategoryListResponse>>

    @Headers("No-Authentication: true")
    @GET("/magnolia/v1/gmp/products")
    fun getProductList(): Flow<ResourceV2<GmpProductListResponse>>

    @Headers("No-Authentication: true")
    @GET("/magnolia/v1/gmp/products/{product_id}")
    fun getProductDetail(@Path("product_id") productId: String): Flow<ResourceV2<GmpProductDetailResponse>>
}
