package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.ShortLinkRepository
import app.event.ContentEvent
import providers.CommunityProvider
import app.repository.PlacementRepository
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.analytics.ReminderScheduler2
import app.analytics.StringResolver
import app.analytics.TextContent
import app.performance.PerformanceTraces
import viewmodels.LoadPaymentResultCoroutine
import app.viewmodel.coroutines.ViewModelDependencies

class RecPaymentResultViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val placementProvider: PlacementRepository,
    private val shortLinkRepository: ShortLinkRepository,
    private val featureToggleManager: FeatureToggleManager,
    private val reminderScheduler: ReminderScheduler2,
    private val stringProvider: StringResolver,
    private val questDetailUseCase: QuestDetailUseCase,
    private val communityProvider: CommunityProvider
) : PaymentSummaryViewModel(vmInjectionWrapper) {

    internal var hasLoaded = true

    internal var isFirstLoad = false

    private val promoCodeState = MutableLiveData<ContentEvent<String>>()

    val promoCodeEvent: LiveData<ContentEvent<String>> = promoCodeState

    private val placementState: MutableLiveData<Placement> = MutableLiveData()

    private val claimResult: MutableLiveData<ContentEvent<Pair<Int, String>>> = MutableLiveData()

    private val errorState = MutableLiveData<TextContent>()

    private val pointsEvent = MutableLiveData<ContentEvent<Int>>()

    init {
        // Result loading starts as soon as the view model is constructed.
        onMain(LoadPaymentResultCoroutine(this, null))
    }

    /**
     * Returns the points and gift on success, or a message on error. Both are null when
     * handleError has already dealt with the error.
     */
    suspend fun loadClaimables(couponCode: String, rewardId: String): Pair<ContentEvent<Pair<Int, Gift>>?, TextContent?> {
        return when (val claimResult = communityProvider.claimPoints(couponCode, rewardId)) {
            is ResourceV2.Success -> {
                // The trace is stopped and cleared on both outcomes, so a later claim does not
                // stop the same trace again.
                PerformanceTraces.trace?.stop()
                PerformanceTraces.trace = null

                // The quest cache is cleared only after a successful claim.
                questDetailUseCase.clearCache()

                // A success result with no data throws here.
                val data = claimResult.data!!
                // Rewards without quest points count as 0, e.g. 10, null and 5 give 15.
                val points = data.rewards.sumOf { it.questPoints ?: 0 }
                // A missing gift becomes a default Gift so callers always get one on success.
                val gift = data.gift ?: Gift()

                Pair(ContentEvent(points to gift), null)
            }
            is ResourceV2.Error -> {
                PerformanceTraces.trace?.stop()
                PerformanceTraces.trace = null

                val error = claimResult.error
                if (handleError(error)) {
                    Pair(null, null)
                } else {
                    // For "promo_code_insufficient" the error code itself becomes the text, not
                    // the error message.
                    val userMsg = when (error.underlyingError) {
                        "promo_code_insufficient" -> TextContent(error.underlyingError)
                        else -> TextContent(error.message)
                    }

                    Pair(null, userMsg)
                }
            }
        }
    }
}
