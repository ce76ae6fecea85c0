/*
 * Gives semantic role names to RawColors values, and SpColors takes its constructor defaults from
 * these roles. Most roles read RawColors directly. dividerBg reuses another role, and the accents
 * are renamed extra values.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

object ColorPalette{
    val primary: Color = RawColors.primaryValue
    val background: Color = RawColors.backgroundValue
    val lightBackground: Color = RawColors.lightBackgroundValue
    val text: Color = RawColors.textValue
    val subtitle: Color = RawColors.subtitleValue
    val disabledText: Color = RawColors.disabledTextValue
    val highlightBackground: Color = RawColors.highlightBackgroundValue
    val hintText: Color = RawColors.hintTextValue


    val greyButton: Color = RawColors.greyButtonValue
    val greyButtonText: Color = RawColors.greyButtonTextValue

    val unfocused: Color = RawColors.unfocusedValue
    val disabledBg: Color = RawColors.disabledBgValue
    /**
     * Object properties initialize in declaration order, so greyButton must stay declared above
     * this line or dividerBg would copy an uninitialized value.
     */
    val dividerBg: Color = greyButton

    val primaryPillBg: Color = RawColors.primaryPillBgValue

    val indicatorBg: Color = RawColors.indicatorBgValue

    val error: Color = RawColors.errorValue

    val maintenancePillBg: Color = RawColors.maintenancePillBgValue

    val maintenancePillText: Color = RawColors.maintenancePillTextValue

    val newLabelText: Color = RawColors.newLabelTextValue

    val legacyBg: Color = RawColors.legacyBgValue

    val transparent: Color = RawColors.transparentValue

    /**
     * accent1 to accent6 map to extraValue4 to extraValue9 in order; extraValue1 to extraValue3
     * are exposed through ColorAliases instead.
     */
    val accent1: Color = RawColors.extraValue4

    val accent2: Color = RawColors.extraValue5

    val accent3: Color = RawColors.extraValue6

    val accent4: Color = RawColors.extraValue7

    val accent5: Color = RawColors.extraValue8

    val accent6: Color = RawColors.extraValue9

    val pillYellow: Color = RawColors.pillYellowValue

}
