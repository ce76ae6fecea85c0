/*
 * Turns an error response into an MfaRequiredError through the injected converter, with no further
 * mapping. Both parseType overloads are inherited from the base parser unchanged.
 */
package sg.com.brilalor.spservices.api.error

import android.annotation.SuppressLint
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import sg.com.brilalor.spservices.api.MfaRequiredError

class Auth0MFAErrorCodeDomainParser(private val mfaRequiredErrorConverter: Converter<ResponseBody, MfaRequiredError>) : BaseErrorCodeDomainParser() {

    @SuppressLint("LongLogTag")
    override fun parseError(response: Response<*>): MfaRequiredError? {
        try {
            // A missing body, or a body the converter cannot read, ends in null rather than an
            // exception.
            return mfaRequiredErrorConverter.convert(getErrorBody(response))
        } catch (e: IOException) {
            // An unparseable error body yields no error
        } catch (e: RuntimeException) {
            // An unparseable error body yields no error
        }

        return null
    }

    companion object {
        private const val TAG = "Auth0MFAErrorCodeDomainParser"
    }
}
