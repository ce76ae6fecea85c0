/*
 * Orders UtilityConsumptionModel items by period; any other element type makes the cast throw.
 */
package app.rentebex

import sg.com.brilalor.spservices.api.response.greengoal.UtilityConsumptionModel

class PeriodComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val x = o1 as UtilityConsumptionModel
        val y = o2 as UtilityConsumptionModel
        return compareValues(x.period, y.period)
    }
}
