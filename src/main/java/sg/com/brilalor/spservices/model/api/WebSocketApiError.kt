/*
 * Parcelable ApiError holding an error code and an optional description, so it can travel in
 * Android bundles and intents; the companion collects the known error strings.
 */
package sg.com.brilalor.spservices.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebSocketApiError(
    override val error: String,
    override val errorDescription: String?
) : Parcelable, ApiError {

    companion object {

        const val ERROR_DAIKIN = "daikin_error"
        const val ERROR_VALIDATION = "validation_error"
        const val ERROR_QUERY = "query_error"
        const val ERROR_AUTHENTICATION = "authentication_error"
        const val ERROR_TIMEOUT = "timeout_error"
        const val ERROR_CTRL_CMD_VALIDATION = "control_command_validation_error"
        const val ERROR_CTRL_CMD_PARSING = "control_command_parsing_error"
        /**
         * A full sentence, unlike the snake_case codes above.
         */
        const val ERROR_MESSAGE_NOT_PAIRED = "requested FCU is either not paired or not owned by the user"
    }
}
