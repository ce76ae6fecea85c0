package sg.com.brilalor.spservices.util

import android.util.Pair

/** Orders contract-period ranges (months, from and to) by where they start. */
object ConsumptionRangeComparator : Comparator<Pair<Int, Int>> {
    override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int = a.first.compareTo(b.first)
}
