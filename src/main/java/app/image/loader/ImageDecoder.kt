package app.image.loader

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

interface ImageDecoder {

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    fun load(request: ImageRequest)

    /**
     * Decoding image bitmap and rotating if needed.
     *
     * @param decoderRequest object which contains information needed for loading image
     * @return requested image bitmap
     */
    fun decode(decoderRequest: ImageRequest): Bitmap?

    object ExifRotator {

        /**
         * Rotating bitmap by Exif rotating param.
         *
         * @param bitmap bitmap to rotate
         * @param resolver application content resolver used to open raw image stream and get its Exif
         * @param uri location of raw image
         * @return either passed bitmap or new one if rotating needed otherwise old one will be regarded as recycled
         * @throws IOException thrown if resolver fails to open input stream or image Exif
         */
        @Throws(IOException::class)
        fun rotateByExif(bitmap: Bitmap, resolver: ContentResolver, uri: Uri): Bitmap {
            var result = bitmap
            // A null stream from the resolver leaves the bitmap unrotated instead of failing.
            val inputStream = resolver.openInputStream(uri) ?: return bitmap
            try {
                val exif = ExifInterface(inputStream)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // Nothing to rotate, so the caller gets back the very same bitmap object.
                if (orientation == ExifInterface.ORIENTATION_UNDEFINED || orientation == ExifInterface.ORIENTATION_NORMAL) {
                    return bitmap
                }
                val matrix = Matrix()
                // Only these three orientations add a rotation; any other value leaves the matrix
                // as identity.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.preRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.preRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.preRotate(270f)
                }
                // Filtering smooths the rotated pixels. Width and height swap for 90 and 270, e.g.
                // 400x300 becomes 300x400.
                val res = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                if (res != null && res !== result) {
                    // The source is recycled once a new bitmap exists, so callers must use only
                    // the returned one.
                    result.recycle()
                    result = res
                }
                return result
            } finally {
                // Closed on every path, including the early returns above.
                inputStream.close()
            }
        }
    }
}
