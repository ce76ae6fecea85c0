/*
 * A BitmapDrawable whose draw paints only the optional overlayDrawable; with no overlay set,
 * nothing is drawn.
 */
package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class OverlayBitmapDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, null as Bitmap?) {
    var overlayDrawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        overlayDrawable?.draw(canvas)
    }

}
