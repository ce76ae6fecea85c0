package app.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that clips the image to a rectangle with rounded corners.
 */
class RoundedCornersTransform(
        private val radius: Float = DEFAULT_RADIUS_DP * Resources.getSystem().displayMetrics.density
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (output != source) source.recycle()
        return output
    }

    override fun key(): String = "rounded_corners(radius=$radius)"

    private companion object {
        const val DEFAULT_RADIUS_DP = 8f
    }
}
