/*
 * Maps keys by object identity to values of any type, kept in parallel arrays sorted by
 * System.identityHashCode. indexOf does the binary search shared by get and set. get returns null
 * on a miss. set either overwrites in place or inserts at the search's insertion point, moving
 * both arrays to new ones of double the current size when full.
 */
package app.collections

// Keys are kept sorted by identity hash code so lookups can use a binary search.
class IdentityMap<Key: Any, Value>(capacity: Int = 16) {

    /**
     * Number of stored entries; keys and values hold them in slots 0 until size.
     */
    var size: Int = 0
        internal set

    @PublishedApi
    internal var keys: Array<Any?> = arrayOfNulls(capacity)
    @PublishedApi
    internal var values: Array<Any?> = arrayOfNulls(capacity)

    @PublishedApi
    internal inline fun indexOf(key: Any): Int {
        var low = 0
        var high = size - 1
        val keyHash = System.identityHashCode(key)

        while (low <= high) {
            val index = (low + high) ushr 1
            val candidate = keys[index]
            val candidateHash = System.identityHashCode(candidate)

            if (candidateHash < keyHash) {
                low = index + 1
            } else if (candidateHash > keyHash) {
                high = index - 1
            } else if (candidate === key) {
                return index
            } else {
                // Equal identity hashes form one contiguous run, so neighbours on both sides of
                // the hit are checked for the same object before reporting a miss.
                var i = index - 1
                while (i > -1) {
                    if (keys[i] === key) {
                        return i
                    }
                    if (System.identityHashCode(keys[i]) != keyHash) {
                        break
                    }
                    i--
                }

                i = index + 1
                while (i < size) {
                    val candidate = keys[i]
                    if (candidate === key) {
                        return i
                    }
                    if (System.identityHashCode(candidate) != keyHash) {
                        break
                    }
                    i++
                }

                return -(i + 1) // not found
            }
        }

        return -(low + 1) // not found
    }

    operator fun get(key: Key): Value? {
        val index = indexOf(key)
        return if (index >= 0) {
            // The cast is unchecked and relies on values holding what set stored; a stored null
            // Value and a missing key both give null.
            values[index] as Value
        } else {
            null
        }
    }

    operator fun set(key: Key, value: Value) {
        val index = indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            val insertAt = -(index + 1)
            val oldKeys = keys

            // Growth doubles the current size, e.g. 16 entries in capacity 16 move to new arrays
            // of 32.
            val needsResize = size == oldKeys.size
            val newCapacity = size * 2
            val newKeys = if (needsResize) arrayOfNulls<Any>(newCapacity) else oldKeys

            // Copies the tail one slot right; without a resize this is an overlapping in-place
            // shift within oldKeys.
            oldKeys.copyInto(newKeys, insertAt + 1, insertAt, size)
            if (needsResize) keys.copyInto(newKeys, 0, 0, insertAt)
            newKeys[insertAt] = key
            keys = newKeys

            val oldValues = values
            val newValues = if (needsResize) arrayOfNulls<Any>(newCapacity) else oldValues
            oldValues.copyInto(newValues, insertAt + 1, insertAt, size)
            if (needsResize) values.copyInto(newValues, 0, 0, insertAt)
            newValues[insertAt] = value
            values = newValues

            size++
        }
    }
}
