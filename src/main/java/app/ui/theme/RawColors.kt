package app.ui.theme

import androidx.compose.ui.graphics.Color

object RawColors {

    /**
     * Hex literals above Int range, such as these 0xFF... values, are Long in Kotlin. The literals
     * passed to Color(Int) are 0 and 0x4C00B0B2, which fit in Int.
     */
    val primaryValue: Color = Color(0xFF00B0B2)

    val backgroundValue: Color = Color(0xFFFAFDFF)

    val lightBackgroundValue: Color = Color(0xFFFFFFFF)

    val textValue: Color = Color(0xFF4F5A60)

    /**
     * No declared type, so it takes whatever type Color(Int) returns.
     */
    val transparentValue = Color(0)

    val subtitleValue: Color = Color(0xFF818A91)

    val disabledTextValue: Color = Color(0xFFBEC8CE)

    val highlightBackgroundValue: Color = Color(0x8800B0B2)

    val hintTextValue: Color = Color(0xFF808080)

    val greyButtonValue: Color = Color(0xFFE7ECEF)

    val greyButtonTextValue: Color = Color(0xFF454F54)

    val unfocusedValue: Color = Color(0xFFCED5DC)

    val disabledBgValue: Color = Color(0xFFF3F6F7)

    val primaryPillBgValue: Color = Color(0xFFEEFCF9)

    val indicatorBgValue: Color = Color(0x4C00B0B2)

    val errorValue: Color = Color(0xFFE54545)

    val maintenancePillBgValue: Color = Color(0xFFFFF6F0)

    val maintenancePillTextValue: Color = Color(0xFFFF8B00)

    val newLabelTextValue: Color = Color(0xFF36B37E)

    val legacyBgValue: Color = Color(0xFFF8FCFF)


    /**
     * extraValue1 to extraValue3 are read by ColorAliases, and extraValue4 to extraValue9 by
     * ColorPalette's accents.
     */
    val extraValue1  : Color = Color(0xFF001B30)

    val extraValue2  : Color = Color(0xFF072F4C)

    val extraValue3  : Color = Color(0xFF1F4F87)

    val extraValue4  : Color = Color(0xFFF1A166)

    val extraValue5  : Color = Color(0xFFF7D062)

    val extraValue6  : Color = Color(0xFF4FAEB1)

    val extraValue7  : Color = Color(0xFF4984DA)

    val extraValue8  : Color = Color(0xFF515A60)

    val extraValue9  : Color = Color(0xFFFF9D5A)

    val pillYellowValue  : Color = Color(0xFFFFF9EB)

}
