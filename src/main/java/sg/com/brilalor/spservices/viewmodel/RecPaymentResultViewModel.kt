/*
 * Drives the screen shown after a REC payment, and loading starts as soon as it is built. Its
 * methods read the green credits purchase quest, either to claim its points or to show the points
 * still to earn, and build a share message around a short link. Results go out through LiveData,
 * mostly wrapped in ContentEvent. Claim errors go to errorState unless the base class's
 * handleError takes them.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.RecommendationRepository
import app.domain.ShortLinkRepository
import app.event.ContentEvent
import app.repository.GreenUpRepository
import app.repository.PlacementRepository
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.resource.ResourceV2
import app.analytics.ReminderPlanner
import app.analytics.StringResolver
import app.analytics.TextContent
import app.performance.PerformanceTraces
import app.viewmodel.coroutines.LoadPaymentResultCoroutine
import kotlinx.coroutines.flow.first
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.QuestId
import app.viewmodel.coroutines.ViewModelDependencies

class RecPaymentResultViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    internal val placementProvider: PlacementRepository,
    private val shortLinkRepository: ShortLinkRepository,
    val featureToggleManager: FeatureToggleManager,
    private val reminderPlanner: ReminderPlanner,
    val stringProvider: StringResolver,
    private val questDetailUseCase: QuestDetailUseCase,
    private val communityProvider: GreenUpRepository,
    val recommendationRepository: RecommendationRepository
) : PaymentSummaryViewModel(vmInjectionWrapper) {

    internal var hasLoaded = true

    internal var isFirstLoad = false

    private val promoCodeState = MutableLiveData<ContentEvent<String>>()

    val promoCodeEvent: LiveData<ContentEvent<String>> = promoCodeState

    val placementState: MutableLiveData<Placement> = MutableLiveData()

    val claimResult: MutableLiveData<ContentEvent<Pair<Int, String>>> = MutableLiveData()

    val errorState = MutableLiveData<TextContent>()

    val pointsEvent = MutableLiveData<ContentEvent<Int>>()

    init {
        // LoadPaymentResultCoroutine gets this view model and starts on construction, so every
        // instance begins loading without a call from the screen.
        onMain(block = LoadPaymentResultCoroutine(this, null))
    }

    /**
     * Claims the quest's points and returns either a points-and-gift event or a message to show;
     * (null, null) means the base class handled the error.
     */
    suspend fun loadClaimables(couponCode: String, rewardId: String): Pair<ContentEvent<Pair<Int, Gift>>?, TextContent?> {
        return when (val claimResult = communityProvider.claimPoints(couponCode, rewardId)) {
            is ResourceV2.Success -> {
                // The performance trace is stopped and cleared on both outcomes.
                PerformanceTraces.trace?.stop()
                PerformanceTraces.trace = null

                // Cached quest details are dropped after a claim, so later quest reads don't reuse
                // data from before it.
                questDetailUseCase.clearCache()

                val data = claimResult.data!!
                // Rewards without questPoints count as 0, so points of 10, null and 5 give 15.
                val points = data.rewards.sumOf { it.questPoints ?: 0 }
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
                    // For an insufficient promo code the error code itself becomes the text; any
                    // other error shows its message.
                    val userMsg = when (error.underlyingError) {
                        "promo_code_insufficient" -> TextContent(error.underlyingError)
                        else -> TextContent(error.message)
                    }

                    Pair(null, userMsg)
                }
            }
        }
    }
    /**
     * After a paid purchase: the points of the GreenUP "buy green credits" quest, when it has some to
     * claim, are claimed and shown ([claimResult], with the gift's title) or its error ([errorState]).
     */
    fun getQuestDetails() {
        onMain {
            val quest = (questDetailUseCase.getQuestDetail(QuestId.MGC_PURCHASE, true).first() as? ResourceV2.Success)?.data
            if (quest != null && quest.claimables > 0) {
                // The quest id serves as both the coupon code and the reward id.
                val (content, error) = loadClaimables(quest.id, quest.id)
                // A gift without a title is shown with an empty one.
                content?.let { claimResult.value = ContentEvent(it.content.first to it.content.second.title.orEmpty()) }
                error?.let { errorState.value = it }
            }
        }
    }

    /** While the payment is pending: the points the quest gives once it is paid ([pointsEvent]). */
    fun fetchPoints() {
        onMain {
            // Unlike getQuestDetails, this passes false as the second argument; only the first
            // emission counts, and any non-Success result shows nothing.
            val quest = (questDetailUseCase.getQuestDetail(QuestId.MGC_PURCHASE, false).first() as? ResourceV2.Success)?.data
            // Null or zero points post nothing.
            quest?.points?.takeIf { it > 0 }?.let { pointsEvent.value = ContentEvent(it) }
        }
    }

    /** A short link of the green credits page, in a message to share ([promoCodeEvent]). */
    fun fetchShareLink(apiKey: String) {
        // The page link comes from the app config and is read on each call, before the coroutine
        // starts.
        val link = vmInjectionWrapper.appConfigManager.getConfig().getString("urls_mgc_share_link")
        onMain {
            // Each short link the flow lets through is formatted into rec_share_message.
            handleErrorAndEmptyBody(shortLinkRepository.createShortLink(apiKey, link)).collect { shortLink ->
                promoCodeState.value = ContentEvent(stringProvider.getStringFormatted(R.string.rec_share_message, shortLink))
            }
        }
    }
}
