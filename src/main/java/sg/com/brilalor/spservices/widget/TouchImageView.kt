/*
 * Shows a drawable through an image matrix made of a fit-the-view scale times a user zoom, plus a
 * pixel offset. Pinches go through zoomAround, which changes the zoom and shifts the offset so the
 * focus point stays put, and drags move the offset directly. Both then call applyMatrix, which
 * centres any axis smaller than the view, clamps the offset on a larger one and sets imageMatrix.
 * zoom, offsetX and offsetY are the state that every path reads and writes.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that the user can pinch to zoom and drag. Zoom 1 shows the whole image fitted into
 * the view; the zoom stays between [setMinZoom] and [setMaxZoom].
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Zoom is a multiple of the fit scale: 1 fits the view, and 3 shows the image at three times
     * that size.
     */
    private var minZoom = 1f
    private var maxZoom = 3f
    private var zoom = 1f
    private var offsetX = 0f
    private var offsetY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is the change since the previous event, so it multiplies the current
            // zoom instead of replacing it.
            zoomAround(zoom * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the old position minus the new one, so subtracting it moves the image
            // along with the finger.
            offsetX -= distanceX
            offsetY -= distanceY
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setMinZoom(min: Float) {
        minZoom = min
    }

    fun setMaxZoom(max: Float) {
        maxZoom = max
    }

    /**
     * Zooms to [scale], showing the top of the image.
     */
    fun setZoom(scale: Float) {
        // maxOf keeps the range valid if the max was set below the min, where coerceIn would
        // throw.
        zoom = scale.coerceIn(minZoom, maxOf(minZoom, maxZoom))
        // Zero offsets put the image's top-left at the view's top-left on an overflowing axis;
        // applyMatrix centres the other axes.
        offsetX = 0f
        offsetY = 0f
        applyMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The fit scale depends on the view's size, so the matrix is rebuilt on every resize.
        applyMatrix()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Returning true keeps this view receiving the gesture's later events.
        return true
    }

    private fun zoomAround(newZoom: Float, focusX: Float, focusY: Float) {
        val clamped = newZoom.coerceIn(minZoom, maxOf(minZoom, maxZoom))
        // For example, going from zoom 1 to 2 gives factor 2. A focus 100 px right of the image's
        // left edge shifts offsetX by 100 × (1 − 2) = −100, so that point, now 200 px in, stays
        // under the fingers.
        val factor = clamped / zoom
        // The point under the fingers stays where it is.
        val before = imageRect()
        offsetX += (focusX - before.left) * (1 - factor)
        offsetY += (focusY - before.top) * (1 - factor)
        zoom = clamped
        applyMatrix()
    }

    /** The fit-the-view scale of the image, times the zoom. */
    private fun totalScale(): Float {
        val image = drawable ?: return zoom
        // Before layout, or for a drawable without a size, the fit scale counts as 1.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return zoom
        val fit = minOf(width.toFloat() / image.intrinsicWidth, height.toFloat() / image.intrinsicHeight)
        return fit * zoom
    }

    private fun imageRect(): RectF {
        val image = drawable ?: return RectF()
        val scale = totalScale()
        val imageWidth = image.intrinsicWidth * scale
        val imageHeight = image.intrinsicHeight * scale
        // Horizontally centred while narrower than the view; shown from the top otherwise.
        val left = if (imageWidth <= width) (width - imageWidth) / 2 else offsetX
        val top = if (imageHeight <= height) (height - imageHeight) / 2 else offsetY
        return RectF(left, top, left + imageWidth, top + imageHeight)
    }

    private fun applyMatrix() {
        val image = drawable ?: return
        val scale = totalScale()
        val imageWidth = image.intrinsicWidth * scale
        val imageHeight = image.intrinsicHeight * scale
        // The image may not be dragged past its edges.
        offsetX = if (imageWidth <= width) (width - imageWidth) / 2 else offsetX.coerceIn(width - imageWidth, 0f)
        // For example, a 1500 px tall image in a 1000 px tall view lets offsetY range from −500 to
        // 0.
        offsetY = if (imageHeight <= height) (height - imageHeight) / 2 else offsetY.coerceIn(height - imageHeight, 0f)
        imageMatrix = Matrix().apply {
            // The scale is applied first and the offset after it, so the offset is in view pixels.
            setScale(scale, scale)
            postTranslate(offsetX, offsetY)
        }
    }
}
