package app.model2

import android.net.Uri

/**
 * used to pass dynamic link data
 */
data class DynamicLinkData(
    val link: Uri? = null
)
