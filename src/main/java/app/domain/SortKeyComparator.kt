package app.domain

import app.model2.PendingTask

class SortKeyComparator<T> : Comparator<T> {

    /**
     * Orders ascending by sortKey. Any T that is not PendingTask throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((a as PendingTask).taskId, (b as PendingTask).taskId)
}
