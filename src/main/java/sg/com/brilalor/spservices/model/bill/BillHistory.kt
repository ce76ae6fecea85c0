/*
 * Describes one bill-history entry, whether bill or transaction, by account, date, amount and a
 * kind from the nested enum.
 */
package sg.com.brilalor.spservices.model.bill

import java.util.Date

interface BillHistory {
    val accountNumber: String
    val date: Date
    val amount: Double
    val billOrderId: String
    val isValid: Boolean
    val historyType: HistoryType
    val historySubtype: String
    val billHistoryType: String
    /**
     * Returns an empty string unless an implementer overrides it.
     */
    fun externalId(): String = ""

    enum class HistoryType {
        BILL,
        EV_BILL,
        EV_TRANSACTION,
        EV_SUBSCRIPTION_PAYMENT,
        UTILITY_TRANSACTION,
        UTILITY_TRANSACTION_PAYNOW,
        CONSUMER_REC,
        UNKNOWN
    }
}
