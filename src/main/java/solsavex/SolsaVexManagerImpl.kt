/*
 * Turns repository flows into checkout marketplace UI models: a product list, a combined product
 * and category model, and a single product's detail. Each public method asks the repository for
 * one or two flows, maps every emission through the mapper and returns a default ResourceError
 * when a result is not a Success. The list and detail methods also return that error when the
 * results are empty. The mapper supplies the base URL placed before each image link and converts
 * raw descriptions and tags for display. The class holds no state besides its two collaborators,
 * so the methods can be called in any order.
 */
package solsavex

import app.checkout.model.ApplySteps
import app.checkout.model.Benefits
import app.checkout.model.GmpCategoryModel
import app.checkout.model.MarketplaceProductDetail
import app.checkout.model.MarketplaceProductModel
import app.checkout.model.ProductCategoryModel
import app.checkout.model.Step
import app.flow.CombinedFlow
import app.mapper.CategoryComparator
import app.mapper.SolsaVexMapper
import app.mapper.StepComparator
import app.repository.MagnoliaRepository
import app.ui.items.CardInfoState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Implements ProductListSource using only the repository and the mapper, so every result depends
 * only on what those two return.
 */
class SolsaVexManagerImpl constructor(
    private val api: MagnoliaRepository,
    private val mapper: SolsaVexMapper
) : ProductListSource {

    /**
     * Pairs the product flow with the category flow through CombinedFlow and builds one model from
     * each pair of results. A pair counts as a Success only when both sides are Success, and then
     * empty lists are still accepted.
     */
    override fun getProductCategories(): Flow<ResourceV2<ProductCategoryModel>> {
        val productFlow = api.getProductList()
        val categoriesFlow = api.getCategories()

        return CombinedFlow(
            productFlow,
            categoriesFlow
        ) { productResult, categoriesResult ->

            when {
                productResult is ResourceV2.Success && categoriesResult is ResourceV2.Success -> {
                    // The pair returned by mapProductList has the product models first and the
                    // value stored as maxTagItem second. Null data or null results map as an empty
                    // list.
                    val productList = mapper.mapProductList(
                        (productResult as? ResourceV2.Success)?.data?.results ?: emptyList()
                    )
                    // This value shadows the lambda's categoriesResult parameter, so later uses
                    // refer to the list of repository categories, not the resource.
                    val categoriesResult =
                        (categoriesResult as? ResourceV2.Success)?.data?.results ?: emptyList()
                    // Gathers the categories attached to the products and keeps one per
                    // categoryFilter. For example, products tagged A, B and A give A and B.
                    val categories =
                        productList.first.flatMap { it.categories ?: emptyList() }
                            .distinctBy { it.categoryFilter }
                    // Repository categories come first, then those found on products; the
                    // comparator sets the final order. Entries sharing a categoryFilter are
                    // collapsed across both lists, keeping the first one seen.
                    val finalCategories = (categoriesResult + categories.toSet()).distinctBy { it.categoryFilter }.sortedWith(CategoryComparator()).map {
                        // Only the display text and the filter carry over into the model that is
                        // emitted.
                        GmpCategoryModel(
                            categoryDisplay = it.categoryDisplay,
                            categoryFilter = it.categoryFilter
                        )
                    }
                    ResourceV2.Success(
                        ProductCategoryModel(
                            products = productList.first,
                            maxTagItem = productList.second,
                            categories = finalCategories
                        )
                    )
                }
                else -> {
                    // A loading or error result on either side ends up here, with no detail taken
                    // from either source.
                    ResourceV2.Error(ResourceError())
                }
            }
        }
    }

    /**
     * Emits one result for each repository emission. Only a Success with at least one result
     * becomes a detail model.
     */
    override fun getProductDetails(productId: String): Flow<ResourceV2<MarketplaceProductDetail>> {
        val productDetailFlow = api.getProductDetail(productId)
        return productDetailFlow.map { productDetailResult ->
            val uiModel = when {
                productDetailResult is ResourceV2.Success &&
                        !productDetailResult.data?.results.isNullOrEmpty() -> {
                    // The guard above ensures results is not empty, so first() finds an element.
                    // Any further results are ignored.
                    val result = productDetailResult.data?.results?.first()
                    // A missing thumbnail link gives no image address, so the placeholder shows.
                    val imageBg =
                        result?.thumbnailImage?.link?.let { "${mapper.baseUrl}$it" }.orEmpty()
                    // The highlight block fills the product info fields: its icon becomes the URL
                    // and its description becomes the info text.
                    val titleIcon =
                        "${mapper.baseUrl}${result?.highlight?.icon?.link}"
                    val titleDescription =
                        mapper.mapDescription(result?.highlight?.description)
                    val partnerImageUrl =
                        "${mapper.baseUrl}${result?.partner?.brandLogo?.link}"
                    // Application steps are ordered by StepComparator. Each step takes its
                    // position from priority, or 0 when priority is null, and its step number from
                    // the same field, or an empty string. Every step except the last shows the dot
                    // line, so with three steps indices 0 and 1 show it and index 2 does not.
                    // Missing steps give an empty list.
                    ResourceV2.Success(
                        MarketplaceProductDetail(
                            productId = result?.productId ?: "",
                            productImageUrl = imageBg,
                            partnerLogoUrl = partnerImageUrl,
                            placeholderImageId = R.drawable.bg_product_placeholder,
                            productTitle = result?.name ?: "",
                            tags = mapper.mapTags(result?.productId ?: "", result?.tags),
                            productDescription = mapper.mapDescription(result?.description),
                            productInfoUrl = titleIcon,
                            productInfoDescription = titleDescription,
                            benefits = Benefits(
                                title = result?.benefit?.name ?: "",
                                imageUrl = "${mapper.baseUrl}${result?.benefit?.icon?.link}",
                                placeholderRes = R.drawable.ic_voucher_promocode,
                                description = mapper.mapDescription(result?.benefit?.description)
                            ),
                            steps = ApplySteps(
                                title = result?.application?.title ?: "",
                                imageUrl = "${mapper.baseUrl}${result?.application?.icon?.link}",
                                placeholderRes = R.drawable.ic_howto_apply,
                                sequences = result?.application?.steps?.sortedWith(
                                    StepComparator()
                                )?.mapIndexed { index, step ->
                                    CardInfoState(
                                        step = Step(
                                            position = step.priority ?: 0,
                                            stepNo = step.priority?.toString() ?: "",
                                            title = step.title ?: "",
                                            description = mapper.mapDescription(step.description),
                                            shouldShowDotLine = index < (result?.application?.steps?.size
                                                ?: 0) - 1
                                        )
                                    )
                                } ?: listOf()
                            ),
                            termsCopy = result?.terms?.copy ?: "",
                            termUrl = result?.terms?.url,
                            productUrl = result?.productUrl ?: "",
                            productLinkCallback = null
                        )
                    )

                }
                else -> ResourceV2.Error(ResourceError())
            }
            uiModel
        }
    }

    /**
     * Unlike getProductCategories, an empty or missing result list here produces an Error rather
     * than an empty Success.
     */
    override fun getProductList(): Flow<ResourceV2<Pair<List<MarketplaceProductModel>, Int>>> {
        val dataFlow = api.getProductList()

        return dataFlow.map { product ->
            val productList = when {
                product is ResourceV2.Success && !product.data?.results.isNullOrEmpty() -> {
                    // The non-null assertion holds because the guard has already checked that
                    // results is neither null nor empty.
                    ResourceV2.Success(mapper.mapProductList(product.data?.results!!))
                }
                else -> ResourceV2.Error(ResourceError())
            }
            productList
        }

    }
}
