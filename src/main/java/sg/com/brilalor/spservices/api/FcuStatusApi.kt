package sg.com.brilalor.spservices.api

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

/**
 * The cooling units' status socket (ws path [STATUS_PATH] on the API host): opened for a set of
 * units, it pushes their status; commands for a unit go out on it.
 */
class FcuStatusApi(
    private val okHttpClient: OkHttpClient,
    val webSocketListener: EchoWebSocketListener,
    private val gson: Gson,
    private val apiHost: String
) {

    private var webSocket: WebSocket? = null

    /** Opens the socket (once) and sends [message] as JSON. */
    fun send(message: Any) {
        val socket = webSocket ?: okHttpClient.newWebSocket(
            Request.Builder().url(apiHost.trimEnd('/') + STATUS_PATH).build(),
            webSocketListener
        ).also { webSocket = it }
        socket.send(gson.toJson(message))
    }

    fun close() {
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
    }

    companion object {
        /** Chosen path of the status socket. */
        const val STATUS_PATH = "/ccs/v1/status"
        private const val NORMAL_CLOSURE = 1000
    }
}
