/*
 * Finishes a REC order's payment once the ACS step ends. After a delay read from preferences, it
 * loads the order by id and maps the order's payment status onto PENDING, SUCCESS or FAILED. It
 * then posts that status with the ACS result, or posts a navigation event when the order can't be
 * read or has no status.
 */
package sg.com.brilalor.spservices.viewmodel

import app.payment.async.AbstractPayment3dsViewModel
import kotlinx.coroutines.delay
import common.post
import app.payment2.AresCallbackSource
import app.repository.RecOrdersRepository
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.EventPoster.postEvent

class RecPayment3dsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    aresCallbackSource: AresCallbackSource,
    private val consumerRecProvider: RecOrdersRepository,
) : AbstractPayment3dsViewModel(aresCallbackSource, vmInjectionWrapper) {
    override fun completeAcsPayment(orderType: PaymentPurpose, id: String?) {
        // Everything runs in one coroutine, and delay suspends it, so the order is read only once
        // the wait is over.
        onIO {
            // Waits for the configured delay before verifying the order
            delay(vmInjectionWrapper.appConfigManager.preferences.readLong(REFRESH_CY_ORDER_AFTER_SUCCESS_DELAY))
            // A null id is looked up as an empty string rather than skipped.
            val recOrderFlow = consumerRecProvider.getRecOrder(id.orEmpty())
            // An error in the flow posts the navigation event instead of a status.
            handleError(recOrderFlow) {
                navigationEvent.post()
            }.collect { order ->
                // INITIATED is still treated as pending, unknown statuses as failed
                val status = order?.takeUnless { it.paymentStatus.isNullOrBlank() }
                    ?.let {
                        if (it.paymentStatus != null) {
                            when (it.paymentStatus) {
                                "INITIATED" -> "PENDING"
                                "FAILED" -> it.paymentStatus
                                "SUCCESS" -> it.paymentStatus

                                "PENDING" -> "PENDING"
                                else -> "FAILED"
                            }
                        } else {
                            "FAILED"
                        }
                    }

                // Null only when no order came back or its status is blank, and in that case no
                // status is posted.
                if (status != null) {
                    postEvent(status, acsResult)
                } else {
                    navigationEvent.post()
                }
            }
        }
    }

    companion object {
        /**
         * Preferences key of the wait, which delay takes in milliseconds.
         */
        private const val REFRESH_CY_ORDER_AFTER_SUCCESS_DELAY = "payment_config_bolt2_verify_order_delay"
    }
}
