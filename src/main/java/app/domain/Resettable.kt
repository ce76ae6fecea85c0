/*
 * Declares an onStart and onStop callback pair for implementers.
 */
package app.domain

interface Resettable {
    fun onStart()
    fun onStop()
}
