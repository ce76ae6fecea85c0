/*
 * Forwards a Drawable's callbacks to its DrawablePainter. Invalidation bumps the painter's counter
 * state and refreshes its intrinsic size, and frame scheduling goes to the main-thread handler.
 */
package app.drawable

import android.graphics.drawable.Drawable

internal class CallbackAdapter(private val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // Counts invalidations so that the painter draws again
        painter.alpha.value = painter.alpha.value + 1
        painter.drawableIntrinsicSize.value = intrinsicSizeOf(painter.drawable)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        // Drawable passes when on the uptime clock, which postAtTime also uses.
        mainHandler.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        mainHandler.removeCallbacks(what)
    }
}
