/*
 * The source that CacheDrawScope reads its size, density and layout direction from.
 */
package draw

interface DrawContext {
    fun getSize(): Long
    val density: i3.d_2
    val layoutDirection: i3.n_2
}
