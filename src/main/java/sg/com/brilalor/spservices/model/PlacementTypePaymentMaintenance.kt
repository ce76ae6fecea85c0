/*
 * Placement keys for announcements in the utility bill, EV and MGC checkout flows and on the
 * PayNow QR code screen.
 */
package sg.com.brilalor.spservices.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlacementTypePaymentMaintenance {
    companion object {
        const val UTILITY_CHECKOUT = "infinity_bill_checkout_announcement"
        const val EV_CHECKOUT = "infinity_ev_checkout_announcement"
        const val MGC_CHECKOUT = "infinity_mgc_checkout_announcement"
        const val PAYNOW_QR_CODE = "infinity_paynow_qrcode_announcement"
    }
}
