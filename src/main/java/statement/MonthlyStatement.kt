package statement

import java.util.Date

/**
 * One month of an EMA statement as app.history's StatementRow draws it (written from its reads):
 * the month, the amount earned, the usage and the count of events.
 */
data class MonthlyStatement(
    val date: Date,
    val amount: String,
    val usage: String,
    val count: Int,
)
