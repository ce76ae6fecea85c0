/*
 * Adds a tie-break to another comparator. When the wrapped comparator returns 0, items are ordered
 * by where their utilities string matches a UtilityType value, and unmatched strings go last.
 */
package app.payment2

import app.payment.model.RecurringAccountDisplay
import sg.com.brilalor.spservices.model.meterreading.UtilityType

class UtilityTypeOrderComparator<T>(
    private val comparator: Comparator<T>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // For example, with equal street names, a utilities string matching ordinal 1 gets 1 and
        // an unmatched one gets values().size, so the matched row sorts first.
        val previousOrderDiff = comparator.compare(a, b)
        return when {
            previousOrderDiff != 0 -> previousOrderDiff
            else -> compareValues(
                utilityOrder(a as RecurringAccountDisplay),
                utilityOrder(b as RecurringAccountDisplay)
            )
        }
    }

    // Unknown utilities are ordered after all known utility types
    private fun utilityOrder(value: RecurringAccountDisplay): Int =
        UtilityType.values().find { it.value == value.utilities }?.ordinal
            ?: UtilityType.values().size
}
