/*
 * Turns a nullable Drawable into a remembered IconResource, choosing a specialised painter by
 * drawable type. It also provides the shared main-thread handler and the intrinsic-size helper
 * that DrawablePainter and CallbackAdapter depend on.
 */
package app.drawable

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.activity.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import geometry.PackedSize
import icons.BitmapIcon
import icons.ColorIcon
import icons.IconResource
import imaging.toImage
import sizing.packedSizeOf

/**
 * Created on first use and bound to the main looper, so scheduled drawable frames run on the main
 * thread.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

/**
 * Drawables report a negative intrinsic dimension when they have no own size, which maps to
 * Unspecified.
 */
internal fun intrinsicSizeOf(drawable: Drawable): PackedSize =
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        packedSizeOf(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    } else {
        PackedSize.Unspecified
    }

@Composable
fun rememberPainter(drawable: Drawable?): IconResource {
    // Keyed on the drawable, so a new painter is built only when a different instance is passed.
    return remember(drawable) {
        when (drawable) {
            null -> EmptyPainter
            is BitmapDrawable -> BitmapIcon(
                drawable.bitmap.toImage(),
            )
            is ColorDrawable -> ColorIcon(
                f_2.c(drawable.color)
            )
            else -> DrawablePainter(drawable.mutate())
        }
    }
}
