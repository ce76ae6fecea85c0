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
)
