/*
 * Orders bill history entries newest first by swapping the arguments to compareValues, so any null
 * dates sort last.
 */
package app.payment

import java.util.Comparator
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel

class BillHistoryDateComparator<T> : Comparator<BillHistoryDisplayModel> {
    override fun compare(o1: BillHistoryDisplayModel, o2: BillHistoryDisplayModel): Int {
        return compareValues(o2.date, o1.date)
    }
}
