package sg.com.brilalor.spservices.activity

/**
 * The toolbar styles that BaseActivity.applyStyle sets.
 */
enum class ActivityOverlayStyle {
    NONE, DEFAULT, HIDDEN, LOADING
}
