package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.model.api.ApiError

/**
 * An error response without a readable body.
 */
class EmptyApiError : ApiError {
    override val error: String? = null
    override val errorDescription: String? = null
}
