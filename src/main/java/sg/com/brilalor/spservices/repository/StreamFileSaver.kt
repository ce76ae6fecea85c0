package sg.com.brilalor.spservices.repository

import java.io.File
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.FileApi
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext

/**
 * Downloads files through [fileApi] and writes their bodies to the device's storage.
 */
class StreamFileSaver(val fileApi: FileApi, val dispatchers: CoroutineContext) {

    /**
     * Writes [body] to [name] in [dir] (made when missing) and returns the file. A failed write
     * throws the IOException that stopped it and leaves no partial file.
     */
    fun save(body: ResponseBody, dir: File, name: String): File {
        dir.mkdirs()
        val file = File(dir, name)
        try {
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: java.io.IOException) {
            file.delete()
            throw e
        }
        return file
    }
}
