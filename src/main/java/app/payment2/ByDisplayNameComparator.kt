/*
 * Orders account displays by street name, comparing a missing street as an empty string.
 */
package app.payment2

import app.payment.model.RecurringAccountDisplay

class ByDisplayNameComparator : kotlin.Comparator<RecurringAccountDisplay> {
    override fun compare(p0: RecurringAccountDisplay, p1: RecurringAccountDisplay): Int {
        return p0.streetName.orEmpty().compareTo(p1.streetName.orEmpty())
    }
}
