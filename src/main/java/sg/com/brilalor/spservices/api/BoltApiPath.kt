package sg.com.brilalor.spservices.api

/**
 * The paths of the Bolt payment service: what the user owes, bill and payment history, pending
 * transactions, recurring payment and saved cards.
 */
object BoltApiPath {
    const val PAYABLES_V3: String = "/bolt/v3/payables"
    const val ACCOUNTS_ELIGIBILITY: String = "/bolt/v1/accounts/eligibility"
    const val PENDING_TRANSACTIONS: String = "/bolt/v1/transactions/pending"
    const val TRANSACTION_DETAILS: String = "/bolt/v1/transactions"
    const val UTILITIES_HISTORY: String = "/bolt/v1/utilities/history"
    const val RECURRING_ACCOUNTS: String = "/bolt/v1/recurring/accounts"
    const val NON_RECURRING_ACCOUNTS: String = "/bolt/v1/recurring/non-recurring-accounts"
    const val RECURRING_TERMINATE: String = "/bolt/v1/recurring/terminate"
    const val RECURRING_DELETE: String = "/bolt/v1/recurring/delete"
    const val CARD_SESSION: String = "/bolt/v1/cards/session"
    const val CARDS: String = "/bolt/v1/cards"
    const val UTILITIES_PAYMENTS_V10: String = "/bolt/v10/utilities/payments"
    const val PAYNOW_QR: String = "/bolt/v1/utilities/paynow/qr"
    const val RECURRING_SETUP_V10: String = "/bolt/v10/recurring/setup"
    const val RECURRING_SETUP_NJORD: String = "/bolt/v2/recurring/setup"
    const val UND_BALANCE_OPTIONS: String = "/bolt/v1/und/balance-options"
    const val UND_PAYMENTS: String = "/bolt/v1/und/payments"

    val paths = listOf(
        PAYABLES_V3,
        ACCOUNTS_ELIGIBILITY,
        PENDING_TRANSACTIONS,
        TRANSACTION_DETAILS,
        UTILITIES_HISTORY,
        RECURRING_ACCOUNTS,
        NON_RECURRING_ACCOUNTS,
        RECURRING_TERMINATE,
        RECURRING_DELETE,
        CARD_SESSION,
        CARDS,
        UTILITIES_PAYMENTS_V10,
        PAYNOW_QR,
        RECURRING_SETUP_V10,
        RECURRING_SETUP_NJORD,
        UND_BALANCE_OPTIONS,
        UND_PAYMENTS
    )
}
