/*
 * Lists a PersistentVector by reading the trie leaves through a TrieIterator and then the vector's
 * tail array, with one index running across both parts. The iterator keeps a snapshot of the
 * vector's modCount, and every public call checks it first, so a change made through another route
 * throws. After add or remove, reset copies the new size and modCount, clears the last returned
 * index and rebuilds the trie path. After set, only the modCount and the path are refreshed, so
 * the cursor and the last returned element stay valid.
 */
package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator
import java.util.ConcurrentModificationException

/**
 * A mutable iterator over a [PersistentVector] that fails on concurrent modification.
 */
internal class PersistentVectorIterator<T>(
    internal val vector: PersistentVector<T>,
    index: Int
) : AbstractListIterator<T>(index, vector.size), MutableListIterator<T> {

    /**
     * Null whenever the vector has no root, in which case every element is read straight from the
     * tail.
     */
    private var trieIterator: TrieIterator<out T>? = null
    private var modCount: Int = vector.modCount
    /**
     * -1 means there is no element for remove or set to act on; next and previous set it, and
     * reset clears it.
     */
    private var lastReturnedIndex: Int = -1

    init {
        // Compute the initial iteration path.
        updateTrieIterator()
    }

    override fun add(element: T) {
        checkModCount()
        vector.add(index, element)
        // Moves the cursor past the new element, so next returns the element after it; for
        // example, adding at index 2 leaves index at 3.
        index++
        reset()
    }

    private fun checkModCount() {
        if (modCount != vector.modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun reset() {
        size = vector.size
        modCount = vector.modCount
        lastReturnedIndex = -1

        // Recompute the iteration path to fit the new size, which may have increased or decreased due to modification
        updateTrieIterator()
    }

    private fun updateTrieIterator() {
        val arrayIterable = vector.root
        if (arrayIterable == null) {
            trieIterator = null
            return
        }
        val tailOffset = vector.tailOffset()
        val rootSize = tailOffset
        // An index past the trie is clamped to the trie size, so the trie iterator sits at its own
        // end and reads go to the tail.
        val adjustedIndex = if (index > rootSize) rootSize else index
        // Gives the trie height from the shift, for example a shift of 10 gives a height of 3.
        val baseIndex = (vector.shift / 5) + 1

        val iterator = trieIterator
        if (iterator == null) {
            trieIterator = TrieIterator(arrayIterable, adjustedIndex, rootSize, baseIndex)
        } else {
            with(iterator) {
                this.index = adjustedIndex
                this.size = rootSize
                this.height = baseIndex

                // The existing path array is reused and only grown when it is too short, which
                // keeps path.size >= height.
                if (path.size < baseIndex) {
                    path = arrayOfNulls(baseIndex)
                }

                path[0] = arrayIterable
                this.atBlockEnd = adjustedIndex == rootSize
                // At the trie's end the path is built to the last leaf, at index rootSize - 1.
                fillPath(adjustedIndex - if (atBlockEnd) 1 else 0, 1)
            }
        }
    }

    override fun next(): T {
        checkModCount()
        checkHasNext()
        lastReturnedIndex = index
        val iterator = trieIterator

        return if (iterator == null) {
            val result = vector.tail[index] as T
            index++
            result
        } else {
            if (iterator.hasNext()) {
                index++
                iterator.next()
            } else {
                // Maps the overall index into the tail; with 32 elements in the trie, index 35
                // reads tail[3].
                vector.tail[index++ - iterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkModCount()
        checkHasPrevious()
        lastReturnedIndex = index - 1
        val iterator = trieIterator

        return if (iterator == null) {
            val result = vector.tail[index - 1] as T
            index--
            result
        } else {
            val tailOffset = iterator.size
            // If index is greater than the trie size, the previous element is in the tail; at
            // exactly the trie size, the step goes back into the trie.
            if (index > tailOffset) {
                index--
                vector.tail[index - tailOffset] as T
            } else {
                index--
                iterator.previous()
            }
        }
    }

    override fun remove() {
        checkModCount()
        if (lastReturnedIndex == -1) throw IllegalStateException()

        vector.removeAt(lastReturnedIndex)
        // After next, the removed element lay before the cursor, so the cursor moves back one;
        // after previous, lastReturnedIndex already equals index.
        if (lastReturnedIndex < index) {
            index = lastReturnedIndex
        }

        reset()
    }

    override fun set(element: T) {
        checkModCount()
        if (lastReturnedIndex == -1) throw IllegalStateException()

        vector[lastReturnedIndex] = element
        // The iterator takes on its own write, so its next call does not throw.
        modCount = vector.modCount

        // Recompute the iteration path against the updated root.
        updateTrieIterator()
    }
}
