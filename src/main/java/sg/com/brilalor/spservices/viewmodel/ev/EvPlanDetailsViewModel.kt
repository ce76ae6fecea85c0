/*
 * Loads one EV plan's details through the order use case on the main dispatcher and publishes
 * either the details or an error text for the screen; maintenance, toggle and user dependencies
 * pass straight to EvBaseViewModel, and the app settings are re-exposed to callers.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import ev.EvSubsOrderUseCase
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.core.FeatureToggleManager
import app.ev.model.EvPlanDetails
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.ev.model.SignUpModel

@BaseViewModel.MaintenanceObserverExempt
class EvPlanDetailsViewModel(
    private val planRepository: EvSubsOrderUseCase,
    private val appConfigManager: AppStateProvider,
    private val stringProvider: StringResolver,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userProvider: UserProvider,
   viewModelInjectionWrapper: ViewModelDependencies
) : EvBaseViewModel(viewModelInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {

    /**
     * Not set anywhere in this class; it stays public and mutable so another holder can deliver
     * sign-up results as one-off events.
     */
    val mutablePlanResult = MutableLiveData<ContentEvent<SignUpModel>>()
    val planResult: LiveData<ContentEvent<SignUpModel>> = mutablePlanResult

    val mutablePlanDetails = MutableLiveData<EvPlanDetails>()
    val planDetails: LiveData<EvPlanDetails> = mutablePlanDetails

    /**
     * Private, so only the error path of fetchPlanDetails writes it.
     */
    private val mutableState = MutableLiveData<TextContent>()
    val state: LiveData<TextContent> = mutableState

    /** The app's settings (the EV FAQ page's address). */
    val configRepository: AppStateProvider get() = appConfigManager

    /**
     * Loads the plan [planId] from the server; a plan the server does not give back (or an error)
     * becomes the error text [state] shows.
     */
    fun fetchPlanDetails(planId: String) {
        onMain {
            // Details and error go to separate fields and neither is reset, so a later successful
            // load leaves an earlier error text in place.
            planRepository.fetchOrderDetails(planId)
                .handleErrorAndEmptyBody { error -> mutableState.value = TextContent(error.message) }
                .collect { details -> mutablePlanDetails.value = details }
        }
    }
}
