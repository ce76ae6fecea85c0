package sg.com.brilalor.spservices.model.rec

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sg.com.brilalor.spservices.model.bill.BillHistory

class ConsumerRecOrderModel(
        val externalID:String? = null,
        val status: String? = null,
        val totalCost: Int? = null,
        val type: String? = null,
        val source: String? = null,
        val createdAt: String? = null):BillHistory{


    /**
     * Computed once at construction. 'Z' is a literal, so the time is read in UTC explicitly.
     * A null or unparseable createdAt falls back to the current time instead of throwing.
     */
    override val date: Date = try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        inputFormat.parse(createdAt ?: "")
    } catch (ex: ParseException) {
        Date()
    }
    override val isValid: Boolean = true

    override val accountNumber: String = ""

    override fun externalId(): String = externalID ?: ""

    /**
     * totalCost is a whole Int; null counts as 0.0, e.g. 1500 gives 1500.0.
     */
    override val amount: Double get() = totalCost?.toDouble() ?: 0.0

    override val billOrderId: String get() = externalID ?: ""

    override val billHistoryType: String get() = ""

    override val historyType: BillHistory.HistoryType = BillHistory.HistoryType.CONSUMER_REC

    override val historySubtype: String get() = ""
}
