/*
 * Answers whether a scroll container can still move forward or backward.
 */
package scroll

interface ScrollContainerInfo {
    fun canScrollForward(): Boolean

    fun canScrollBackward(): Boolean
}
