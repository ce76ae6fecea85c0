package app.collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator

/**
 * An iterator over a trie followed by its [tail].
 * The trie is sequenced before the [tail], so the whole collection can be traversed by iterating the trie and then the [tail].
 */
internal class PersistentTailIterator<T>(
    arrayIterable: Array<Any?>,
    internal val tail: Array<T>,
    index: Int,
    count: Int,
    tailOffset: Int
) : AbstractListIterator<T>(index, count) {

    /**
     * Covers indices below the last 32-aligned block of count. Elements from trieIterator.size
     * onward are read from tail.
     */
    private val trieIterator: TrieIterator<T>

    init {
        val maxIndex = count - 1
        // Clears the low five bits, giving the start of the last 32-element block. For count 70:
        // maxIndex 69, rootSize 64.
        val rootSize = maxIndex and 0x1f.inv()
        // Clamps the start index so the trie iterator never begins past its own range.
        val adjustedIndex =  if(index > rootSize) rootSize else index
        trieIterator = TrieIterator(arrayIterable, adjustedIndex, rootSize, tailOffset)
    }

    override fun next(): T {
        checkHasNext()
        if (trieIterator.hasNext()) {
            index++
            return trieIterator.next()
        } else {
            // Once the trie is exhausted, the tail position is the overall index minus the trie
            // size.
            return tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        checkHasPrevious()
        val index = index
        val tailOffset = trieIterator.size
        // Indices above the trie size belong to the tail. The element at trie size itself is still
        // served by the trie.
        if (index > tailOffset) {
            this.index = index - 1
            return tail[index - 1 - tailOffset]
        } else {
            this.index = index - 1
            return trieIterator.previous()
        }
    }
}
