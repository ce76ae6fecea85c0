/*
 * Supplies the colors of a Compose switch by implementing SwitchColorsSpec. Each composable method
 * turns the enabled and checked flags into a State<Color>, and the thumb and border methods also
 * read focus from an InteractionSource. Each method picks one color from a when chain whose branch
 * order sets the priority: disabled first, then checked, then focus. Only the thumb color
 * animates, while every other color changes at once through rememberUpdatedState. Because the
 * methods are composable and collect focus, they must run inside composition. equals and hashCode
 * compare all twenty-one constructor colors.
 */
package app.ui.colors

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Color set that picks its colors from the enabled, checked and focus state.
 */
class SwitchColors(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val checkedBorderColor: Color,
    private val checkedIconColor: Color,
    private val checkedPressedColor: Color,
    private val uncheckedPressedColor: Color,
    private val checkedDisabledColor: Color,
    private val disabledColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedDisabledColor: Color,
    private val checkedDisabledThumbColor: Color,
    private val defaultTrackColor: Color,
    private val disabledTrackColor: Color,
    private val checkedDisabledTrackColor: Color,
    private val disabledIconColor: Color,
    private val checkedPressedTrackColor: Color,
    private val uncheckedPressedTrackColor: Color,
    private val disabledBorderColor: Color,
    private val checkedDisabledBorderColor: Color,
    private val checkedIconOnColor: Color,
    private val uncheckedIconColor: Color,
) : SwitchColorsSpec {

    /**
     * The thumb is the only part whose color change animates.
     */
    @Composable
    override fun thumbColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // The delegated read subscribes to focus interactions, so this function recomposes
        // whenever focus is gained or lost.
        val focused by interactionSource.collectIsFocusedAsState()
        // Branch order decides the result. With enabled=true, checked=true and focused=true the
        // result is checkedDisabledColor, because checked is tested before focused. Focus
        // therefore only affects an enabled, unchecked switch.
        val thumbColor = when {
            !enabled -> disabledColor
            checked -> checkedDisabledColor
            focused -> checkedPressedColor
            else -> uncheckedPressedColor
        }

        // Color changes are animated only while enabled
        return if (enabled) {
            // Each new target color fades in from the previous one over 150 ms. On first
            // composition the state starts at the target, so nothing animates.
            animateColorAsState(thumbColor, tween(durationMillis = 150))
        } else {
            // Toggling enabled swaps which of these two calls runs, so the animation state starts
            // over when the switch is enabled again.
            rememberUpdatedState(thumbColor)
        }
    }

    @Composable
    override fun iconColor(enabled: Boolean): State<Color> {
        // The icon depends only on enabled, so the checked state has no effect on it.
        val iconColor = when {
            enabled -> checkedIconOnColor
            else -> uncheckedIconColor
        }
        // rememberUpdatedState keeps the same State object across recompositions and only replaces
        // its value.
        return rememberUpdatedState(iconColor)
    }

    @Composable
    override fun borderColor(
        enabled: Boolean,
        checked: Boolean,
        interactionSource: InteractionSource
    ): State<Color> {
        // Uses the same focus subscription as thumbColor.
        val focused by interactionSource.collectIsFocusedAsState()
        // Priority matches the thumb: disabled, then checked, then a focus-dependent color for an
        // enabled, unchecked switch.
        val borderColor = when {
            !enabled -> disabledBorderColor
            checked -> checkedDisabledBorderColor
            focused -> checkedPressedTrackColor
            else -> uncheckedPressedTrackColor
        }

        return rememberUpdatedState(borderColor)
    }

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean): State<Color> {
        // The track ignores focus, so it has three possible outcomes.
        val trackColor = when {
            !enabled -> disabledTrackColor
            checked -> checkedDisabledTrackColor
            else -> defaultTrackColor
        }
        return rememberUpdatedState(trackColor)
    }

    @Composable
    override fun checkmarkColor(enabled: Boolean, checked: Boolean): State<Color> {
        // The checkmark follows the track's priority of disabled, then checked, then default.
        val checkmarkColor = when {
            !enabled -> uncheckedDisabledColor
            checked -> checkedDisabledThumbColor
            else -> uncheckedThumbColor
        }
        return rememberUpdatedState(checkmarkColor)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes accepts only exactly SwitchColors, which keeps equality
        // symmetric.
        if (other == null || this::class != other::class) return false

        // The cast always succeeds because the class check above passed.
        other as SwitchColors

        if (checkedThumbColor != other.checkedThumbColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (checkedBorderColor != other.checkedBorderColor) return false
        if (checkedIconColor != other.checkedIconColor) return false
        if (checkedPressedColor != other.checkedPressedColor) return false
        if (uncheckedPressedColor != other.uncheckedPressedColor) return false
        if (checkedDisabledColor != other.checkedDisabledColor) return false
        if (disabledColor != other.disabledColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (uncheckedDisabledColor != other.uncheckedDisabledColor) return false
        if (checkedDisabledThumbColor != other.checkedDisabledThumbColor) return false
        if (defaultTrackColor != other.defaultTrackColor) return false
        if (disabledTrackColor != other.disabledTrackColor) return false
        if (checkedDisabledTrackColor != other.checkedDisabledTrackColor) return false
        if (disabledIconColor != other.disabledIconColor) return false
        if (checkedPressedTrackColor != other.checkedPressedTrackColor) return false
        if (uncheckedPressedTrackColor != other.uncheckedPressedTrackColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (checkedDisabledBorderColor != other.checkedDisabledBorderColor) return false
        if (checkedIconOnColor != other.checkedIconOnColor) return false
        // The last color's comparison is returned directly and completes the check of all
        // twenty-one colors.
        return uncheckedIconColor == other.uncheckedIconColor
    }

    override fun hashCode(): Int {
        // The colors are mixed in the same order as in equals, so equal instances produce the same
        // hash.
        var result = checkedThumbColor.hashCode()
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + checkedBorderColor.hashCode()
        result = 31 * result + checkedIconColor.hashCode()
        result = 31 * result + checkedPressedColor.hashCode()
        result = 31 * result + uncheckedPressedColor.hashCode()
        result = 31 * result + checkedDisabledColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + uncheckedDisabledColor.hashCode()
        result = 31 * result + checkedDisabledThumbColor.hashCode()
        result = 31 * result + defaultTrackColor.hashCode()
        result = 31 * result + disabledTrackColor.hashCode()
        result = 31 * result + checkedDisabledTrackColor.hashCode()
        result = 31 * result + disabledIconColor.hashCode()
        result = 31 * result + checkedPressedTrackColor.hashCode()
        result = 31 * result + uncheckedPressedTrackColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + checkedDisabledBorderColor.hashCode()
        result = 31 * result + checkedIconOnColor.hashCode()
        result = 31 * result + uncheckedIconColor.hashCode()
        return result
    }
}
