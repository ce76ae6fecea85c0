package sg.com.brilalor.spservices.model.api

/**
 * Error returned by an API call.
 */
interface ApiError {

    /**
     * Either accessor may return null, so callers need a fallback message.
     */
    val error: String?

    val errorDescription: String?
}
