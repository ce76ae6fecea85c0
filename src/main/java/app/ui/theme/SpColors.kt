package app.ui.theme

import graphics.ColorValue
import text.ColorText

/**
 * Each default comes from ColorPalette, so dividerBg starts out equal to greyButton.
 */
data class SpColors(
    val primary: Long = ColorPalette.primary,
    val background: Long = ColorPalette.background,
    val lightBackground: Long = ColorPalette.lightBackground,
    val text: Long = ColorPalette.text,
    val subtitle: Long = ColorPalette.subtitle,
    val disabledText: Long = ColorPalette.disabledText,
    val highlightBackground: Long = ColorPalette.highlightBackground,
    val greyButton: Long = ColorPalette.greyButton,
    val greyButtonText: Long = ColorPalette.greyButtonText,

    val hintText: Long = ColorPalette.hintText,
    val unfocused: Long = ColorPalette.unfocused,
    val disabledBg: Long = ColorPalette.disabledBg,
    val dividerBg: Long = ColorPalette.dividerBg,
    val primaryPillBg: Long = ColorPalette.primaryPillBg,
    val indicatorBg: Long = ColorPalette.indicatorBg,
    val error: Long = ColorPalette.error,
    val maintenancePillBg: Long = ColorPalette.maintenancePillBg,
    val maintenancePillText: Long = ColorPalette.maintenancePillText,
    val newLabelText: Long = ColorPalette.newLabelText,
    val legacyBg: Long = ColorPalette.legacyBg,
    val transparent: Long = ColorPalette.transparent,
    val pillYellow: Long = ColorPalette.pillYellow,
) {

    /**
     * Produces "LocalSpColors(primary=..., background=..., ...)". Each call gets a field's value
     * plus the label of the next field, so the calls must follow field order. Adding a field means
     * changing the label in the previous call and adding a call for the new one.
     */
    override fun toString(): String {
        val builder = StringBuilder("LocalSpColors(primary=")
        ColorText.appendColor(primary, builder, ", background=")
        ColorText.appendColor(background, builder, ", lightBackground=")
        ColorText.appendColor(lightBackground, builder, ", text=")
        ColorText.appendColor(text, builder, ", subtitle=")
        ColorText.appendColor(subtitle, builder, ", disabledText=")
        ColorText.appendColor(disabledText, builder, ", highlightBackground=")
        ColorText.appendColor(highlightBackground, builder, ", greyButton=")
        ColorText.appendColor(greyButton, builder, ", greyButtonText=")
        ColorText.appendColor(greyButtonText, builder, ", hintText=")
        ColorText.appendColor(hintText, builder, ", unfocused=")
        ColorText.appendColor(unfocused, builder, ", disabledBg=")
        ColorText.appendColor(disabledBg, builder, ", dividerBg=")
        ColorText.appendColor(dividerBg, builder, ", primaryPillBg=")
        ColorText.appendColor(primaryPillBg, builder, ", indicatorBg=")
        ColorText.appendColor(indicatorBg, builder, ", error=")
        ColorText.appendColor(error, builder, ", maintenancePillBg=")
        ColorText.appendColor(maintenancePillBg, builder, ", maintenancePillText=")
        ColorText.appendColor(maintenancePillText, builder, ", newLabelText=")
        ColorText.appendColor(newLabelText, builder, ", legacyBg=")
        ColorText.appendColor(legacyBg, builder, ", transparent=")
        ColorText.appendColor(transparent, builder, ", pillYellow=")
        // pillYellow is last, so no label follows it and the string closes with ')'.
        return builder.append(ColorValue.asString(pillYellow)).append(')').toString()
    }
}
