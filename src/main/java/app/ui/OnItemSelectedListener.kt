/*
 * Callback that reports a selected position as an integer index.
 */
package app.ui

fun interface OnItemSelectedListener {
    fun onSelected(position: Int)
}
