package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.repository.UserAccessHelper
import app.repository.UserRepository

import app.event.ConsumableEvent

import app.viewmodel.coroutines.ViewModelDependencies

import sg.com.brilalor.spservices.core.FeatureToggleManager

/**
 * Onboarding screen model built on ShareInviteeViewModel, adding a read-only onboarding state
 * stream.
 */
class OnboardingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val appDataStoreRepository: UserAccessHelper,
    userRepository: UserRepository,
    featureToggleManager: FeatureToggleManager

) : ShareInviteeViewModel(viewModelInjectionWrapper, userRepository, featureToggleManager) {

    /**
     * Private and mutable so only this class can post; observers get it through onboardingState.
     */
    private val onboardingResidencyStateSource = MutableLiveData<ConsumableEvent>()
    val onboardingState: LiveData<ConsumableEvent>  = onboardingResidencyStateSource

}
