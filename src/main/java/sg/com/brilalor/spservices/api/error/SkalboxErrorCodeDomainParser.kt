/*
 * Maps force-link error codes from the Skalbox service to error types and parses its error bodies
 * into ForceLinkError through the injected Retrofit converter. ErrorConverter asks parseType first
 * and uses its own generic mapping when null comes back, and it uses parseError to build the
 * ApiError.
 */
package sg.com.brilalor.spservices.api.error

import retrofit2.Converter
import retrofit2.Response
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.ForceLinkError
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.api.ApiError
import sg.com.brilalor.spservices.model.resource.ResourceError
import java.io.IOException

class SkalboxErrorCodeDomainParser(private val forceLinkErrorConverter: Converter<ResponseBody, ForceLinkError>)
    : BaseErrorCodeDomainParser() {

    companion object {
        private const val TAG = "SkalboxErrorCodeDomainParser"
    }

    override fun parseType(apiError: ApiError): Pair<ResourceError.ErrorType, String?>? {
        // The code is compared as text, so a null error becomes the string null and matches no
        // case; unlisted codes such as SK_FL_1003 also fall through.
        when (apiError.error.toString()) {
            "SK_FL_1001" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_VALIDATION_ERROR, null)
            "SK_FL_1002" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_COMPANY_ACCOUNT, null)
            "SK_FL_1004" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_RECURRING_PAYMENT, null)
            "SK_FL_1005" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_SHARED_PREMISES, null)
            "SK_FL_1006" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_TENGAH_USER, null)
            "SK_FL_1007" ->
                return Pair(ResourceError.ErrorType.FORCELINK_ERROR_PPMS_USER, null)
        }

        return null
    }

    override fun parseError(response: Response<*>): ForceLinkError? {
        // Any IOException or RuntimeException while reading or converting yields null, which
        // ErrorConverter turns into an EmptyApiError.
        try {
            val errorBody = getErrorBody(response)
            val errorResponse: ForceLinkError? = forceLinkErrorConverter.convert(errorBody)
            // Moves the body's error into errorDescription and then puts code in error; reversing
            // the order would copy code into both fields.
            return errorResponse?.apply {
                errorDescription = error
                error = code
            }
        } catch (ignore: IOException) {
            // An unreadable body yields no error
        } catch (ignore: RuntimeException) {
        }
        return null
    }

}
