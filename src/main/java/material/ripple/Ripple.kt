package material.ripple

import app.animation.EasingCurves
import app.animation.TweenSpec
import app.util3.Color
import formatting.SelectionAdapter
import strings.Composable
import strings.remember
import strings.rememberUpdatedState
import unit.Dp

val RippleFadeSpec = TweenSpec<Float>(
    durationMillis = 15,
    easing = EasingCurves.Standard
)

/**
 * Creates and remembers a ripple [SelectionAdapter].
 *
 * @param bounded If true, ripples are clipped by the bounds of the target layout.
 * @param radius The [Dp] size of the ripple, or [Dp.Unspecified].
 * @param color The color of the ripple, or [Color.Unspecified].
 */
@Composable
fun rememberRipple(
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified
): SelectionAdapter {
    // Only bounded and radius are remember keys, so color goes through rememberUpdatedState to
    // reach the existing RippleIndication without rebuilding it.
    val colorState = rememberUpdatedState(color)
    return remember(bounded, radius) {
        RippleIndication(
            bounded = bounded,
            radius = radius,
            color = colorState
        )
    }
}
