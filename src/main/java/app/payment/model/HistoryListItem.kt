package app.payment.model

interface HistoryListItem {
    companion object {
        /**
         * Type values must stay distinct. Each item class returns exactly one of these.
         */
        const val ITEM_DIVIDER = 4
        const val ITEM_PROGRESS = 7
        const val ITEM_SPACER = 2
        const val ITEM_UPCOMING_PAYABLES = 6
        const val ITEM_HISTORY_YEAR = 10
        const val ITEM_BILL_HISTORY = 11
        const val ITEM_PAYMENT_TYPE = 12
        const val ITEM_PREMISE_HEADER = 9
    }

    val spanSize: Int
    val type: Int
}
