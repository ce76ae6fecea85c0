/*
 * Holds the B3 trace-ID header name that TraceInterceptor sets on requests.
 */
package sg.com.brilalor.spservices.api

internal const val HEADER_TRACE_ID = "X-B3-TraceId"
