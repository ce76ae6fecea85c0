/*
 * Draws a filled triangle in the paint's color inside the drawable's bounds, with its tip at the
 * middle of the edge chosen by direction 0 to 3. The triangle path is rebuilt whenever bounds
 * change, and built on first draw if none exists yet. It is then filled with the shared paint,
 * whose color, alpha and filter the setters change and from which getOpacity is derived.
 */
package app.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable

/**
 * A ColorDrawable that can draw colored triangle on the base of the assigned color.
 */
class TriangleDrawable(
    color: Int,
    private val direction: Int
) : ColorDrawable() {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
    }

    /**
     * Null until the first bounds change or draw; each rebuild replaces it rather than editing it.
     */
    private var path: Path? = null

    @Synchronized
    fun updatePath(bounds: Rect) {
        val path = Path()
        this.path = path
        val width = bounds.width()
        val height = bounds.height()

        // Any direction outside 0 to 3 leaves the path empty, so nothing is drawn. Halves use
        // integer division, so a width of 5 puts the tip at x 2.
        when (direction) {
            // tip at the middle of the left edge
            0 -> {
                path.moveTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, (height / 2).toFloat())
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
            }

            // tip at the middle of the top edge
            1 -> {
                path.moveTo(0f, height.toFloat())
                path.lineTo((width / 2).toFloat(), 0f)
                path.lineTo(width.toFloat(), height.toFloat())
                path.lineTo(0f, height.toFloat())
            }

            // tip at the middle of the right edge
            2 -> {
                path.moveTo(0f, 0f)
                path.lineTo(width.toFloat(), (height / 2).toFloat())
                path.lineTo(0f, height.toFloat())
                path.lineTo(0f, 0f)
            }

            // tip at the middle of the bottom edge
            3 -> {
                path.moveTo(0f, 0f)
                path.lineTo((width / 2).toFloat(), height.toFloat())
                path.lineTo(width.toFloat(), 0f)
                path.lineTo(0f, 0f)
            }
        }

        this.path?.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)
        // Builds the path lazily when draw runs before any bounds change.
        if (path == null) {
            updatePath(bounds)
        }
        path?.run {
            canvas.drawPath(this, paint)
        }
    }

    override fun getOpacity() = when {
        paint.colorFilter != null -> PixelFormat.TRANSLUCENT
        else -> when (paint.color ushr 24) {
            255 -> PixelFormat.OPAQUE
            0 -> PixelFormat.TRANSPARENT
            else -> PixelFormat.TRANSLUCENT
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath(bounds)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColor(color: Int) {
        paint.color = color
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }
}
