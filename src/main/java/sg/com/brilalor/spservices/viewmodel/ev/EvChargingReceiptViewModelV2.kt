/*
 * Holds a charging receipt for the screen and opens the configured FAQ page about failed
 * transactions in a web view.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.AppStateProvider
import app.util.isHttpUrl
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargingReceiptUseCase
import receipt.EvReceiptUiModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@BaseViewModel.MaintenanceObserverExempt
class EvChargingReceiptViewModelV2(
    viewModelInjectionWrapper: ViewModelDependencies,
    val evReceiptRepository: ChargingReceiptUseCase,
    private val appConfigManager: AppStateProvider
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Public and mutable so code outside the class can set the receipt; receipt below is the same
     * object typed read-only.
     */
    val mutableReceipt = MutableLiveData<EvReceiptUiModel>()
    @JvmField val receipt: LiveData<EvReceiptUiModel> = mutableReceipt

    // Opens the FAQ page only when the configured value is a valid URL
    val navigateToFaq: () -> Unit = {
        val url =
            appConfigManager
                .preferences
                .getString("urls_faq_eva_why_transaction_failed")
                .takeIf(String::isHttpUrl)
        if (url != null) {
            // A missing value or one that fails isHttpUrl does nothing, so the tap is quietly
            // ignored.
            navigateToWebView(url, titleId = R.string.faq_header)
        }
    }

}
