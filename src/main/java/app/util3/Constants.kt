/*
 * Republishes BaseScreenFragment.DEFAULT, read once when Constants is first loaded.
 */
package app.util3

object Constants {
    val DEFAULT_DURATION = BaseScreenFragment.DEFAULT
}
