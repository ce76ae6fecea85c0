/*
 * Adapts an arbitrary Drawable to the IconResource drawing contract. Two state values, the
 * intrinsic size and an invalidation counter, are updated by CallbackAdapter and read during
 * drawing, so drawable changes trigger redraws. onRemembered attaches the callback and starts any
 * animation, and onForgotten undoes this through clearDrawable.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.helpers.LayoutDirectionProvider
import app.util3.ChartCombiner
import app.util3.toNativeCanvas
import drawing.DrawArea
import geometry.PackedSize
import icons.IconResource
import kotlin.math.roundToInt
import strings.UserSession

internal class DrawablePainter(
    val drawable: Drawable,
) : IconResource(), UserSession {
    /**
     * Starts as the drawable's own size, or Unspecified when either dimension is negative.
     */
    val drawableIntrinsicSize = mutableStateOf(
        intrinsicSizeOf(drawable)
    )

    // Invalidation counter, read while drawing
    val alpha = mutableStateOf(0)
    /**
     * Lazy, so the same adapter is reattached each time the painter is remembered again.
     */
    private val callback by lazy { CallbackAdapter(painter = this) }

    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        // Setting the callback before start lets frames scheduled by an Animatable reach the main
        // handler.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        clearDrawable()
    }

    override fun clearDrawable() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching last stops further invalidations from reaching this painter once hidden.
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Scales 0..1 to 0..255 with clamping: 0.5 becomes 127.5, which rounds to 128, and 1.2
        // becomes 306, which clamps to 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ChartCombiner?): Boolean {
        drawable.colorFilter = colorFilter?.nativeFilter
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirectionProvider): Boolean {
        // setLayoutDirection is only called from API 23 on; earlier versions report the direction
        // as unhandled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val drawableDirection = when (layoutDirection) {
                LayoutDirectionProvider.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirectionProvider.RTL -> View.LAYOUT_DIRECTION_RTL
            }
            return drawable.setLayoutDirection(drawableDirection)
        }

        return false
    }

    override val intrinsicSize: PackedSize
        get() = drawableIntrinsicSize.value

    override fun onDraw(consumptionFlowMapper: DrawArea) {
        val canvas = consumptionFlowMapper.drawContext.canvas

        // Read so that an invalidation leads to a new draw
        alpha.value
        // Stretches the drawable over the whole area; a 24.6 by 10.4 area gives bounds of 25 by
        // 10.
        drawable.setBounds(
            0,
            0,
            consumptionFlowMapper.size.width.roundToInt(),
            consumptionFlowMapper.size.height.roundToInt(),
        )
        // The finally block restores the canvas even if draw throws, so saved state never leaks to
        // later drawing.
        try {
            canvas.save()
            drawable.draw(canvas.toNativeCanvas())
        } finally {
            canvas.restore()
        }
    }
}
