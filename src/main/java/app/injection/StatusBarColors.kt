package app.injection

/** Gives the status bar back the colour of the activity's theme (after a screen coloured it). */
fun BaseActivity.resetStatusBar() {
    val attrs = obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
    window.statusBarColor = attrs.getColor(0, window.statusBarColor)
    attrs.recycle()
}
