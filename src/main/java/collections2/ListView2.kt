/*
 * Read-only list whose nested SubListView shows a window of another ListView2 without copying,
 * checking indexes against the window size and shifting them by the offset.
 */
package collections2

import app.counter.IndexChecks

public interface ListView2<E> : List<E> {
    public class SubListView<E> (
        val source: ListView2<E>,
        val offset: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ListView2<E> {
        init {
            IndexChecks.checkRangeIndexes(offset, toIndex, source.size)
        }

        private var _size = toIndex - offset

        override val size: Int
            get() = _size

        override fun get(index: Int): E {
            IndexChecks.checkElementIndex(index, _size)
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, _size)
            // Nested windows point at the original source, e.g. offset 2 then subList(1, 3) gives
            // offset 3, size 2, reading source[3] and source[4].
            return SubListView(source, offset + fromIndex, offset + toIndex)
        }
    }
}
