package material.ripple

import strings.compositionLocalOf

/**
 * Contains the default values used by [RippleTheme]
 */
object RippleDefaults {
    /**
     * [RippleAlpha] with high contrast values.
     */
    val HighContrastAlpha = RippleAlpha(
        draggedAlpha = 0.16f,
        focusedAlpha = 0.24f,
        hoveredAlpha = 0.08f,
        pressedAlpha = 0.24f
    )

    /**
     * [RippleAlpha] with medium contrast values.
     */
    val MediumContrastAlpha = RippleAlpha(
        draggedAlpha = 0.08f,
        focusedAlpha = 0.12f,
        hoveredAlpha = 0.04f,
        pressedAlpha = 0.12f
    )

    /**
     * [RippleAlpha] with low contrast values.
     */
    val LowContrastAlpha = RippleAlpha(
        draggedAlpha = 0.08f,
        focusedAlpha = 0.12f,
        hoveredAlpha = 0.04f,
        pressedAlpha = 0.10f
    )

    /**
     * Provides the current [RippleTheme], [DefaultRippleTheme] by default.
     */
    val LocalRippleTheme = compositionLocalOf<RippleTheme> { DefaultRippleTheme }
}
