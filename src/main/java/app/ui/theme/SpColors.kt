/*
 * Collects theme colors into one value object, and every parameter defaults to the matching
 * ColorPalette role. SpColors() therefore gives the standard palette, while named arguments or
 * copy replace single roles. Derived getters alias some roles under other names. toString writes
 * the parameters in declaration order under the LocalSpColors label.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class SpColors(
    val primary: Color = ColorPalette.primary,
    val background: Color = ColorPalette.background,
    val lightBackground: Color = ColorPalette.lightBackground,
    val text: Color = ColorPalette.text,
    val subtitle: Color = ColorPalette.subtitle,
    val disabledText: Color = ColorPalette.disabledText,
    val highlightBackground: Color = ColorPalette.highlightBackground,
    val greyButton: Color = ColorPalette.greyButton,
    val greyButtonText: Color = ColorPalette.greyButtonText,

    val hintText: Color = ColorPalette.hintText,
    val unfocused: Color = ColorPalette.unfocused,
    val disabledBg: Color = ColorPalette.disabledBg,
    val dividerBg: Color = ColorPalette.dividerBg,
    val primaryPillBg: Color = ColorPalette.primaryPillBg,
    val indicatorBg: Color = ColorPalette.indicatorBg,
    val error: Color = ColorPalette.error,
    val maintenancePillBg: Color = ColorPalette.maintenancePillBg,
    val maintenancePillText: Color = ColorPalette.maintenancePillText,
    val newLabelText: Color = ColorPalette.newLabelText,
    val legacyBg: Color = ColorPalette.legacyBg,
    val transparent: Color = ColorPalette.transparent,
    val pillYellow: Color = ColorPalette.pillYellow,
) {
    /**
     * These getters are computed on each read and are not constructor parameters. They are left
     * out of equals, hashCode, copy and componentN, and they follow overrides:
     * SpColors(lightBackground = x).surface and cardBackground both return x.
     */
    val divider: Color get() = dividerBg
    val surface: Color get() = lightBackground
    val cardBackground: Color get() = lightBackground
    val titleText: Color get() = text
    val tagText: Color get() = primary
    val tagBackground: Color get() = primaryPillBg

    /**
     * Built by hand in parameter order, so any new constructor parameter must be appended here too
     * or it will not appear in the output.
     */
    override fun toString(): String {
        val builder = StringBuilder("LocalSpColors(primary=")
        builder.append(primary).append(", background=")
        builder.append(background).append(", lightBackground=")
        builder.append(lightBackground).append(", text=")
        builder.append(text).append(", subtitle=")
        builder.append(subtitle).append(", disabledText=")
        builder.append(disabledText).append(", highlightBackground=")
        builder.append(highlightBackground).append(", greyButton=")
        builder.append(greyButton).append(", greyButtonText=")
        builder.append(greyButtonText).append(", hintText=")
        builder.append(hintText).append(", unfocused=")
        builder.append(unfocused).append(", disabledBg=")
        builder.append(disabledBg).append(", dividerBg=")
        builder.append(dividerBg).append(", primaryPillBg=")
        builder.append(primaryPillBg).append(", indicatorBg=")
        builder.append(indicatorBg).append(", error=")
        builder.append(error).append(", maintenancePillBg=")
        builder.append(maintenancePillBg).append(", maintenancePillText=")
        builder.append(maintenancePillText).append(", newLabelText=")
        builder.append(newLabelText).append(", legacyBg=")
        builder.append(legacyBg).append(", transparent=")
        builder.append(transparent).append(", pillYellow=")
        // The last field is followed by the closing parenthesis instead of a separator.
        return builder.append(pillYellow).append(')').toString()
    }
}
