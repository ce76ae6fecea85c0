package app.ev.model

/**
 * The user's active EV subscription as its detail screen shows it: plan, quota, dates and their
 * messages, fees, and the card that pays it. The billing texts and the sponsor name are filled
 * after construction (a sponsored plan shows its sponsor instead of the billing cycle).
 */
data class SubscriptionDetailsInfo(
    val title: String,
    val quota: Int,
    val balance: Double,
    val displayBalance: String,
    @JvmField val startDate: String,
    val resetInfo: String,
    val planStartDate: String,
    val planEndDate: String,
    val cardExtId: String,
    val planExtId: String,
    val status: String,
    val unit: String,
    val excessFeeDesc: String,
    val excessFeeAmount: String,
    val planCycleMonthlyCost: String,
    val isChangeCardAllowed: Boolean,
    val isCardEnrolmentPending: Boolean,
    val card: EvCreditCardInfo?,
) {
    var sponsorName: String = ""
    var billingCycleMessage: String = ""
    var billingCycleFrequency: String = ""

    /** The credits left of the cycle's quota, e.g. "80/100 kWh". */
    val header: String get() = "$displayBalance/$quota $unit"

    /** The sponsor of a sponsored plan, else how often it is billed. */
    val subtitle: String get() = sponsorName.ifBlank { billingCycleFrequency }

    /** When the quota resets or the plan starts. */
    val note: String get() = resetInfo

    /** Shown in place of the plan name when the plan has none. */
    val footer: String get() = status

    /** The excess fee row: its amount, and what it charges (the row shows only with a description). */
    val primaryValue: String get() = excessFeeAmount
    val primaryDetail: String get() = excessFeeDesc

    /** The next billing cycle's cost, then the plan's start date. */
    val secondaryValue: String get() = planCycleMonthlyCost
    val tertiaryValue: String get() = planStartDate

    /** The card row's chevron shows when the card can be changed, its status while a change is pending. */
    val primaryCardFlag: Boolean get() = isChangeCardAllowed
    val secondaryCardFlag: Boolean get() = isCardEnrolmentPending
}
