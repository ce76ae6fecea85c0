package sg.com.brilalor.spservices.api

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Passes on what the cooling units' status socket says: each text message as a success, a
 * failure of the socket as a WS_TIMEOUT error (the status manager reconnects on it).
 */
class EchoWebSocketListener : WebSocketListener() {

    private val mutableMessages = MutableSharedFlow<ResourceV2<String>>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val messages: SharedFlow<ResourceV2<String>> = mutableMessages

    override fun onMessage(webSocket: WebSocket, text: String) {
        mutableMessages.tryEmit(ResourceV2.Success(text))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        mutableMessages.tryEmit(ResourceV2.Error(ResourceError(ResourceError.ErrorType.WS_TIMEOUT)))
    }
}
