/*
 * Holds a voucher's display texts, its merchant's id, name and logo URL, and lists of redeem steps
 * and outlets, each empty by default.
 */
package taltania.reward

import redeem.ActionViewModel
import redeem.RedeemStepItem

data class TaltaniaVoucherDetailsUiModel(
    val title: String = "",
    val expiryDate: String = "",
    val merchantId: String = "",
    val merchantName: String = "",
    val merchantLogoUrl: String = "",
    val description: String = "",
    val redeemSteps: List<RedeemStepItem> = emptyList(),
    val redeemOutlets: List<ActionViewModel> = emptyList(),
    val termsOfUse: String = ""
)
