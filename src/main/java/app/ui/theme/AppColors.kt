/*
 * A data class that holds three base colours (defaulting to ColorPalette entries) and exposes many
 * getter-only names over them. Each name either forwards to one of the three constructor colours
 * or returns a fixed palette entry or literal. Only the three constructor values count in equals,
 * hashCode and copy. Many names share one source, so changing a ColorPalette entry changes every
 * name that reads it.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. The three constructor colours change with dark mode (ProvideAppTheme); the
 * text and background names below follow them.
 */
data class AppColors(
    val primaryBackground: Color = ColorPalette.background,
    val secondaryBackground: Color = ColorPalette.lightBackground,
    val primaryText: Color = ColorPalette.text,
) {
    /**
     * These getters read ColorPalette or Color.White on each call and never use the constructor
     * arguments.
     */
    val primary: Color get() = ColorPalette.primary
    val secondary: Color get() = ColorPalette.accent4
    val onPrimary: Color get() = Color.White
    val white: Color get() = Color.White
    val transparent: Color get() = ColorPalette.transparent
    val error: Color get() = ColorPalette.error

    /**
     * These names follow the constructor colours: background is primaryBackground, while
     * lightBackground, surface and footerBackground are all secondaryBackground.
     */
    val background: Color get() = primaryBackground
    val lightBackground: Color get() = secondaryBackground
    val surface: Color get() = secondaryBackground
    val footerBackground: Color get() = secondaryBackground
    val buttonPrimary: Color get() = ColorPalette.primary
    val onSurface: Color get() = primaryText
    /**
     * A fixed literal, the same in every instance and not taken from ColorPalette.
     */
    val grayBackground4f4f4f: Color get() = Color(0xFF4F4F4F)

    /**
     * The first five names return primaryText; the remaining text names are fixed palette entries.
     */
    val text: Color get() = primaryText
    val textPrimary: Color get() = primaryText
    val textColor: Color get() = primaryText
    val valueText: Color get() = primaryText
    val sectionTitle: Color get() = primaryText
    val subtitle: Color get() = ColorPalette.subtitle
    val secondaryText: Color get() = ColorPalette.subtitle
    val textSecondary: Color get() = ColorPalette.subtitle
    val secondaryTextColor: Color get() = ColorPalette.subtitle
    val labelText: Color get() = ColorPalette.subtitle
    val hintText: Color get() = ColorPalette.hintText
    val linkText: Color get() = ColorPalette.primary
    val highlightText: Color get() = ColorPalette.primary
    val leavesCount: Color get() = ColorPalette.newLabelText
    val charcoal: Color get() = ColorPalette.greyButtonText
    val greishDark: Color get() = ColorPalette.greyButtonText

    /**
     * None of these depend on the constructor. border matches unfocused, and borderLight matches
     * dividerBg.
     */
    val disabled: Color get() = ColorPalette.disabledText
    val disabledText: Color get() = ColorPalette.disabledText
    val disabledBg: Color get() = ColorPalette.disabledBg
    val unfocused: Color get() = ColorPalette.unfocused
    val greyButton: Color get() = ColorPalette.greyButton
    val greyButtonText: Color get() = ColorPalette.greyButtonText
    val divider: Color get() = ColorPalette.dividerBg
    val dividerBg: Color get() = ColorPalette.dividerBg
    val border: Color get() = ColorPalette.unfocused
    val borderLight: Color get() = ColorPalette.dividerBg

    /**
     * A selected tab is primary with white text and content; an unselected one uses the grey
     * button colours.
     */
    val selectedTabBackground: Color get() = ColorPalette.primary
    val selectedTabText: Color get() = Color.White
    val selectedTabContent: Color get() = Color.White
    val unselectedTabBackground: Color get() = ColorPalette.greyButton
    val unselectedTabText: Color get() = ColorPalette.greyButtonText
}
