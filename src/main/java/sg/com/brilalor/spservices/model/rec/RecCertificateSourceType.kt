/*
 * Collects the source names of REC certificates as compile-time string constants, grouped under an
 * annotation.
 */
package sg.com.brilalor.spservices.model.rec

/**
 * Source retention keeps this annotation out of the compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RecCertificateSourceType {
    companion object {
        const val VOUCHER = "Voucher"
        const val GREEN_UP_REWARDS = "GreenUP Rewards"
        const val CREDIT_CARD = "Credit Card"
        const val UOB_EVOL_CARD_MGC = "UOB EVOL Card MGC"
    }
}
