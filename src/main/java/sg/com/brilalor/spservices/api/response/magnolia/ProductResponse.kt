package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a full product record.
 */
data class ProductResponse(
    @field:b_2("productId") val productId: String?,
    @field:b_2("thumbnailImage") val thumbnailImage: GmpAssetResponse?,
    @field:b_2("name") val name: String?,
    @field:b_2("description") val description: String?,
    @field:b_2("type") val type: String?,
    @field:b_2("priority") val priority: Int?,
    @field:b_2("partner") val partner: GmpPartnerResponse?,
    @field:b_2("tags") val tags: List<GmpTagResponse>?,
    @field:b_2("highlight") val highlight: GmpHighlightResponse?,
    @field:b_2("benefit") val benefit: GmpBenefitsResponse?,
    @field:b_2("application") val application: GmpHowToApplyResponse?,
    @field:b_2("tnc") val terms: GmpTermsResponse?,
    @field:b_2("productUrl") val productUrl: String?
)
