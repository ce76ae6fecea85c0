/*
 * Display state of one payable; showDivider and backgroundRes are mutable so its list position can
 * restyle it after creation.
 */
package app.payment.model

import sg.com.brilalor.spservices.R

data class PayablesUIModel(
    val address: String = "",
    val streetName: String = "",
    val utilityType: String = "",
    val amount: String = "",
    val isRecurringEnabled: Boolean = false,
    var showDivider: Boolean = true,
    var backgroundRes: Int = R.drawable.card_bg_center,
    val isGiroEnabled: Boolean = false
)
