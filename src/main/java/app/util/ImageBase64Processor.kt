/*
 * Converts a list of image URLs into Base64-encoded JPEG strings on a background AsyncTask and
 * hands the list to a callback on the main thread. For each URL, Picasso loads the image
 * synchronously; if that yields no bitmap, the injected ImageDecoder is tried. Each bitmap is then
 * compressed to JPEG and Base64-encoded. The task holds the context, decoder and callback only
 * through weak references, so a collected callback simply never receives the result.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.util.Base64
import app.image.loader.ImageDecoder
import app.image.loader.ImageDecoderImpl
import app.image.loader.ImageRequest
import app.logging.LogDispatcher
import app.logging.LogLevel
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Class that directly map a [List] of imageUrls to [List] of Base64
 */
class ImageBase64Processor(private val context: Context) : ListLoader {

    /**
     * Created once per processor and shared by every task it starts, each of which holds it only
     * weakly.
     */
    private val imageDecoder = ImageDecoderImpl(context)

    override fun loadList(
        imageUrls: List<String>,
        listResultCallback: ListLoader.ListResultCallback
    ) {
        val bitmapToBase64Task = Base64ConvertTask(context, imageDecoder, listResultCallback)
        bitmapToBase64Task.execute(imageUrls)
    }

    class Base64ConvertTask(
        context: Context,
        imageDecoder: ImageDecoder,
        listResultCallback: ListLoader.ListResultCallback
    ) : AsyncTask<List<String>, Void, List<String>>() {

        private val contextReference: WeakReference<Context> = WeakReference(context)
        private val decoderReference: WeakReference<ImageDecoder> = WeakReference(imageDecoder)
        private val callbackReference: WeakReference<ListLoader.ListResultCallback> =
            WeakReference(listResultCallback)

        /**
         * Only args[0] is read. URLs that fail to load or encode are skipped, so the result can be
         * shorter than the input and its positions need not match the input's.
         */
        override fun doInBackground(vararg args: List<String>): List<String> {
            val result = ArrayList<String>()
            if (args.isEmpty() || contextReference.get() == null) {
                return result
            }
            for (imageUrl in args[0]) {
                var output: String? = null
                var bitmap: Bitmap? = null
                try {
                    // A blocking Picasso call, allowed here because doInBackground runs off the
                    // main thread; a target height of 0 keeps the aspect ratio, so a 2048x1536
                    // image comes back as 1024x768.
                    bitmap = Picasso.get().load(imageUrl).resize(1024, 0).get()
                } catch (e: IOException) {
                    val error = "Picasso decode fail, path: $imageUrl"
                    // lazily create the shared dispatcher
                    val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    dispatcher?.log(TAG, error, LogLevel.WARNING)
                }

                if (bitmap == null) {
                    // The decoder may already have been collected, in which case this URL produces
                    // no output.
                    val converter = decoderReference.get()
                    if (converter != null) {
                        bitmap =
                            converter.decode(ImageRequest(Uri.parse(imageUrl), null, 1024, 0, false, false, null))
                    }
                }

                if (bitmap != null) {
                    try {
                        val baos = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        output = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                        baos.close()
                    } catch (e: IOException) {
                        LogDispatcher.logErrorWithMessage(TAG, "[ImageToBase64ProcessorImpl.transformImageToBase64] exception", e)
                    }
                }
                if (output != null) {
                    result.add(output)
                }
            }

            return result
        }

        /**
         * Runs on the main thread; if the callback has been collected, the list is dropped.
         */
        override fun onPostExecute(result: List<String>) {
            callbackReference.get()?.onResult(result)
        }
    }

    companion object {
        private const val TAG = "ImageToBase64Processor"
    }

}
