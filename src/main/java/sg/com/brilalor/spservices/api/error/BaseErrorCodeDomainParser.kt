package sg.com.brilalor.spservices.api.error

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import retrofit2.Response
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType

/**
 * Every default returns null, meaning the error is not recognised by this domain.
 */
open class BaseErrorCodeDomainParser : ErrorCodeDomain {

    override fun parseType(apiError: ApiError): Pair<ErrorType, String?>? {
        return null
    }

    override fun parseError(response: Response<*>): ApiError? {
        return null
    }

    override fun parseType(errorType: String, errorDescription: String?): Pair<ErrorType, String?>? {
        return null
    }

    /**
     * Returns a copy of the error body backed by a clone of its buffered content, so the
     * original error body stays readable.
     */
    @Throws(NullPointerException::class)
    fun getErrorBody(response: Response<*>): ResponseBody {
        // Throws when the response has no error body, as with a successful Retrofit response.
        return response.errorBody()!!.source().buffer.clone().asResponseBody(
                response.errorBody()!!.contentType(),
                response.errorBody()!!.contentLength()
        )
    }
}
