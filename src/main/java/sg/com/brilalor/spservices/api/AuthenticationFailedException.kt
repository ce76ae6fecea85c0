/*
 * An IOException that also carries an ApiError code and description, so an interceptor can fail a
 * call with it.
 */
package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.model.api.ApiError
import java.io.IOException

class AuthenticationFailedException(
    override val error: String,
    override val errorDescription: String
) : IOException(), ApiError
