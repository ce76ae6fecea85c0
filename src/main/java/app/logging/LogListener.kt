package app.logging

import sg.com.brilalor.spservices.model.User

/**
 * Interface implemented by types that receive log events for logging.
 */
interface LogListener {

    /**
     * Called when a [User] has been received.
     */
    fun onUser(user: User)

    /**
     * Called to log a request.
     */
    fun onRequest(method: String, url: String, tag: String?)

    /**
     * Called when a request fails.
     *
     * @param message The message to be logged.
     * @param details Description of the error.
     */
    fun onResponse(method: String, url: String, message: String, details: String)

    /**
     * Called to log a response with its status code and body.
     */
    fun onResponseBody(urlHash: String, url: String, tag: String, response: Int, body: String)

    /**
     *  Called when an event is reported.
     */
    fun onEvent(eventName: String)

    /**
     * Called when a trace is logged.
     */
    fun onTrace(metricName: String, httpMethod: String, message: String)

    /**
     * Called for a generic log event.
     *
     * @param location Where the log message comes from.
     * @param message Message to be logged.
     * @param level Severity of the log.
     */
    fun log(location: String, message: String, level: LogLevel, url: String? = null)
}
