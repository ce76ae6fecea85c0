package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

/**
 * FCU status error response.
 */
data class FcuStatusErrorResponse(
    @b_2(ERROR_KEY)
    var error: String?,
    @b_2("error_description")
    var errorDescription: String?
) {
    companion object {
        /**
         * Must stay const so it can serve as the annotation argument on error.
         */
        const val ERROR_KEY = "error"
    }
}
