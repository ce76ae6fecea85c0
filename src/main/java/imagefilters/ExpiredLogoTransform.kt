package imagefilters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.squareup.picasso.Transformation

/**
 * Picasso transformation for the logo of a claimed voucher that has expired: the logo in grey.
 */
class ExpiredLogoTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        }
        Canvas(output).drawBitmap(source, 0f, 0f, paint)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "expired_logo"
}
