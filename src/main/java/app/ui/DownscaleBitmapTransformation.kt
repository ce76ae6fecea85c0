package app.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.sqrt

class DownscaleBitmapTransformation : BitmapTransformation() {
    /**
     * Bitmaps of 10 MB or more are shrunk; smaller ones are returned unchanged.
     */
    override fun transform(bitmapPool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var resultBitmap = bitmap
        var isDownscaled = false
        val maxHeap = (1024 * 1024 * 10).toFloat()
        // If the byte size of the bitmap is 10MB or more, then downscale
        // else do nothing.
        if (bitmap.byteCount >= maxHeap) {
            isDownscaled = true
        }

        if (isDownscaled) {
            // The factor is applied to both sides, so the byte size falls by its square: a 20 MB
            // bitmap gets about 0.71 on each side, and ends near 10 MB.
            val scale = sqrt(maxHeap / bitmap.byteCount)
            // Scale the bitmap.
            val newWidth = (scale * bitmap.width).toInt()
            val newHeight = (scale * bitmap.height).toInt()
            resultBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }

        return resultBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Nothing is added to the cache key.
    }
}
