package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.repository.UserAccessHelper
import app.repository.UserRepository

import app.event.ConsumableEvent

import app.viewmodel.coroutines.ViewModelDependencies

import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.OnboardingModel

/**
 * Onboarding screen model built on ShareInviteeViewModel, adding a read-only onboarding state
 * stream.
 */
class OnboardingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val userAccessHelper: UserAccessHelper,
    userRepository: UserRepository,
    featureToggleManager: FeatureToggleManager

) : ShareInviteeViewModel(viewModelInjectionWrapper, userRepository, featureToggleManager) {

    /**
     * Private and mutable so only this class can post; observers get it through onboardingState.
     */
    private val onboardingResidencyStateSource = MutableLiveData<ConsumableEvent>()
    val onboardingState: LiveData<ConsumableEvent>  = onboardingResidencyStateSource

    /** Stores that every onboarding has been seen, so the launch does not show it again. */
    fun saveOnboardingSeen() {
        userAccessHelper.appDataStore.setOnboardingModel(OnboardingModel.SEEN)
    }

    /** Marks the onboarding as seen and tells the screen that it is over. */
    fun completeOnboarding() {
        saveOnboardingSeen()
        onboardingResidencyStateSource.value = ConsumableEvent()
    }
}
