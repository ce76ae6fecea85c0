/*
 * Gives Glide a grayscale copy of each loaded bitmap. transform copies the source into a mutable
 * ARGB_8888 bitmap and redraws it onto itself through a zero-saturation color filter.
 * updateDiskCacheKey adds a fixed byte string, so every instance yields the same cache key.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.nio.charset.Charset
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        // The copy is mutable so a Canvas can draw on it, and the source bitmap stays unchanged.
        val newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(newBitmap)
        val array = floatArrayOf(
            0.0f, 0.0f, 0.0f, 0.0f, 0.5f,
            0.0f, 0.0f, 0.0f, 0.0f, 0.5f,
            0.0f, 0.0f, 0.0f, 0.0f, 0.5f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
        )
        val cm = ColorMatrix(array)

        // Saturation zero maps each pixel's red, green and blue to one shared luminance value.
        cm.setSaturation(0f)

        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(cm)

        canvas.drawBitmap(newBitmap, 0f, 0f, paint)

        return newBitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
       messageDigest.update(ID_BYTES)
    }

    companion object {
        private val ID_BYTES = "com.bumptech.glide.transformations.FillSpace".toByteArray(
            Charset.forName("UTF-8")
        )
    }

}
