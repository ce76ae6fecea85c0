package app.util

import java.util.Comparator
import java.util.Locale

/**
 * Comparator to compare Strings in a case-insensitive manner.
 */
class CaseInsensitiveComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Elements must be Strings; any other type throws ClassCastException at the cast.
        return compareValues((o1 as String).uppercase(Locale.ENGLISH), (o2 as String).uppercase(Locale.ENGLISH))
    }
}
