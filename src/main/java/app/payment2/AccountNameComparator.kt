/*
 * Orders items by street name after casting both to RecurringAccountDisplay; other types fail the
 * cast.
 */
package app.payment2

import app.payment.model.RecurringAccountDisplay

class AccountNameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValuesBy((a as RecurringAccountDisplay), (b as RecurringAccountDisplay)) { it.streetName }
    }
}
