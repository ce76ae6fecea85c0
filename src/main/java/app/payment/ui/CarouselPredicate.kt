package app.payment.ui

import app.payment.model.HistoryListItem

/**
 * [Function1] that matches a [HistoryListItem] whose span size is 1.
 */
object CarouselPredicate : Function1<HistoryListItem, Boolean> {
    override fun invoke(item: HistoryListItem): Boolean {
        // Matches span size 1 only; span 0 or 2 is rejected.
        return item.spanSize == 1
    }
}
