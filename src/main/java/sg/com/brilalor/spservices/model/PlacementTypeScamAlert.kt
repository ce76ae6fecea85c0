/*
 * Groups the string keys for each payment-related placement under one annotation; SOURCE retention
 * means the annotation leaves nothing in compiled classes, and only the constants are used.
 */
package sg.com.brilalor.spservices.model

@Retention(AnnotationRetention.SOURCE)
annotation class PlacementTypeScamAlert {
    companion object {
        const val MGC_PAYMENT_ANNOUNCEMENT = "mgc_payment_announcement"
        const val PAYMENT_ANNOUNCEMENT = "payment_announcement"
        const val PAYMENT_METHOD_ANNOUNCEMENT = "payment_method_announcement"
        const val SETUP_RECURRING_ANNOUNCEMENT = "setup_recurring_announcement"
        const val EV_SUBS_PAYMENT_ANNOUNCEMENT = "ev_subs_payment_announcement"
        const val EV_CHANGE_CARD_ANNOUNCEMENT = "ev_subs_change_card_announcement"
        const val UTILITIES_CHECKOUT_ANNOUNCEMENT = "utilities_payment_announcement"
    }
}
