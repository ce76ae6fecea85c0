/*
 * Defines an error domain: it extracts a typed error from a Retrofit response and maps error codes
 * to an ErrorType.
 */
package sg.com.brilalor.spservices.api.error

import retrofit2.Response
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType

interface ErrorCodeDomain {
    /**
     * A null result means this domain recognises no error.
     */
    fun parseError(response: Response<*>): ApiError?
    fun parseType(apiError: ApiError): Pair<ErrorType, String?>?
    fun parseType(errorType: String, errorDescription: String?): Pair<ErrorType, String?>?
}
