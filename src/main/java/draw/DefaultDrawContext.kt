/*
 * A fixed fallback DrawContext: size is always Unspecified, direction is always Ltr, and density
 * is one shared instance built from 1f, 1f.
 */
package draw

// Draw context used until a real one is provided
class DefaultDrawContext : DrawContext {
    companion object {
        /**
         * This shared instance is CacheDrawScope's initial delegate.
         */
        val DEFAULT = DefaultDrawContext()
        val Unspecified: Long = x1.f_2.d
        val DefaultLayoutDirection: i3.n_2 = i3.n_2.Ltr
        val DefaultDensity: i3.d_2 = i3.e_2(1f, 1f)
    }

    override fun getSize(): Long = Unspecified
    override val density: i3.d_2
        get() = DefaultDensity

    override val layoutDirection: i3.n_2
        get() = DefaultLayoutDirection
}
