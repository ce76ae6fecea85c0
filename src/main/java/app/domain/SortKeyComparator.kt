package app.domain

import app.model2.PendingTask as PendingTask2

class SortKeyComparator<T> : Comparator<T> {

    /**
     * Orders ascending by sortKey. Any T that is not PendingTask2 throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as PendingTask2).taskId, (b as PendingTask2).taskId)
}
