/*
 * Fans each log event out to every listener in listeners, in list order. Request, response,
 * response-body and trace events first pass a URL-slot argument through sanitizer.stripQuery and
 * forward the stripped value, so sanitizer must be assigned before any of those calls or the
 * lateinit access throws. The companion lazily creates one shared dispatcher and offers static
 * helpers that turn a Throwable into text with describeException before dispatching through that
 * instance.
 */
package app.logging

import app.util.DefaultUrlBuilder
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import sg.com.brilalor.spservices.model.User

/**
 * Dispatches log events to registered listeners.
 */
class LogDispatcher : LogListener {

    var listeners: ArrayList<LogListener> = ArrayList()
    /**
     * Read only by onRequest, onResponse, onResponseBody and onTrace; onUser, onEvent and log work
     * without it being set.
     */
    lateinit var sanitizer: DefaultUrlBuilder

    override fun onUser(user: User) {
        listeners.forEach { it.onUser(user) }
    }

    override fun onRequest(method: String, url: String, tag: String?) {
        val sanitizedUrl = sanitizer.stripQuery(url)
        listeners.forEach { it.onRequest(method, sanitizedUrl, tag) }
    }

    override fun onResponse(method: String, url: String, message: String, details: String) {
        val sanitizedUrl = sanitizer.stripQuery(url)
        listeners.forEach { it.onResponse(method, sanitizedUrl, message, details) }
    }

    override fun onResponseBody(urlHash: String, url: String, tag: String, response: Int, body: String) {
        val sanitizedUrl = sanitizer.stripQuery(url)
        listeners.forEach { it.onResponseBody(urlHash, sanitizedUrl, tag, response, body) }
    }

    override fun onEvent(eventName: String) {
        listeners.forEach { it.onEvent(eventName) }
    }

    override fun onTrace(metricName: String, httpMethod: String, message: String) {
        // The httpMethod argument goes through stripQuery, and its stripped form is what listeners
        // receive in that position.
        val sanitizedUrl = sanitizer.stripQuery(httpMethod)
        listeners.forEach { it.onTrace(metricName, sanitizedUrl, message) }
    }

    /**
     * Unlike the request and response events, url is forwarded exactly as given, without
     * stripQuery.
     */
    override fun log(location: String, message: String, level: LogLevel, url: String?) {
        listeners.forEach { it.log(location, message, level, url) }
    }

    /** A log line with no URL. */
    fun logDefault(location: String, message: String, level: LogLevel) = log(location, message, level, null)

    companion object {

        @Volatile
        @JvmField var instance: LogDispatcher? = null

        @JvmStatic
        fun getInstance(): LogDispatcher? {
            // Double-checked creation: the fast path reads the volatile field without locking, and
            // the recheck inside the lock means racing first callers create only one dispatcher.
            // The field is a public var, so other code can still replace or clear it.
            return instance ?: run {
                synchronized(LogDispatcher::class.java) {
                    if (instance == null) {
                        instance = LogDispatcher()
                    }
                }
                instance
            }
        }

        @JvmStatic
        fun logRequestFailure(method: String, url: String, message: String?, exception: Throwable): Unit? {
            return getInstance()?.onResponse(
                method,
                url,
                message.orEmpty(),
                describeException(exception)
            )
        }

        @JvmStatic
        fun logError(tag: String, message: Throwable): Unit? {
            return getInstance()?.log(tag, describeException(message), LogLevel.ERROR)
        }

        @JvmStatic
        fun logErrorWithMessage(tag: String, message: String, exception: Throwable) {
            val detail = describeException(exception)
            // The caller's message and the exception description are joined with one space.
            getInstance()?.log(tag, "$message $detail", LogLevel.ERROR)
        }

        /**
         * Returns a string describing the exception.
         */
        @JvmStatic
        fun describeException(exception: Throwable): String {
            // Walks the whole cause chain. If any link is an UnknownHostException, only that
            // link's message is returned (empty if it is null). For example, an IOException
            // wrapping UnknownHostException("host") yields "host". Otherwise the full stack trace
            // of the outermost exception is returned.
            var cause: Throwable? = exception
            while (cause != null) {
                if (cause is UnknownHostException) {
                    // Cause is a hostname resolution error.
                    return cause.message.orEmpty()
                }
                cause = cause.cause
            }
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            exception.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }
    }
}
