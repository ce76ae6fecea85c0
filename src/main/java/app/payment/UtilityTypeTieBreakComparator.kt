/*
 * Wraps another payables comparator and breaks its ties by UtilityType declaration order. Each
 * item's position is found by matching its utilityType against the enum's value.
 */
package app.payment

import app.payment.model.PayablesUIModel
import java.util.Comparator
import sg.com.brilalor.spservices.model.meterreading.UtilityType

class UtilityTypeTieBreakComparator<T>(
    val delegate: Comparator<PayablesUIModel>
) : Comparator<PayablesUIModel> {
    override fun compare(o1: PayablesUIModel, o2: PayablesUIModel): Int {
        val base = delegate.compare(o1, o2)
        if (base == 0) {
            // An unmatched type gets the enum's size as its index, so it sorts after every known
            // type. For example, with three entries an unmatched item gets index 3.
            val idx1 = UtilityType.values().find { it.value == o1.utilityType }?.ordinal
                ?: UtilityType.values().size
            val idx2 = UtilityType.values().find { it.value == o2.utilityType }?.ordinal
                ?: UtilityType.values().size
            return compareValues(idx1, idx2)
        }

        return base
    }
}
