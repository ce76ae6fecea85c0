/*
 * Holds the FCU repository and utilities provider for onboarding. It adds no behaviour beyond
 * BaseViewModel.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import app.repository.FcuRepository
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.viewmodel.coroutines.ViewModelDependencies

class TengahOnboardViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val tengahProvider: FcuRepository,
    val utilityProvider: UtilitiesProvider
) : BaseViewModel(viewModelInjectionWrapper) {

}
