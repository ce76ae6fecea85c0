package app.injection

/**
 * Implemented by the activity that hosts a screen which reports a number back to it (e.g. the
 * notification list asks MainActivity for the tab with that menu id).
 */
interface IntCallback {
    fun onSelected(value: Int)
}
