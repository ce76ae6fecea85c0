package app.ui.theme

/**
 * Object properties initialize top to bottom. A property that reads another one in this object
 * must be declared after it, or it gets 0.
 */
object ColorPalette{
    val primary: Long = RawColors.primaryValue
    val background: Long = RawColors.backgroundValue
    val lightBackground: Long = RawColors.lightBackgroundValue
    val text: Long = RawColors.textValue
    val subtitle: Long = RawColors.subtitleValue
    val disabledText: Long = RawColors.disabledTextValue
    val highlightBackground: Long = RawColors.highlightBackgroundValue
    val hintText: Long = RawColors.hintTextValue


    val greyButton: Long = RawColors.greyButtonValue
    val greyButtonText: Long = RawColors.greyButtonTextValue

    val unfocused: Long = RawColors.unfocusedValue
    val disabledBg: Long = RawColors.disabledBgValue
    /**
     * Shares greyButton's value, so changing greyButtonValue also changes dividerBg.
     */
    val dividerBg: Long = greyButton

    val primaryPillBg: Long = RawColors.primaryPillBgValue

    val indicatorBg: Long = RawColors.indicatorBgValue

    val error: Long = RawColors.errorValue

    val maintenancePillBg: Long = RawColors.maintenancePillBgValue

    val maintenancePillText: Long = RawColors.maintenancePillTextValue

    val newLabelText: Long = RawColors.newLabelTextValue

    val legacyBg: Long = RawColors.legacyBgValue

    val transparent: Long = RawColors.transparentValue

    /**
     * accent1 to accent6 read extraValue4 to extraValue9 and have no SpColors field.
     */
    val accent1: Long = RawColors.extraValue4

    val accent2: Long = RawColors.extraValue5

    val accent3: Long = RawColors.extraValue6

    val accent4: Long = RawColors.extraValue7

    val accent5: Long = RawColors.extraValue8

    val accent6: Long = RawColors.extraValue9

    val pillYellow: Long = RawColors.pillYellowValue

}
