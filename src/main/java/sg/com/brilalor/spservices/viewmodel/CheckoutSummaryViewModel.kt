/*
 * Backs the checkout summary shown after a successful payment. Construction starts loading the
 * payment-success placement banner. The screen can then ask, at most once, for the rewards popup
 * texts, and can claim the points of the pay-utilities GreenUP challenge, which arrive in
 * promoResultData or errorState. fetchRewardSummary performs the claim and returns at most one of
 * a result and an error, stopping the current performance trace either way. The opt-in and opt-out
 * calls store the user's choice in the FeatureToggleStore under the user's id, and do nothing when
 * no user is loaded.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.domain.FeatureToggleStore
import app.event.ContentEvent
import app.payment.experiment.VariantProvider
import greenup.QuestDetailUseCase
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.FetchPaymentSuccessBanner
import app.performance.PerformanceTraces
import app.model2.PostPaymentPopupData
import app.notification.CommunicationPreferenceUseCase
import app.repository.GreenUpRepository
import app.repository.PlacementRepository
import app.repository.UserAccessHelper
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class CheckoutSummaryViewModel(vmInjectionWrapper: ViewModelDependencies,
                               val placementProvider: PlacementRepository,
                               private val questDetailUseCase: QuestDetailUseCase,
                               val userProvider: UserProvider,
                               val userSettingsManager: FeatureToggleStore,
                               val appConfigManager: AppStateProvider,
                               val stringProvider: StringResolver,
                               private val communityProvider: GreenUpRepository,
                               private val variantProvider: VariantProvider,
                               private val remoteConfig: FirebaseRemoteConfig,
                               val featureToggleManager: FeatureToggleManager,
                               val communicationPreferenceUseCase: CommunicationPreferenceUseCase,
                               val userAccessHelper: UserAccessHelper
) : PaymentSummaryViewModel(vmInjectionWrapper) {

    /**
     * Only ever set to true, so the popup is offered at most once per ViewModel.
     */
    private var isRewardsLoaded = false
    val placementData = MutableLiveData<Placement>()
    val promoResultData = MutableLiveData<ContentEvent<Pair<Int, String>>>()
    val errorState = MutableLiveData<TextContent>()
    /**
     * Private backing field; the screen reads it only through claimables.
     */
    private val claimablesData = MutableLiveData<PostPaymentPopupData>()
    val claimables: LiveData<PostPaymentPopupData> = claimablesData

    init {
        onMain {
            // with() brings FetchPaymentSuccessBanner's members into scope, so
            // fetchPlacementBanner runs inside onMain as soon as the ViewModel is built.
            with(FetchPaymentSuccessBanner) { fetchPlacementBanner() }
        }
    }

    /**
     * Returns (result, null) on success, (null, message) on an error that handleError did not
     * handle, and (null, null) when handleError already dealt with it.
     */
    private suspend fun fetchRewardSummary(orderId: String, accountNumber: String):
            Pair<ContentEvent<Pair<Int, Gift>>?, TextContent?> {
        val response = communityProvider.claimPoints(orderId, accountNumber)
        return when (response) {
            is ResourceV2.Success -> {
                // The trace is stopped and cleared in both branches, so it is stopped only once
                // and is not stopped again by a later claim.
                PerformanceTraces.currentTrace?.stop()
                PerformanceTraces.currentTrace = null
                questDetailUseCase.clearCache()

                // A Success is expected to carry data; the !! throws if the data is null.
                val claimables = response.data!!
                var points = 0
                claimables.rewards
                        .forEach {
                            // Missing quest points count as zero. For example, rewards of 50, null
                            // and 20 give 70.
                            points += it.questPoints ?: 0
                        }
                // A default Gift() stands in when there is none, so the pair always holds a gift.
                val gift = claimables.gift ?: Gift()
                val content = ContentEvent(Pair(points, gift))
                Pair(content, null)
            }
            is ResourceV2.Error -> {
                PerformanceTraces.currentTrace?.stop()
                PerformanceTraces.currentTrace = null
                if (!handleError(response.error)) {
                    // For this error code, the code itself becomes the text; any other error shows
                    // its message.
                    val msg = if (response.error.underlyingError == "promo_code_insufficient")
                        TextContent(response.error.underlyingError) else TextContent(response.error.message)
                    Pair(null, msg)
                } else {
                    Pair(null, null)
                }
            }
        }
    }

    /** Set once the recurring-payment offer was taken up, so a later OK goes on to the rewards. */
    var pendingClaim = false

    /**
     * After a successful payment, once per screen: when rewards are on, the post-payment popup (the
     * texts of the popup experiment's variant) is offered through [claimables].
     */
    fun checkRewardsEligibilityPostPayment() {
        if (isRewardsLoaded || !featureToggleManager.isRewardsEnabled()) return
        // The flag is set before posting, so a second call returns early even while the first post
        // is still pending.
        isRewardsLoaded = true
        claimablesData.postValue(variantProvider.getVariants())
    }

    /**
     * Claims the points of the GreenUP "pay utilities" challenge for the user and shows them
     * ([promoResultData], with the gift's title) or the error ([errorState]).
     */
    fun checkRewardSummary() {
        // Nothing is claimed without a loaded user. The user id is passed as the accountNumber
        // argument.
        val userId = userProvider.getUserLiveData().value?.id ?: return
        onMain {
            val (content, error) = fetchRewardSummary(PAY_UTILITIES_CHALLENGE, userId)
            // Only the points and the gift's title reach the screen; a gift without a title gives
            // an empty string.
            content?.let { promoResultData.value = ContentEvent(Pair(it.content.first, it.content.second.title.orEmpty())) }
            error?.let { errorState.value = it }
        }
    }

    fun setRewardsOptIn(enableRewards: Boolean) {
        // Reads the user through observeUser() and stores (id, flag) with setVisible. Nothing is
        // stored when no user is loaded.
        val accountId = userProvider.observeUser().value?.id

        accountId?.let {
            userSettingsManager.setVisible(Pair(it, enableRewards))
        }
    }

    fun setRewardsOptOut(enableRewards: Boolean) {
        val accountId = userProvider.observeUser().value?.id

        accountId?.let {
            // Works like setRewardsOptIn but stores the pair with setOverride instead.
            userSettingsManager.setOverride(Pair(it, enableRewards))
        }
    }

    /**
     * Log click event
     */
    fun trackPopupClick(popupTitle: String, label: String) {
        // The category is fixed; the popup's title is sent as an extra popup_label parameter.
        trackClickEvent("Payment Success Popup", label, Pair("popup_label", popupTitle))
    }

    companion object {
        /** The GreenUP challenge that paying utilities bills completes. */
        const val PAY_UTILITIES_CHALLENGE = "A-PAY-UTILITIES"
    }
}
