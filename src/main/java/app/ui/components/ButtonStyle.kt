package app.ui.components

/** How Button and PaddedButton colour themselves: primary fill, primary border on light, or grey. */
enum class ButtonStyle {
    DEFAULT_BUTTON,
    BORDER_BUTTON,
    GREY_BUTTON,
}
