package material.ripple

import app.util3.Color
import strings.Composable

/**
 * Theme to configure the ripple effect.
 *
 * See [LocalRippleTheme].
 */
interface RippleTheme {
    /**
     * Returns the default [RippleAlpha] that contains the values of alpha for a ripple.
     */
    @Composable
    fun rippleAlpha(): RippleAlpha

    /**
     * Returns the default [Color] for a ripple.
     */
    @Composable
    fun defaultColor(): Color
}
