package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator

/** Iterates over the elements stored in the leaves of a trie. */
internal class TrieIterator<E>(
    arrayIterable: Array<Any?>,
    index: Int,
    tailOffset: Int,
    internal var height: Int
) : AbstractListIterator<E>(index, tailOffset) {

    internal var path: Array<Any?> = arrayOfNulls(height) // Invariant: path.size >= height
    internal var atBlockEnd: Boolean

    init {
        // At the end, the path is built to the last leaf instead
        atBlockEnd = index == tailOffset
        path[0] = arrayIterable
        fillPath(index - if (atBlockEnd) 1 else 0, 1)
    }

    private fun currentElement(): E {
        // The low five bits select the slot within a 32-element leaf.
        val currentIndex = index and 0x1f
        // The leaf is always the last entry of the path.
        val child = path[height - 1]
        return (child as Array<E>)[currentIndex]
    }

    internal fun fillPath(currentIndex: Int, currentHeight: Int) {
        for (height in currentHeight until this.height) {
            val node = path[height - 1]

            // Each non-leaf node stores the array of its children, from which we'll continue to construct the path.
            val indexShift = (this.height - height) * 5
            // Takes the five-bit slice for this level. With height 3 and index 1000, level 1 picks
            // 0, level 2 picks 31, and the leaf slot is 8.
            val nextIndex = (currentIndex shr indexShift) and 0x1f
            path[height] = (node as Array<Any?>)[nextIndex]
        }
    }

    private fun alignPath(newIndex: Int) {
        var heightShift = 0

        // Find the level with which to align this path
        // We stop when the index at that level differs from newIndex
        while (((index shr heightShift) and 0x1f) == newIndex) {
            heightShift += 5
        }

        if (heightShift > 0) {
            // For height 2, stepping to 64 finds one zero group, so only path[1] is rebuilt. The
            // root is kept.
            fillPath(index, this.height - heightShift / 5)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = currentElement()
        index++

        if (index == size) {
            // The path is left on the last leaf so previous can return it without rebuilding.
            atBlockEnd = true
        } else {
            // Base the new path on the last leaf with the new index, preserving as much as possible
            alignPath(0)
        }
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index--

        if (atBlockEnd) {
            // The path already points at the last leaf, so no alignment is needed.
            atBlockEnd = false
            return currentElement()
        } else {
            // Base the new path on the last leaf with the new index, preserving as much as possible
            alignPath(0x1f)
            return currentElement()
        }
    }
}
