/*
 * Turns failed network calls into ResourceError values and Resource error results. Thrown
 * exceptions go through parseApiException, which picks an error type by exception class and logs
 * some of them. HTTP error responses and query errors are first parsed into an ApiError by the
 * parser chosen from the error code domain; parseType then maps the status code and ApiError to a
 * type and message, and trackFailure logs the body. The four injected domain parsers are shared by
 * all calls, and an unknown or missing domain falls back to the SP_API parser. The process methods
 * wrap the same results in Resource.error with optional data.
 */
package sg.com.brilalor.spservices.api.error

import app.logging.LogDispatcher
import app.util.DateTextUtils
import okhttp3.Request
import retrofit2.Response
import sg.com.brilalor.spservices.api.Auth0Error
import sg.com.brilalor.spservices.api.AuthenticationFailedException
import sg.com.brilalor.spservices.api.EmptyApiError
import sg.com.brilalor.spservices.api.MfaRequiredError
import sg.com.brilalor.spservices.api.NetworkUnavailableException
import sg.com.brilalor.spservices.api.SpApiError
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.APIErrorCodeDomain
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ErrorConverter(
    private val spErrorCodeDomainParser: SpErrorCodeDomainParser,
    private val auth0ErrorCodeDomainParser: Auth0ErrorCodeDomainParser,
    private val mfaErrorCodeDomainParser: Auth0MFAErrorCodeDomainParser,
    private val skalboxErrorCodeDomainParser: SkalboxErrorCodeDomainParser
) {

    companion object {
        private const val TAG = "ErrorConverter"

        private const val STATUS_CODE_BAD_REQUEST = 400
        private const val STATUS_CODE_UNAUTHORIZED = 401
        private const val STATUS_CODE_SERVER_ERROR_START = 500
        /**
         * Unlike the other codes this one is public; a 503 is read as maintenance and keeps the
         * server's description.
         */
        const val STATUS_CODE_MAINTENANCE = 503
        private const val UNACCEPTABLE_CERT = "Unacceptable certificate"
    }

    /**
     * Picks the parser by the domain's name, so a null domain, a null name or any unlisted name
     * all get the SP_API parser.
     */
    private fun errorCodeParser(domain: APIErrorCodeDomain?): BaseErrorCodeDomainParser {
        return when (domain?.domain) {
            "SP_API" -> spErrorCodeDomainParser
            "SKALBOX" -> skalboxErrorCodeDomainParser
            "AUTH0_MFA" -> mfaErrorCodeDomainParser
            "AUTH0" -> auth0ErrorCodeDomainParser
            else -> spErrorCodeDomainParser
        }
    }

    private fun logApiException(request: Request?, e: Throwable) {
        request?.also {
            LogDispatcher.logRequestFailure(
                it.method,
                it.url.toString(),
                it.header("X-B3-TraceId"),
                e
            )
        }
    }

    /**
     * Statuses 401 and 503 are decided here before any domain parser is asked, so no domain parser
     * can override them. For other codes the parser's mapping wins, and otherwise the result is
     * GENERIC: a 404 with description "Not found" gives GENERIC with that text, while a 502 with
     * the same description gives GENERIC with null.
     */
    private fun parseType(responseCode: Int, e: ApiError, domain: APIErrorCodeDomain?): Pair<ResourceError.ErrorType, String?> {
        when (responseCode) {
            STATUS_CODE_UNAUTHORIZED ->
                return Pair(parseUnauthorisedError(e.error), null)
            STATUS_CODE_MAINTENANCE ->
                return Pair(ResourceError.ErrorType.MAINTENANCE, e.errorDescription)
        }

        // The domain's parser gets the first chance to map the error
        errorCodeParser(domain)?.parseType(e)?.let {
            return it
        }

        // Server errors carry no description
        val errDesc = if (responseCode < STATUS_CODE_SERVER_ERROR_START
            && !DateTextUtils.isNullOrEmpty(e.errorDescription)
        ) e.errorDescription else null
        return Pair(ResourceError.ErrorType.GENERIC, errDesc)
    }

    /**
     * Only the exact error value requires_verification selects REQUIRES_VERIFICATION; null or any
     * other value on a 401 gives plain UNAUTHORIZED.
     */
    private fun parseUnauthorisedError(error: String?): ResourceError.ErrorType {
        return if (error == "requires_verification") {
            ResourceError.ErrorType.REQUIRES_VERIFICATION
        } else {
            ResourceError.ErrorType.UNAUTHORIZED
        }
    }

    /**
     * Logs only for codes above 400 with a known request, so a 400 itself is never logged here
     * while 401 and 500 are. When the ApiError has an error code, the log holds its error and
     * description; otherwise the raw body text is logged as is.
     */
    private fun trackFailure(request: Request?, responseCode: Int, errorBody: String, e: ApiError) {
        if (responseCode > STATUS_CODE_BAD_REQUEST && request != null) {
            if (e.error != null) {
                // Gets the shared LogDispatcher and creates it under a lock on the class if none
                // exists yet. The null check is repeated inside the lock so that two threads don't
                // both create one.
                val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logger?.onResponseBody(
                    request.method,
                    request.url.toString(),
                    request.header("X-B3-TraceId") ?: "",
                    responseCode,
                    "error: " + e.error + "\n" +
                            "error_description: " + e.errorDescription
                )
            } else {
                val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logger?.onResponseBody(
                    request.method,
                    request.url.toString(),
                    request.header("X-B3-TraceId") ?: "",
                    responseCode,
                    errorBody
                )
            }
        }
    }

    /**
     * Maps a thrown exception to an error type by its class, and the first matching branch wins.
     */
    fun parseApiException(request: Request?, e: Throwable): ResourceError {
        when(e) {
            is NetworkUnavailableException -> return ResourceError(ResourceError.ErrorType.NETWORK_UNAVAILABLE)
            is AuthenticationFailedException -> {
                // Only an access_denied error whose description contains legacy_username_error,
                // keeps the Auth0 details on the result. Every other authentication failure is
                // logged and returned as bare UNAUTHORIZED; for example, access_denied with
                // description invalid_grant is logged and gets no Auth0Error.
                if (!e.error.equals("access_denied") || !e.errorDescription.contains("legacy_username_error,")) {
                    logApiException(request, e)
                    return ResourceError(ResourceError.ErrorType.UNAUTHORIZED)
                }
                return ResourceError(
                    ResourceError.ErrorType.UNAUTHORIZED,
                    null,
                    Auth0Error(e.error, e.errorDescription)
                )
            }
            is SocketTimeoutException -> {
                // A timeout records the request through onRequest instead of logApiException, and
                // only when a request is given; the result is TIMEOUT either way.
                request?.also {
                    val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logger?.onRequest(
                        it.method, it.url.toString(), it.header("X-B3-TraceId") ?: ""
                    )
                }
                return ResourceError(ResourceError.ErrorType.TIMEOUT)
            }
            is SSLException -> {
                logApiException(request, e)
                // The message text decides between the two SSL types, and a null message gives
                // SSL_EXCEPTION.
                if (e.message?.contains(UNACCEPTABLE_CERT) == true) {
                    return ResourceError(ResourceError.ErrorType.SSL_UNACCEPTABLE_CERT)
                }
                return ResourceError(ResourceError.ErrorType.SSL_EXCEPTION)
            }
            is UnknownHostException -> return ResourceError(ResourceError.ErrorType.UNKNOWN_HOST)
            else -> {
                logApiException(request, e)
                return ResourceError(ResourceError.ErrorType.GENERIC)
            }
        }
    }

    /**
     * JvmOverloads gives Java callers a form without data, which then defaults to null.
     */
    @JvmOverloads
    fun <T> processApiException(request: Request?, e: Throwable, data: T? = null): Resource<T> {
        return Resource.error(data, parseApiException(request, e))
    }

    fun parseError(
        request: Request?,
        response: Response<*>,
        domain: APIErrorCodeDomain? = APIErrorCodeDomain()
    ): ResourceError {
        // The body is parsed once up front because type mapping, logging and the result all use
        // the same ApiError. The raw body text is peeked first, as parsing consumes the body.
        val errorBodyText = response.errorBody()?.source()?.peek()?.readUtf8() ?: ""
        // Builds the ApiError through the single-response parseError below, which never returns
        // null.
        val e = parseError(response, domain)
        val errorTypeAndMessage = parseType(response.code(), e, domain)
        val errorType = errorTypeAndMessage.first
        val errorMessage = errorTypeAndMessage.second

        // Logging runs after the type is chosen and does not change the result.
        trackFailure(
            request,
            response.code(),
            errorBodyText,
            e
        )

        return ResourceError(errorType, errorMessage, e)
    }

    @JvmOverloads
    fun <T> processErrorResponse(
        request: Request?,
        response: Response<*>,
        domain: APIErrorCodeDomain? = APIErrorCodeDomain()
    ): Resource<T> {
        // Delegates with null data, so the Resource carries only the error.
        return processErrorResponse(request, response, null, domain)
    }

    fun <T> processErrorResponse(
        request: Request?,
        response: Response<*>,
        data: T?,
        domain: APIErrorCodeDomain? = APIErrorCodeDomain()
    ): Resource<T> {
        return Resource.error(data, parseError(request, response, domain))
    }

    /**
     * Handles an error from a query result instead of an HTTP response. The status in its
     * extensions takes the place of the HTTP code, so the same 401, 503 and above-400 rules apply.
     */
    fun parseError(
        request: Request?,
        error: QueryError,
        domain: APIErrorCodeDomain? = APIErrorCodeDomain()
    ): ResourceError {
        // The error code falls back to the classification and then to an empty string, so the
        // SpApiError is built with a non-null code.
        val e = SpApiError(
            error.extensions.error ?: error.extensions.classification ?: "",
            error.extensions.errorDescription
        )
        val errorTypeAndMessage = parseType(error.extensions.status, e, domain)
        val errorType = errorTypeAndMessage.first
        val errorMessage = errorTypeAndMessage.second
        trackFailure(
            request,
            error.extensions.status,
            error.toString(),
            e
        )

        return ResourceError(errorType, errorMessage, e)
    }

    fun <T> processErrorResponse(
        request: Request?,
        error: QueryError,
        data: T?,
        domain: APIErrorCodeDomain? = APIErrorCodeDomain()
    ): Resource<T> {
        return Resource.error(data, parseError(request, error, domain))
    }

    /**
     * Returns EmptyApiError when there is no error body or when the chosen parser gives null, so
     * callers always get an ApiError.
     */
    fun parseError(response: Response<*>, domain: APIErrorCodeDomain? = APIErrorCodeDomain()): ApiError {
        var error: ApiError? = null
        when (response.errorBody()) {
            null -> error = EmptyApiError()
            else -> {
                // For AUTH0_MFA only an MfaRequiredError with a non-blank mfa token is kept; any
                // other result from the MFA parser is dropped and ends as EmptyApiError below.
                if ("AUTH0_MFA" == domain?.domain) {
                    val mfaError = mfaErrorCodeDomainParser.parseError(response)

                    //NOTE: if the mfa_token is null or blank we should cater it as general error
                    if (mfaError is MfaRequiredError && !mfaError.mfaToken.isNullOrBlank()) {
                        error = mfaError
                    }
                } else {
                    error = errorCodeParser(domain)?.parseError(response)
                }
            }
        }

        return error ?: EmptyApiError()
    }
}
