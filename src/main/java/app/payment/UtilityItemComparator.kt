/*
 * Orders payables by street name in natural string order, with any null names first.
 */
package app.payment

import app.payment.model.PayablesUIModel
import java.util.Comparator

class UtilityItemComparator<T> : Comparator<PayablesUIModel> {
    override fun compare(o1: PayablesUIModel, o2: PayablesUIModel): Int {
        return compareValues(o1.streetName, o2.streetName)
    }
}
