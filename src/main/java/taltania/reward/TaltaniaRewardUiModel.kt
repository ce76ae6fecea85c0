/*
 * Carries one reward's summary fields, including voucher details and status.
 */
package taltania.reward

/**
 * Only the voucher fields and testItemPosition have defaults; the others must be passed.
 */
data class TaltaniaRewardUiModel(
    val rewardId: String,
    val imageUrl: String,
    val title: String,
    val merchantName: String,
    val ctaLabel: String,
    val voucherExpiryDate: String = "",
    val voucherId: String = "",
    val voucherCode: String = "",
    val rewardStatus: String,
    val testItemPosition : Int = 0,
)
