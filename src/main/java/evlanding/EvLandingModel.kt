package evlanding

import app.ev.model.WhitelistedInfo
import list.TransactionListItem

/**
 * The EV landing header's state (the charging-point list's status card, [EvLandingHeader]): the
 * subscription's status (ACTIVE, SUSPENDED, SKIPPED, PENDING, WHITELISTED or NON-SUBSCRIPTION) and
 * its text; a subscriber's plan row ([info]), whose quota left leads the text in the row's colour
 * (the [badge]); the plan a white-listed user may sign up to; and what the header's usage, scan and
 * map buttons do.
 */
data class EvLandingModel(
    val message: String,
    val status: String,
    val isWhitelisted: Boolean = false,
    val whitelistInfo: WhitelistedInfo? = null,
    val isSuspended: Boolean = false,
    val info: TransactionListItem? = null
) {
    /** The quota left, shown first in the header's text in its colour. */
    class Badge(val text: String, val color: Int)

    var onUsageClick: (() -> Unit)? = null
    var onScanClick: (() -> Unit)? = null
    var onMapClick: (() -> Unit)? = null

    val badge: Badge? get() = info?.let { Badge(it.quotaUsed, it.amountColor) }
    val redDotVisible: Boolean get() = isWhitelisted
    val warningVisible: Boolean get() = isSuspended

    /** The charge history's plan id and name: the white-listed plan's, if any. */
    val chargeHistoryParams: Pair<String?, String?>? get() = whitelistInfo?.let { it.planId to it.planName }
}
