/*
 * Maps object keys to Int values by object identity rather than equals, using two parallel arrays
 * sorted by System.identityHashCode. put binary-searches the sorted keys. A hit overwrites the
 * value and returns the old one. A miss shifts later entries one slot right, doubling both arrays
 * when they are full, and returns -1.
 */
package app.collections

// Keys are kept sorted by identity hash code so lookups can use a binary search.
class IdentityIntMap {

    /**
     * Count of live entries; slots at or after this index in keys and values are unused.
     */
    var size: Int = 0
        internal set

    @PublishedApi
    internal var keys: Array<Any?> = arrayOfNulls(4)
    @PublishedApi
    internal var values: IntArray = IntArray(4)

    fun put(key: Any?, value: Int): Int {
        // index is the slot of an existing key, or -(insertion point + 1) on a miss; e.g. with
        // hashes [10, 20, 30] and a new key hashing to 25, low ends at 2, giving -3.
        val index = when (size) {
            0 -> -1
            else -> run {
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
                        return@run index
                    } else {
                        // Different objects can share an identity hash, and such keys sit side by
                        // side, so the run around index is scanned both ways for the exact object.
                        var i = index - 1
                        while (i > -1) {
                            val candidate = keys[i]
                            if (candidate === key) {
                                return@run i
                            }
                            if (System.identityHashCode(candidate) != keyHash) break
                            i--
                        }

                        i = index + 1
                        while (i < size) {
                            val candidate = keys[i]
                            if (candidate === key) {
                                return@run i
                            }
                            if (System.identityHashCode(candidate) != keyHash) break
                            i++
                        }

                        // A miss inside an equal-hash run inserts just after the run, where the
                        // forward scan stopped.
                        return@run -(i + 1) // not found
                    }
                }

                -(low + 1) // not found
            }
        }

        return if (index >= 0) {
            val previousValue = values[index]
            values[index] = value
            previousValue
        } else {
            val insertAt = -(index + 1)
            val oldKeys = keys

            // Full arrays grow, e.g. capacity 4 holding 4 entries becomes 8; the tail is copied
            // one slot right and the head copied unchanged, leaving insertAt free.
            if (size == oldKeys.size) {
                val newKeys = arrayOfNulls<Any?>(oldKeys.size * 2)
                val newValues = IntArray(oldKeys.size * 2)
                oldKeys.copyInto(newKeys, insertAt + 1, insertAt, size)
                values.copyInto(newValues, insertAt + 1, insertAt, size)
                keys.copyInto(newKeys, 0, 0, insertAt)
                values.copyInto(newValues, 0, 0, insertAt)
                keys = newKeys
                values = newValues
            } else {
                // Room remains, so the tail shifts right in place; copyInto handles the
                // overlapping source and destination ranges.
                oldKeys.copyInto(oldKeys, insertAt + 1, insertAt, size)
                values.copyInto(values, insertAt + 1, insertAt, size)
            }

            keys[insertAt] = key
            values[insertAt] = value

            size += 1
            -1
        }
    }
}
