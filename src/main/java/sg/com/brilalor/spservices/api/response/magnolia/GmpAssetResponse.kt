package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName

/**
 * A Magnolia asset (icon, logo, thumbnail): [link] is its path, which callers append to the CMS base URL.
 */
data class GmpAssetResponse(
    @SerializedName("link") val link: String?
)
