package list

import androidx.annotation.ColorRes

/**
 * One EV subscription status row: the plan's name, the quota left and the plan's total quota (both
 * as shown), the quota's unit and the colour the quota left is drawn in.
 */
data class TransactionListItem(
    val planName: String,
    val quotaUsed: String,
    val quotaTotal: String,
    val quotaUnit: String,
    @ColorRes val amountColor: Int,
)
