/*
 * Maps the "error" and "error_description" JSON fields of an FCU status error reply through Gson.
 */
package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

/**
 * FCU status error response.
 */
data class FcuStatusErrorResponse(
    @SerializedName(ERROR_KEY)
    var error: String?,
    @SerializedName("error_description")
    var errorDescription: String?
) {
    companion object {
        /**
         * The annotation on error uses this constant, so changing it renames that JSON key.
         */
        const val ERROR_KEY = "error"
    }
}
