package app.ui

import android.graphics.Bitmap
import kotlin.math.sqrt

/**
 * Helper class that scales down bitmaps larger than 100 MB.
 */
class LargeBitmapScaler : com.squareup.picasso.Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val maxSizeInBytes = 100 * 1024 * 1024

        // Bitmaps under 100 MiB come back as the same instance.
        if (source.byteCount < maxSizeInBytes) {
            return source
        }

        // The square root of the byte ratio scales each side, e.g. 200 MiB gives about 0.707.
        val scaleFactor = sqrt(maxSizeInBytes.toFloat() / source.byteCount)
        val scaledBitmap = Bitmap.createScaledBitmap(
            source,
            (source.width * scaleFactor).toInt(),
            (source.height * scaleFactor).toInt(),
            true
        )

        // The source is recycled only when a new bitmap was made; callers must not reuse it.
        if (scaledBitmap != source) {
            source.recycle()
        }

        return scaledBitmap
    }

    override fun key(): String = ""
}
