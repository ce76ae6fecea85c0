/*
 * Contract exposing integer height and width plus update(); INITIAL is 0.
 */
package app.util3

interface Sized {
    fun update()
    val height: Int
    val width: Int
    companion object {
        val INITIAL: Int = 0
    }
}
