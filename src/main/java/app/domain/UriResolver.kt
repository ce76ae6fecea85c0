/*
 * Interface for checking a URI and resolving it through a callback.
 */
package app.domain

import android.net.Uri

interface UriResolver {
    fun canHandle(uri: Uri?): Boolean
    fun resolve(uri: Uri?, callback: (Uri?) -> Unit)
}
