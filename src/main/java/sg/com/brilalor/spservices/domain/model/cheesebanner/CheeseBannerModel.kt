/*
 * Holds one banner; only bannerId is non-null, and the dates stay unparsed strings.
 */
package sg.com.brilalor.spservices.domain.model.cheesebanner

data class CheeseBannerModel(
    val bannerId: String,
    val name: String?,
    val title: String?,
    val description: String?,
    val ctaText: String?,
    val ctaAction: String?,
    val segmentations: List<String>?,
    val scopes: List<String>?,
    val imageUrl: String?,
    val dateStart: String?,
    val dateEnd: String?,
    val webTitle: String?
)
