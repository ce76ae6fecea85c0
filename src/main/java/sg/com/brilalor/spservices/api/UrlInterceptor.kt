package sg.com.brilalor.spservices.api

import app.logging.LogDispatcher
import app.logging.LogLevel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for reflecting app host URLs to server host URLs.
 *
 * When a request to the public or b2c API host has a first path segment that is a key of [pathUrlMapping],
 * it is sent to the scheme and host of the mapped URL, with that first path segment removed.
 * Mapped URLs on the b2c API host are left alone. Only the first matching entry is applied.
 */
internal class UrlInterceptor(private var pathUrlMapping: Map<String, String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toString()
        // Skips entries whose key is not the first path segment, requests outside the two API
        // hosts, and targets on the b2c host.
        for (entry in pathUrlMapping) {
            val resource = entry.key
            val mappedUrl = entry.value
            val originalUrl = url.toHttpUrlOrNull()
            val firstSegment = originalUrl?.pathSegments?.firstOrNull()
            if (resource != firstSegment ||
                !(url.startsWith("https://public.api.example") ||
                        url.startsWith("https://b2c.api.example"))
                || mappedUrl.startsWith("https://b2c.api.example")
            ) {
                continue
            }
            val parsedUrl = mappedUrl.toHttpUrlOrNull()
            if (null != parsedUrl) {
                val baseUrl = request.url.newBuilder()
                    .scheme(parsedUrl.scheme)
                    .host(parsedUrl.host)
                    .removePathSegment(0)
                    .build()
                request = request.newBuilder().url(baseUrl).build()
            } else {
                // Lazily creates the shared log dispatcher
                val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    // Checked again under the lock so two threads cannot both create a dispatcher.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logDispatcher?.log(TAG, "Unable to parse mapping Url: $mappedUrl", LogLevel.WARNING)
            }
            // Stops at the first matching key, even when its URL fails to parse and the request is
            // sent unchanged.
            break
        }
        return chain.proceed(request)
    }

    companion object {

        private const val TAG = "UrlInterceptor"
    }
}
