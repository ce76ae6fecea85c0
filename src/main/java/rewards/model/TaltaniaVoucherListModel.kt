/*
 * Holds vouchers split into an active list and a redeemed list.
 */
package rewards.model

data class TaltaniaVoucherListModel(
    val activeList : List<TaltaniaVoucherModel>,
    val redeemedList : List<TaltaniaVoucherModel>
)
