/*
 * Streams an HTTP GET response into a file and reports progress as it goes. The constructor opens,
 * instruments and connects the connection, so creating an instance already performs network I/O.
 * download and contentLength then read that same connection.
 */
package sg.com.brilalor.spservices.api

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class UrlDownloadConnection(url: String) {

    private var connection: URLConnection = URL(url).openConnection().let {
        (FirebasePerfUrlConnection.instrument(it) as HttpURLConnection).apply {
            requestMethod = DOWNLOAD_METHOD
            readTimeout = TIME_OUT
            connectTimeout = TIME_OUT
            connect()
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1. After each write it passes the running
     * total to onStatus, for example 8192, 16384, then 20000 for a 20000-byte body.
     */
    suspend fun download(file: File, onStatus: suspend (progress: Long) -> Unit) {
        connection.getInputStream().use { input ->
            FileOutputStream(file).use { fileOutputStream ->
                val buffer = ByteArray(BUFFER_SIZE)
                var downloaded: Long = 0
                while (true) {
                    val count = input.read(buffer)
                    if (count <= 0) break
                    downloaded += count
                    fileOutputStream.write(buffer, 0, count)
                    onStatus(downloaded)
                }
                fileOutputStream.flush()
            }
        }
    }

    /**
     * Comes from the response headers and is -1 when the length is unknown.
     */
    val contentLength: Int
        get() = connection.contentLength

    companion object {
        private const val BUFFER_SIZE = 8192
        private const val DOWNLOAD_METHOD = "GET"
        private const val TIME_OUT = 30000
    }
}
