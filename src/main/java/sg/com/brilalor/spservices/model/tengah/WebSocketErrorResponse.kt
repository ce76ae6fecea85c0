package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2

data class WebSocketErrorResponse(
    @b_2(ERROR_KEY) var errorCode: String?,
    @b_2(WEBSOCKET_ERROR) var errorDescription: String?
) {
    companion object {
        private const val ERROR_KEY = "error_code"
        /**
         * Public, unlike ERROR_KEY; also the JSON key for errorDescription.
         */
        const val WEBSOCKET_ERROR = "websocket_error"
    }
}
