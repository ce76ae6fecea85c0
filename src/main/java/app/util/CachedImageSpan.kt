/*
 * Draws an image inline in text, vertically centred on the line instead of sitting on the
 * baseline. getSize reports the image width and rewrites the line's font metrics so that its
 * height fits around the line's centre. draw shifts the canvas down to place the image there. Both
 * go through resolveDrawable, which keeps the span's drawable behind a weak reference and fetches
 * it again from ImageSpan once that reference is cleared.
 */
package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * Image span that caches its drawable through a weak reference.
 */
class CachedImageSpan(drawable: Drawable) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE) {
    private var cachedDrawable: WeakReference<Drawable?>? = null

    /**
     * Returns the weakly held drawable. If it has been collected or was never stored, it reads
     * drawable again and stores a new weak reference.
     */
    fun resolveDrawable(): Drawable? {
        var cachedDrawable = this.cachedDrawable?.get()
        if (cachedDrawable == null) {
            cachedDrawable = drawable
            this.cachedDrawable = WeakReference(cachedDrawable)
        }
        return cachedDrawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        val drawable = resolveDrawable()
        canvas.save()
        val transY = if (drawable != null) {
            val intrinsicHeight = drawable.intrinsicHeight
            val ascent = paint.fontMetricsInt.ascent
            val descent = paint.fontMetricsInt.descent
            // Centres the image on the text. With descent 4, ascent -16, y 100 and intrinsic
            // height 20, the offset is 2 + 100 - 10 - 10 = 82.
            descent / 2 + y - (descent - ascent) / 2 - intrinsicHeight / 2
        } else 0
        val drawable2 = this.drawable
        if (drawable2 != null) {
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable2.draw(canvas)
            canvas.restore()
        }
        canvas.restore()
    }

    override fun getSize(
        paint: Paint, values: CharSequence?,
        start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val drawable = resolveDrawable()
        return if (drawable != null) {
            val rect = drawable.bounds
            if (fontMetricsInt != null) {
                val pfmi = paint.fontMetricsInt
                val lineHeight = pfmi.descent - pfmi.ascent
                val centerY = pfmi.ascent + lineHeight / 2
                // Grows the metrics symmetrically around the line centre. With ascent -16, descent
                // 4 and image height 24, the centre is -6, so ascent and top become -18 and bottom
                // and descent become 6.
                fontMetricsInt.ascent = centerY - rect.height() / 2
                fontMetricsInt.top = fontMetricsInt.ascent
                fontMetricsInt.bottom = centerY + rect.height() / 2
                fontMetricsInt.descent = fontMetricsInt.bottom
            }
            rect.right
        } else 0
    }
}
