/*
 * A drawing scope whose density, size and layout direction are read live from a swappable
 * DrawContext.
 */
package draw

class CacheDrawScope : i3.d_2 {
    var drawCache: DrawCache? = null
    var delegate: DrawContext = DefaultDrawContext.DEFAULT

    override val density: Float
        get() = delegate.density.density

    override fun V(): Float = delegate.density.V()

    val size: Long
        get() = delegate.getSize()

    val layoutDirection: i3.n_2
        get() = delegate.layoutDirection

    fun onDrawWithContent(block: a2.d_2.() -> Unit): DrawCache {
        return DrawCache(block).also {
            // Remembers only the most recent cache; each call replaces the one stored before.
            drawCache = it
        }
    }
}
