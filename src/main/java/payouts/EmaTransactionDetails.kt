package payouts

import statement.MonthlyStatement

/**
 * One EMA payout as EmaTransactionDetailsFragment shows it (written from its reads): its id and
 * status ("paid", "pending", "failed"), when and how it was paid out, the monthly statements it
 * settles and its total in dollars. The fragment starts it empty.
 */
data class EmaTransactionDetails(
    val payoutId: String = "",
    val payoutStatus: String = "",
    val payoutDate: String = "",
    val payoutMode: String? = null,
    val payoutAccountNumber: String? = null,
    val transactions: List<MonthlyStatement> = emptyList(),
    val total: Double = 0.0,
)
