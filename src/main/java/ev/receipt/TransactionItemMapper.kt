/*
 * Maps one subscription's details to a transaction list row with quota total, formatted balance,
 * unit, plan name and an amount colour.
 */
package ev.receipt

import app.analytics.StringResolver
import app.greenup.GreenUpQuestMapper
import list.TransactionListItem
import app.ev.model.SubscriptionDetails
import app.util.DateTextUtils
import sg.com.brilalor.spservices.R

class TransactionItemMapper(val stringProvider: StringResolver) {
    fun toListItem(details: SubscriptionDetails): TransactionListItem {
        // An unparseable or missing start date yields 0, which never counts as a future start
        // below.
        val timestamp = DateTextUtils.parseUtcDate(
            details.startDate,
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
        )?.time ?: 0L

        // The first match wins. Skipped, suspended or future-starting plans are grey regardless of
        // balance. Otherwise a balance of 10 or less is red, so 10 gives red and 11 gives
        // gunmetal.
        val finalAmount = when {
            details.status == "SKIPPED" -> R.color.grey300
            details.status == "SUSPENDED" -> R.color.grey300
            timestamp > System.currentTimeMillis() -> R.color.grey300
            details.balance <= 10 -> R.color.red
            else -> R.color.gunmetal
        }

        return TransactionListItem(
            quotaTotal = details.total.toString() ,
            quotaUsed =
            DateTextUtils.formatDecimal(
                details.balance,
            ),
            quotaUnit = details.unitSymbol,
            amountColor = finalAmount,
            planName = details.name,
        )
    }
}
