package material.ripple

import app.animation.AnimatedFloat
import app.animation.AnimationVector1D
import app.compose.createFloatAnimatable
import app.interaction.Interaction
import app.util3.ClipOp
import app.util3.Color
import drawscope.DrawScope
import strings.State
import unit.Dp

/**
 * Draws a state layer whose alpha is animated by [animatedAlpha].
 *
 * @param bounded if true, the state layer is clipped to the bounds of the draw scope
 */
class StateLayer(
    val bounded: Boolean,
    val rippleAlpha: State<RippleAlpha>
) {

    /**
     * The current [Interaction] of this state layer.
     */
    var currentRipple: Interaction? = null

    /**
     * Starts at zero, so nothing is drawn until a fade in raises it.
     */
    val animatedAlpha: AnimatedFloat<Float, AnimationVector1D> = createFloatAnimatable(0f)

    /**
     * The interactions tracked by this state layer.
     */
    val ripples = mutableListOf<Interaction>()

    fun draw(drawScope: DrawScope, radius: Dp, color: Color) {
        // A NaN radius means the radius is derived from the draw scope size; otherwise the given
        // Dp is converted to pixels.
        val radius = if (radius.value.isNaN())
            RippleRadius.computeRadius(
                drawScope,
                bounded = bounded,
                size = drawScope.size
            )
        else
            drawScope.run { radius.toPx() }
        val resolvedAlpha = animatedAlpha.value
        // Zero alpha draws nothing, so a fully faded layer issues no draw calls.
        if (resolvedAlpha > 0f) {
            val radiusColor = color.copy(alpha = resolvedAlpha)
            if (bounded) {
                // Clip the circle to the current size of the draw scope
                val width = drawScope.size.width
                val height = drawScope.size.height
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size
                // Save and restore bracket the clip so it does not carry into later drawing; the
                // context size is restored as well.
                drawContext.canvas.save()
                drawContext.transform.clipRect(0f, 0f, width, height, ClipOp.Intersect)
                drawScope.drawCircle(radiusColor, radius)
                drawContext.canvas.restore()
                drawContext.size = previousSize
            } else {
                drawScope.drawCircle(radiusColor, radius)
            }
        }
    }

}
