/*
 * Builds URL strings with Android's Uri.Builder and strips the query string from existing URLs.
 */
package app.util

import android.net.Uri

class DefaultUrlBuilder : TemplateResolver {

    override fun resolveTemplate(
        scheme: String,
        authority: String,
        path: String,
        vararg queryParams: Pair<String, String>
    ): String {
        return Uri.Builder().run {
            scheme(scheme)
            authority(authority)
            path(path)
            // Parameters are appended in the given order and encoded by Uri.Builder; repeated keys
            // are kept.
            queryParams.forEach {
                appendQueryParameter(it.first, it.second)
            }
            build()
        }.toString()
    }

    /**
     * Removes only the query; scheme, authority, path and fragment are kept.
     */
    fun stripQuery(url: String): String = Uri.parse(url).buildUpon().clearQuery().build().toString()
}
