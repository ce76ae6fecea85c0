package material.ripple

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import app.util3.Color
import java.lang.reflect.Method

/**
 * [RippleDrawable] that reports itself as projected while its dirty bounds are computed when it
 * is unbounded.
 */
class PlatformRippleDrawable(val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(android.graphics.Color.BLACK),
    null,
    if (bounded) ColorDrawable(android.graphics.Color.WHITE) else null
) {

    var color: Color? = null

    var radius: Int? = null

    /**
     * The value returned by [isProjected]. Only true while [getDirtyBounds] runs unbounded.
     */
    var projected = false

    /**
     * For an unbounded ripple, isProjected reports true only while super.getDirtyBounds runs. The
     * flag is cleared before returning, so other callers see false.
     */
    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            // Make isProjected() return true
            projected = true
        }
        val ret = super.getDirtyBounds()
        // Reset isProjected() right after super.getDirtyBounds()
        projected = false
        return ret
    }

    /**
     * Reads the flag set around getDirtyBounds and is false at all other times.
     */
    override fun isProjected() = projected

    companion object {
        /**
         * A cached [Method] for setting the radius, and whether it has been looked up.
         */
        var setRadiusMethod: Method? = null
        var setRadiusMethodResolved: Boolean = false
    }

    object RadiusHelper {
        fun setRadius(ripple: RippleDrawable, radius: Int) {
            ripple.radius = radius
        }
    }
}
