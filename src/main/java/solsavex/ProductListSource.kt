/*
 * Declares flows wrapped in ResourceV2 for the product categories, one product's details by id,
 * and the product list paired with an Int.
 */
package solsavex

import app.checkout.model.MarketplaceProductDetail
import app.checkout.model.MarketplaceProductModel
import app.checkout.model.ProductCategoryModel
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ProductListSource {

    fun getProductCategories(): Flow<ResourceV2<ProductCategoryModel>>

    fun getProductDetails(productId: String): Flow<ResourceV2<MarketplaceProductDetail>>

    fun getProductList(): Flow<ResourceV2<Pair<List<MarketplaceProductModel>, Int>>>
}
