package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * A Magnolia asset (icon, logo, thumbnail): [link] is its path, which callers append to the CMS base URL.
 */
data class GmpAssetResponse(
    @b_2("link") val link: String?
)
