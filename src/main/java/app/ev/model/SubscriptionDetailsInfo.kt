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
}
