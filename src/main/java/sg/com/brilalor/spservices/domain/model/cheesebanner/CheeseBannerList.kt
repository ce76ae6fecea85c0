/*
 * Holds banners under a string key; the banner list may be null rather than empty.
 */
package sg.com.brilalor.spservices.domain.model.cheesebanner

data class CheeseBannerList(
    val key: String,
    val banners: List<CheeseBannerModel>?
)
