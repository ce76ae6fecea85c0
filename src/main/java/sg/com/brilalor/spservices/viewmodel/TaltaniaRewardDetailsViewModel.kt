/*
 * Shows a reward's details and decides what claiming it does. claimReward first requires accepted
 * terms, then acts only on loaded details whose status is "ACTIVE": a linked Taltania account goes
 * to the imported claimReward function, and otherwise the merchant id is posted to toast.
 * showMessage wraps incoming strings as events on message.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.repository.GreenUpRepository
import app.greenup.rewards.GreenUpRewardDependencies
import app.greenup.rewards.GreenUpProviderHolder
import taltania.reward.TaltaniaRewardUiDetailsModel
import app.event.ContentEvent
import app.event.ConsumableEvent
import app.viewmodel.coroutines.claimReward
import app.viewmodel.coroutines.ViewModelDependencies
import app.greenup.campaign.ContentMapper
import sg.com.brilalor.spservices.fragment.postStringEvent
import app.databinding.ViewModelFactories

class TaltaniaRewardDetailsViewModel(
    private val viewModelInjectionWrapper: ViewModelDependencies,
    val rewardProvider: ContentMapper,
    private val communityProvider: GreenUpRepository,
    val rewardDependencies: GreenUpRewardDependencies,
    val greenUpProviderHolder: GreenUpProviderHolder
) : BaseViewModel(viewModelInjectionWrapper) {

    val mutableRewardDetails: MutableLiveData<ContentEvent<TaltaniaRewardUiDetailsModel>> = MutableLiveData()
    private val mutableMessage = MutableLiveData<ContentEvent<String>>()
    val mutableClaimResult = MutableLiveData<ContentEvent<ConsumableEvent>>()
    private val mutableClaimStatus = MutableLiveData<ConsumableEvent>()
    private val mutableCompletion = MutableLiveData<TextContent>()
    private val mutableRewardStatus = MutableLiveData<ConsumableEvent>()
    private val mutableToast = MutableLiveData<String>()

    val rewardDetails: LiveData<ContentEvent<TaltaniaRewardUiDetailsModel>> = mutableRewardDetails
    val message: LiveData<ContentEvent<String>> = mutableMessage
    val claimResult: LiveData<ContentEvent<ConsumableEvent>> = mutableClaimResult
    val claimStatus: LiveData<ConsumableEvent> = mutableClaimStatus
    val completion: LiveData<TextContent> = mutableCompletion
    val rewardStatus: LiveData<ConsumableEvent> = mutableRewardStatus
    val toast: LiveData<String> = mutableToast

    fun claimReward() {
        // Without accepted terms, installFactory gets the reward-status holder and the method
        // returns before reading any details.
        if (!rewardDependencies.userProvider.hasAcceptedTerms()) {
            ViewModelFactories.installFactory(mutableRewardStatus)
            return
        }

        // A null value or null content makes the run block skip; any status other than exactly
        // "ACTIVE" also does nothing.
        val details = rewardDetails.value?.content
        details?.run {
            if (status == "ACTIVE") {
                if (isLinkedTaltania) {
                    // Resolves to the imported one-argument claimReward, not this no-argument
                    // method, so it does not recurse.
                    claimReward(details)
                } else {
                    mutableToast.value = details.merchantId
                }
            }
        }
    }

    /**
     * A function-typed property, so it can be handed over as a callback; postStringEvent takes
     * mutableMessage as its target.
     */
    val showMessage: (String) -> Unit = {
        it.postStringEvent(mutableMessage)
    }

}
