package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The meter scan's window over the camera preview: the area outside a centred frame is dimmed,
 * and the frame (in this view's pixels) is reported to [onFrameChanged] whenever the view's size
 * changes, so the screen can line its guides up with it.
 */
class CameraWindowView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Called with the frame's rect each time it is laid out again. */
    var onFrameChanged: ((Rect) -> Unit)? = null

    /** The frame, in this view's pixels. */
    val frame = Rect()

    private val dim = Paint().apply { color = Color.argb(DIM_ALPHA, 0, 0, 0) }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = BORDER_WIDTH * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A landscape frame, as wide as the view less its margins and a third as high as wide.
        val margin = (w * MARGIN_RATIO).toInt()
        val frameWidth = w - 2 * margin
        val frameHeight = frameWidth / 3
        val top = (h - frameHeight) / 2
        frame.set(margin, top, margin + frameWidth, top + frameHeight)
        onFrameChanged?.invoke(Rect(frame))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (frame.isEmpty) return
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(RectF(frame), Path.Direction.CW)
        }
        canvas.drawPath(outside, dim)
        canvas.drawRect(frame, border)
    }

    private companion object {
        const val DIM_ALPHA = 150
        const val MARGIN_RATIO = 0.08f
        const val BORDER_WIDTH = 2f
    }
}
