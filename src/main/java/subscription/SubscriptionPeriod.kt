package subscription

import app.ev.model.SubscriptionDetailsInfo
import app.util.DateTextUtils

/**
 * Whether the subscription's start date has passed, so its quota period is running. A start date
 * that cannot be read counts as passed, as the order use case treats it.
 */
fun SubscriptionDetailsInfo.isExpired(): Boolean =
    (DateTextUtils.parseUtcDate(startDate, "yyyy-MM-dd'T'HH:mm:ss'Z'")?.time ?: 0L) <= System.currentTimeMillis()
