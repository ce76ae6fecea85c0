/*
 * Loads images from content URIs into ImageViews off the main thread. load starts a DecodeTask on
 * a single-thread executor, or for sync requests on unmeasured views waits for a pre-draw pass and
 * retries with the view's size. Each task calls decode, which uses createOptions to pick a sample
 * size, decodes the stream and rotates the result by Exif. onPostExecute then sets the bitmap on
 * the view. pendingTasks, keyed by view hash code, lets a new load cancel the earlier task for the
 * same view.
 */
package app.image.loader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.view.ViewTreeObserver
import android.widget.ImageView
import app.logging.LogDispatcher
import app.logging.LogLevel
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Loading, decoding and all related stuff is here.
 * Check out [ImageDecoder] to get info for more specific methods and their usage.
 */
internal class ImageDecoderImpl(private val context: Context) : ImageDecoder {

    /*
     * ============================================================
     * Loading
     * ============================================================
     */

    companion object {
        /**
         * One worker thread, so decodes run one at a time in submission order and never in
         * parallel.
         */
        private val DECODE_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    /**
     * Maps a view's hash code to its running task; entries are added in the non-sync branch and
     * removed in onPostExecute.
     */
    private val pendingTasks = ConcurrentHashMap<Int?, DecodeTask>()
    override fun load(request: ImageRequest) {
        val imageView = request.imageView.get()
        if (imageView == null) {
            return
        }
        val task = pendingTasks[imageView.hashCode()]
        // A cancelled AsyncTask skips onPostExecute, so an older image cannot overwrite the one
        // requested now.
        task?.cancel(true)

        if (request.sync) {
            // A width or height of 0 means the view is not measured yet; a 300x200 view gives a
            // 300x200 decode target.
            if (imageView.width != 0 && imageView.height != 0) {
                val newRequest = request.toBuilder().apply {
                    width = imageView.width
                    height = imageView.height
                }.build()
                DecodeTask(newRequest, this).executeOnExecutor(DECODE_EXECUTOR)
            } else {
                val drawWaitListener = DrawWaitListener(request, this)
                imageView.viewTreeObserver?.addOnPreDrawListener(drawWaitListener)
            }
        } else {
            val decodeTask = DecodeTask(request, this)
            pendingTasks[imageView.hashCode()] = decodeTask
            decodeTask.executeOnExecutor(DECODE_EXECUTOR)
        }
    }

    /*
     * ============================================================
     * Decoding
     * ============================================================
     */

    override fun decode(decoderRequest: ImageRequest): Bitmap? {
        val contentResolver = context.contentResolver ?: return null
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null

        try {
            val options = createOptions(contentResolver, decoderRequest)
            // createOptions opens and closes its own stream for the bounds pass, so a fresh stream
            // is opened here for the real decode.
            inputStream = contentResolver.openInputStream(decoderRequest.mUri)
            // options is null when the provider gave no stream; nothing is decoded and null is
            // returned.
            if (options != null) {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            }
            if (bitmap != null) {
                // rotateByExif opens another stream for the Exif data and may recycle the decoded
                // bitmap, returning the rotated copy in its place.
                bitmap = ImageDecoder.ExifRotator.rotateByExif(bitmap, contentResolver, decoderRequest.mUri)
            }

        } catch (e: IOException) {
            // IO and argument errors are logged rather than thrown, so callers only ever receive a
            // bitmap or null.
            logError("[ImageDecoderImpl.get] exception: $e")
        } catch (e: IllegalArgumentException) {
            logError("[ImageDecoderImpl.get] exception: $e")
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                logError("[ImageDecoderImpl.get] Exception while closing input stream: $e")
            }
        }

        return bitmap
    }

    private fun logError(error: String){
        // Lazily creates the shared dispatcher before logging
        val dispatcher = if (LogDispatcher.instance != null) {
            LogDispatcher.instance
        } else {
            // The second null test inside the lock stops two threads that both saw null from each
            // creating a dispatcher.
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            LogDispatcher.instance
        }
        dispatcher?.log("ImageDecoderImpl", error, LogLevel.ERROR)
    }

    /**
     * Creating options object for [BitmapFactory.decodeStream] method.
     *
     * @param contentResolver application content resolver used to open raw image stream
     * @param request object which contains information needed for loading image
     * @return Options for loading bitmap
     */
    @Throws(IOException::class)
    fun createOptions(contentResolver: ContentResolver, request: ImageRequest): BitmapFactory.Options? {
        val inputStream: InputStream? = contentResolver.openInputStream(request.mUri)
        if (inputStream == null) {
            return null
        }
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, options)

            val scale: Float
            val hScale: Float
            val wScale: Float

            // An image that already fits inside the target is decoded at full size.
            if (options.outHeight <= request.height
                && options.outWidth <= request.width) {
                scale = 1f
            } else {
                // A zero target dimension is treated as unconstrained, so the scale comes from the
                // other side alone.
                if (request.height == 0) {
                    scale = options.outWidth / request.width.toFloat()
                } else {
                    if (request.width == 0) {
                        scale = options.outHeight / request.height.toFloat()
                    } else {
                        hScale = options.outHeight / request.height.toFloat()
                        wScale = options.outWidth / request.width.toFloat()
                        // E.g. 4000x3000 into 1000x1000: hScale 3, wScale 4; centerCrop picks 3
                        // (about 1333x1000), otherwise 4 (1000x750).
                        scale = if (request.centerCrop) Math.min(hScale, wScale) else Math.max(hScale, wScale)
                    }
                }
            }

            // Truncating drops the fraction, so 3.6 becomes 3; BitmapFactory treats values below 1
            // as 1 and rounds others down to a power of two, so 3 decodes at half size.
            options.inSampleSize = scale.toInt()
            options.inJustDecodeBounds = false

            return options
        } finally {
            inputStream.close()
        }
    }

    /*
     * ============================================================
     * Classes
     * ============================================================
     */

    private class DrawWaitListener(private val request: ImageRequest,
                                   private val decoder: ImageDecoderImpl
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val target = request.imageView.get()
            if (target != null) {
                // The listener is removed first, so it fires once per attempt; load then takes the
                // measured branch when both sizes are nonzero, or registers a fresh listener.
                target.viewTreeObserver.removeOnPreDrawListener(this)
                val newRequest = request.toBuilder().apply {
                    width = target.width
                    height = target.height
                }.build()
                decoder.load(newRequest)
            }
            // Returning true lets this draw pass proceed.
            return true
        }
    }

    private class DecodeTask(
        private val request: ImageRequest,
        decoder: ImageDecoderImpl
    ) : AsyncTask<Void, Void, Bitmap>() {

        /**
         * Held weakly so a queued task does not keep the decoder alive; if the decoder is gone,
         * doInBackground returns null.
         */
        private val decoderRef: WeakReference<ImageDecoderImpl> = WeakReference(decoder)

        override fun doInBackground(vararg params: Void?): Bitmap? {
            val decoder = decoderRef.get()
            return decoder?.decode(request)
        }

        override fun onPostExecute(result: Bitmap?) {
            val imageView = request.imageView.get()
            if (imageView != null) {
                imageView.setImageBitmap(result)
                decoderRef.get()?.pendingTasks?.remove(imageView.hashCode())
            }
        }
    }
}
