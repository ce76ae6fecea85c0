/*
 * Character style that, on each draw-state update, applies a clamped alpha and a shader built from
 * the brush for size. It reuses the last shader while size is unchanged.
 */
package app.text.spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.math.ColorMapper
import app.util3.Brush
import app.values.ColorValue

class BrushSpan(
    val brush: Brush,
    val alpha: Float
) : CharacterStyle(),
    UpdateAppearance {
    var size: Long = ColorValue.Unspecified
    var cachedShader: Pair<ColorValue, Shader>? = null
    override fun updateDrawState(textPaint: TextPaint) {
        if (!alpha.isNaN()) {
            // A NaN alpha leaves the paint alpha untouched; otherwise, e.g., 1.4 clamps to 1 and
            // 255 is passed to toAlpha.
            textPaint.alpha = ColorMapper.toAlpha(alpha.coerceIn(0f, 1f) * 255)
        }

        if (size != ColorValue.Unspecified) {
            val shader = cachedShader.let {
                // Rebuilds when nothing is cached or the cached key differs from size; while size
                // is Unspecified, no shader is applied at all.
                if (it == null || !ColorValue.isSame(it.first.packedValue, size)) {
                    brush.createShader(size)
                } else {
                    it.second
                }
            }
            textPaint.shader = shader
            cachedShader = ColorValue(size) to shader
        }
    }
}
