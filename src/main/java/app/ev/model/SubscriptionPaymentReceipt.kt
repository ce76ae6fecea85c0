package app.ev.model

/**
 * The receipt of one billing cycle of an EV subscription. A skipped cycle (isDoesNotExist) has
 * no charge; title, quota, card line and the large-amount warning are filled after construction.
 */
data class SubscriptionPaymentReceipt(
    val amount: String,
    val billingPeriod: String,
    val billingCycleId: String,
    val cardExternalId: String,
    val invoiceId: String,
    val planName: String,
    val gstInfo: CyclePaymentGstInfo?,
    val paymentStatus: String?,
    val isDoesNotExist: Boolean,
) {
    var title: String = ""
    var chargingQuota: String = ""
    var amountCheckWarning: Boolean = false
    var cardNum: String = ""
}
