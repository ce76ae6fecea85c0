package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a product returned by the Magnolia API
 */
data class GmpProductResponse(
    @field:b_2("productId") val productId: String?,
    @field:b_2("thumbnailImage") val thumbnailImage: GmpAssetResponse?,
    @field:b_2("name") val name: String?,
    @field:b_2("description") val description: String?,
    @field:b_2("type") val type: String?,
    @field:b_2("status") val status: String?,
    @field:b_2("priority") val priority: Int?,
    @field:b_2("partner") val partner: GmpPartnerResponse?,
    @field:b_2("tags") val tags: List<GmpTagResponse>?,
    @field:b_2("categories") val categories: List<GmpCategoryResponse>?
)
