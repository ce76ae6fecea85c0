package sg.com.brilalor.spservices.viewmodel.ppms

import androidx.lifecycle.MutableLiveData
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import topup.TopupAmount
import app.viewmodel.coroutines.ViewModelDependencies

class PpmsTopupViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider
) :
    BaseViewModel(
        viewModelInjectionWrapper
    ) {
    /**
     * Starts at TEN_DOLLARS, so a top-up amount exists before the user picks one.
     */
    val selectedTopupType = MutableLiveData(TopupAmount.TEN_DOLLARS)

}
