package app.deeplink

import android.net.Uri

/** Reading the parts of a deep link. */
object DeepLinkUtils {
    /** Whether path segment [index] of [uri] is [segment]. */
    fun hasPathSegment(uri: Uri, index: Int, segment: String): Boolean = uri.pathSegments.getOrNull(index) == segment
}
