package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * Represents a full product record.
 */
data class ProductResponse(
    @field:SerializedName("productId") val productId: String?,
    @field:SerializedName("thumbnailImage") val thumbnailImage: GmpAssetResponse?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("priority") val priority: Int?,
    @field:SerializedName("partner") val partner: GmpPartnerResponse?,
    @field:SerializedName("tags") val tags: List<GmpTagResponse>?,
    @field:SerializedName("highlight") val highlight: GmpHighlightResponse?,
    @field:SerializedName("benefit") val benefit: GmpBenefitsResponse?,
    @field:SerializedName("application") val application: GmpHowToApplyResponse?,
    @field:SerializedName("tnc") val terms: GmpTermsResponse?,
    @field:SerializedName("productUrl") val productUrl: String?
)
