/*
 * Tops up the prepaid balance of the currently observed premise. The result goes to topupResult on
 * success or to _generalError on failure.
 */
package sg.com.brilalor.spservices.viewmodel.ppms

import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.repository.PpmsCreditViewModel
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import topup.TopupAmount
import app.viewmodel.coroutines.ViewModelDependencies

class PpmsTopupViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider,
    private val ppmsCreditViewModel: PpmsCreditViewModel
) :
    BaseViewModel(
        viewModelInjectionWrapper
    ) {
    /**
     * Starts at TEN_DOLLARS until the screen changes it.
     */
    val selectedTopupType = MutableLiveData(TopupAmount.TEN_DOLLARS)

    /** The balance after a top-up that went through (PpmsTopupVerifyFragment). */
    val topupResult = MutableLiveData<PpmsCreditBalance?>()

    /** Tops the selected premise's prepaid balance up by [amount] dollars; a refusal goes to generalError. */
    fun topUp(amount: Int) {
        // If no premise is loaded or it has no id, the method returns without calling the top-up.
        val premiseId = utilitiesProvider.observePremise().value?.peekData()?.id ?: return
        ppmsCreditViewModel.topUp(premiseId, amount) { result ->
            val balance = result.peekData()
            if (balance != null) {
                // postValue is used so the callback may run on any thread.
                topupResult.postValue(balance)
            } else {
                // A null error message still posts a TextContent, carrying no text.
                _generalError.postValue(TextContent(result.error?.message))
            }
        }
    }
}
