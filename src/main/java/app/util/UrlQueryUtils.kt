package app.util

import java.net.URI

object UrlQueryUtils {

    fun appendQueryParam(baseUrl: String, pair: Pair<String, String>): String =
        baseUrl.run {
            // When isHttpUrl() is false the input is returned unchanged.
            if (!isHttpUrl()) {
                return this
            }
            val urlBuilder = StringBuilder(baseUrl)
            // URI throws URISyntaxException for a malformed baseUrl.
            val uri = URI(baseUrl)
            // A blank key leaves the URL unchanged; key and value are appended without encoding.
            if (!pair.first.isBlank()) {
                when {
                    !uri.fragment.isNullOrEmpty() -> urlBuilder.append("&")
                    !uri.query.isNullOrEmpty() -> urlBuilder.append("&")
                    else -> urlBuilder.append("?")
                }
                urlBuilder.append(pair.first + "=" + pair.second)
            }
            urlBuilder.toString()
        }

    /**
     * Extract query params from a string with certain format.
     *
     * Example of url has format: `api/mms/assets/acctNo/param1/value1/param2/value2`
     * @param separate: the part after which the key/value segments start; segments are separated by a slash(/).
     */
    fun String?.parseQueryParams(separate: String): Map<String, String>? =
        this?.split(separate)?.lastOrNull()?.removePrefix("/")?.split("/")
            ?.zipWithNext()
            ?.filterIndexed { index, _ -> index % 2 == 0 }
            ?.toMap()
}
