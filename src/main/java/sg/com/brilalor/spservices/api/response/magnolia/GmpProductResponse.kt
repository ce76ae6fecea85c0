package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * Represents a product returned by the Magnolia API
 */
data class GmpProductResponse(
    @field:SerializedName("productId") val productId: String?,
    @field:SerializedName("thumbnailImage") val thumbnailImage: GmpAssetResponse?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("priority") val priority: Int?,
    @field:SerializedName("partner") val partner: GmpPartnerResponse?,
    @field:SerializedName("tags") val tags: List<GmpTagResponse>?,
    @field:SerializedName("categories") val categories: List<GmpCategoryResponse>?
)
