/*
 * Fetches the receipt of one subscription payment by invoice id and publishes it through receipt
 * for the view to observe. The result passes through the inherited handleErrorAndEmptyBody before
 * it is collected.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.domain.AppStateProvider
import app.ev.model.SubscriptionPaymentReceipt
import app.viewmodel.coroutines.ViewModelDependencies
import ev.EvSubsOrderUseCase
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * The view model responsible for the EV subscription payment receipt.
 */
@BaseViewModel.MaintenanceObserverExempt
class EvSubscriptionReceiptViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val receiptRepository: EvSubsOrderUseCase,
    val appConfigManager: AppStateProvider,
    private val stringProvider: StringResolver
) : BaseViewModel(vmInjectionWrapper) {

    private val mutableReceipt = MutableLiveData<SubscriptionPaymentReceipt>()
    val receipt: LiveData<SubscriptionPaymentReceipt> = mutableReceipt

    /** Loads the receipt of the subscription payment [invoiceId] from the server. */
    fun onPaymentFetch(invoiceId: String) {
        onMain {
            // Each call starts its own collection, so if this is called again before the first
            // finishes, receipt ends up holding whichever emission is set last.
            handleErrorAndEmptyBody(receiptRepository.fetchOrderSummary(invoiceId)).collect { mutableReceipt.value = it }
        }
    }
}
