/*
 * Builds remote-config key names for the post-payment popup from a payment count. For example,
 * getTitleKey("2") returns "experiments_post_payment_popup_test_2_title", and the body and action
 * keys differ only in their suffix.
 */
package experiments

import app.domain.AppStateProvider

class PostPaymentPopupExperiment(
    val remoteConfig: AppStateProvider,
) {
    fun getTitleKey(noOfPayments: String) =
        "$BASE_FEATURE_FLAG_KEY${noOfPayments}_title"

    fun getBodyKey(noOfPayments: String) =
        "$BASE_FEATURE_FLAG_KEY${noOfPayments}_body"

    fun getActionKey(noOfPayments: String) =
        "$BASE_FEATURE_FLAG_KEY${noOfPayments}_action"

    companion object {
        private const val BASE_FEATURE_FLAG_KEY = "experiments_post_payment_popup_test_"
    }
}
