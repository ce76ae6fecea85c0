package app.checkout

import sg.com.brilalor.spservices.R

/**
 * The GIRO row of the payment methods screen. While GIRO is not open yet, the row carries the
 * maintenance pill beside its label.
 */
data class ManageGiroCardModel(val isComingSoon: Boolean) {
    val icon: Int get() = R.drawable.ic_giro
    val label: Int get() = R.string.giro_payment_method
    val isMaintenancePeriod: Boolean get() = isComingSoon
}
