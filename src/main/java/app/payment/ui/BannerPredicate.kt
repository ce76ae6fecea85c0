package app.payment.ui

import app.payment.model.HistoryListItem

/**
 * [Function1] that matches a [HistoryListItem] whose span size is 0.
 */
object BannerPredicate : Function1<HistoryListItem, Boolean> {
    override fun invoke(item: HistoryListItem): Boolean {
        // Exact match on 0; any other span size, including 1 or 2, fails.
        return item.spanSize == 0
    }
}
