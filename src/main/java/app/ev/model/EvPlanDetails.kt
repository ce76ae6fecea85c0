package app.ev.model

/**
 * EV plan details.
 */

data class EvPlanDetails(
    val planId: String = "",
    val planName: String = "",
    val planDescription: String = "",
    var sponsorMessage: String = "",
    val quota: String = "",
    val unit: String = "",
    val fees: String = "",
    val startDate: String = "",
    val excessFee: String = "",
    val excessFeeMessage: String = "",
    val tncUrl: String = "",
    val contractLength: Int = 0,
    val contractLengthDisplay: String = "",
    val cycleType: String = "",
    val cycleTypeMessage: String = ""
) {
    /** The cycle's fee, shown large, and its cycle after it ("$30.00", " / Monthly"). */
    @JvmField val priceValue: String = fees
    @JvmField val priceUnit: String = if (cycleTypeMessage.isBlank()) "" else " / $cycleTypeMessage"

    /** The rate charged past the quota ("$0.25"), its currency sign set small. */
    @JvmField val rateDisplay: String = excessFee

    /** The quota each cycle ("100 kWh"); none for a plan without one. */
    @JvmField val mclDescription: String = if (quota.isBlank() || quota == "0") "" else "$quota $unit".trim()

    /** When the plan's billing starts. */
    @JvmField val billingCycle: String = startDate

    /** How the plan renews ("Monthly"); none for a plan paid once at sign-up. */
    @JvmField val autoSubscriptionDisplay: String = if (cycleType == "SINGLE_UPON_SIGNUP") "" else cycleTypeMessage
}
