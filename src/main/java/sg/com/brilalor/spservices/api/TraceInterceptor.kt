package sg.com.brilalor.spservices.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.UUID
import sg.com.brilalor.spservices.core.trace.TraceConfigManager

/**
 * Interceptor for subscribing to tracing of API uses.
 *
 *  Adds the following headers to API calls
 *  - X-Installation-ID: the installation ID from [TraceConfigManager], when it is not blank.
 *  - X-B3-TraceId, X-B3-SpanId, X-B3-Flags: B3 trace and span headers.
 */
internal class TraceInterceptor(private val traceConfigManager: TraceConfigManager) :
    Interceptor {

    /**
     * Every call gets a fresh trace ID, and header() replaces any value already on the request
     * under the same name.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.newBuilder()
        // A null or blank installation ID sends no header at all rather than an empty one.
        traceConfigManager.config.installationId?.let {
            if (it.isNotBlank()) {
                headers.header(HEADER_INSTALLATION_ID, it)
            }
        }
        // A UUID without dashes is 32 hex digits; the first 16 give a 64-bit ID, e.g.
        // 550e8400e29b41d4.
        val traceId = UUID.randomUUID().toString()
            .replace("-", "")
            .substring(0, TRACE_ID_MAX_LENGTH)
        headers.header(HEADER_TRACE_ID, traceId)
        headers.header(HEADER_SPAIN_ID, traceId)
        headers.header(HEADER_TRACE_FLAGS, DEFAULT_TRACE_FLAG)
        return chain.proceed(headers.build())
    }

    companion object {

        private const val HEADER_INSTALLATION_ID = "X-Installation-ID"
        private const val HEADER_SPAIN_ID = "X-B3-SpanId"
        private const val HEADER_TRACE_FLAGS = "X-B3-Flags"
        private const val DEFAULT_TRACE_FLAG = "0"
        private const val TRACE_ID_MAX_LENGTH = 16
    }

}
