/*
 * Holds a mutable drawing lambda, as produced by CacheDrawScope.onDrawWithContent.
 */
package draw

class DrawCache(var onBuildDrawCache: a2.d_2.() -> Unit)
