package sg.com.brilalor.spservices.activity

/**
 * The toolbar styles that BaseActivity.applyStyle sets.
 */
enum class ActivityOverlayStyle {
    NONE, DEFAULT, HIDDEN, LOADING,

    /** A see-through toolbar over the content, which starts at the top of the screen. */
    TRANSPARENT_WITH_OVERLAY,

    /** A see-through toolbar above the content, which starts below it. */
    TRANSPARENT_WITHOUT_OVERLAY,

    /** No toolbar; the content starts at the top of the screen. */
    HIDDEN_WITH_OVERLAY
}
