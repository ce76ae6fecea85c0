package app.ui.theme

import androidx.activity.f_2

object RawColors {

    /**
     * Hex literals above Int range, such as these 0xFF... values, are Long in Kotlin. The literals
     * passed to f_2.c are 0 and 0x4C00B0B2, which fit in Int.
     */
    val primaryValue: Long = f_2.d(0xFF00B0B2)

    val backgroundValue: Long = f_2.d(0xFFFAFDFF)

    val lightBackgroundValue: Long = f_2.d(0xFFFFFFFF)

    val textValue: Long = f_2.d(0xFF4F5A60)

    /**
     * No declared type, so it takes whatever type f_2.c returns.
     */
    val transparentValue = f_2.c(0)

    val subtitleValue: Long = f_2.d(0xFF818A91)

    val disabledTextValue: Long = f_2.d(0xFFBEC8CE)

    val highlightBackgroundValue: Long = f_2.d(0x8800B0B2)

    val hintTextValue: Long = f_2.d(0xFF808080)

    val greyButtonValue: Long = f_2.d(0xFFE7ECEF)

    val greyButtonTextValue: Long = f_2.d(0xFF454F54)

    val unfocusedValue: Long = f_2.d(0xFFCED5DC)

    val disabledBgValue: Long = f_2.d(0xFFF3F6F7)

    val primaryPillBgValue: Long = f_2.d(0xFFEEFCF9)

    val indicatorBgValue: Long = f_2.c(0x4C00B0B2)

    val errorValue: Long = f_2.d(0xFFE54545)

    val maintenancePillBgValue: Long = f_2.d(0xFFFFF6F0)

    val maintenancePillTextValue: Long = f_2.d(0xFFFF8B00)

    val newLabelTextValue: Long = f_2.d(0xFF36B37E)

    val legacyBgValue: Long = f_2.d(0xFFF8FCFF)


    /**
     * extraValue1 to extraValue3 are read by ColorAliases, and extraValue4 to extraValue9 by
     * ColorPalette's accents.
     */
    val extraValue1  : Long = f_2.d(0xFF001B30)

    val extraValue2  : Long = f_2.d(0xFF072F4C)

    val extraValue3  : Long = f_2.d(0xFF1F4F87)

    val extraValue4  : Long = f_2.d(0xFFF1A166)

    val extraValue5  : Long = f_2.d(0xFFF7D062)

    val extraValue6  : Long = f_2.d(0xFF4FAEB1)

    val extraValue7  : Long = f_2.d(0xFF4984DA)

    val extraValue8  : Long = f_2.d(0xFF515A60)

    val extraValue9  : Long = f_2.d(0xFFFF9D5A)

    val pillYellowValue  : Long = f_2.d(0xFFFFF9EB)

}
