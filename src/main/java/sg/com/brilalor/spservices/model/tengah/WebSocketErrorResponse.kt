/*
 * Maps a websocket error JSON object with Gson; both fields are nullable and mutable, so absent
 * keys leave null.
 */
package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName

data class WebSocketErrorResponse(
    @SerializedName(ERROR_KEY) var errorCode: String?,
    @SerializedName(WEBSOCKET_ERROR) var errorDescription: String?
) {
    companion object {
        private const val ERROR_KEY = "error_code"
        /**
         * Public, unlike ERROR_KEY, so it is reachable from outside this class.
         */
        const val WEBSOCKET_ERROR = "websocket_error"
    }
}
