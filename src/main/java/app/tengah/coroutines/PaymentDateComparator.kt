/*
 * Orders payment histories newest date first by swapping the arguments to compareValues.
 */
package app.tengah.coroutines

import sg.com.brilalor.spservices.model.tengah.PaymentHistory

class PaymentDateComparator : Comparator<PaymentHistory> {
    override fun compare(o1: PaymentHistory, o2: PaymentHistory) = compareValues(o2.date, o1.date)
}
