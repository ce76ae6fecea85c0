/*
 * Backs a quest detail screen. It claims quest rewards, builds share links, keeps the user's plant
 * level current from the green account and tier flows, and sends screen-view analytics. Plant
 * level and share link reach the UI as ContentEvent-wrapped LiveData, and errors from the account
 * refresh go to a plain error LiveData. claimReward instead returns its outcome to the caller. The
 * greenAccount and tiers fields are written only by fetchUpdatedUserLevel, which then reads tiers
 * back when it computes the plant level.
 */
package app.viewmodel.coroutines

import androidx.collection.SparseArrayCompat
import androidx.collection.set
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.FeatureToggleStore
import app.domain.FirebaseDynamicLinkService
import app.domain.PlantLevelRepository
import app.domain.ShareLinkGenerator
import app.event.ContentEvent
import app.performance.PerformanceTraces
import app.repository.AppReviewProvider
import app.repository.GreenUpRepository
import app.share2.ShareType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.GreenAccountV2.Tier
import sg.com.brilalor.spservices.model.community.Plant
import sg.com.brilalor.spservices.model.community.PlantData
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.community.PlantViewFactory
import sg.com.brilalor.spservices.model.community.SocialShareResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

open class QuestDetailViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val greenUpRepository: GreenUpRepository,
    plantViewFactory: PlantViewFactory,
    private val shareLinkGenerator: ShareLinkGenerator,
    private val firebaseDynamicLinkService: FirebaseDynamicLinkService,
    val appReviewProvider: AppReviewProvider,
    private val userProvider: UserProvider,
    private val questFlagStore: FeatureToggleStore,
    private val stringResolver: StringResolver,
    private val plantLevelRepository: PlantLevelRepository,
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Both are last set by a successful combined emission in fetchUpdatedUserLevel. Until then
     * tiers stays an empty list.
     */
    private var greenAccount: GreenAccountV2? = null
    private var tiers: List<Tier> = ArrayList()
    var isRefreshing = false
    var isClaiming = false
    var isSharing = false

    private val _plantLevel = MutableLiveData<ContentEvent<PlantLevelView>>()
    val plantLevel: LiveData<ContentEvent<PlantLevelView>> get() = _plantLevel

    internal val _error = MutableLiveData<TextContent>()
    val error: LiveData<TextContent> get() = _error

    private val _shareLink = MutableLiveData<ContentEvent<String>>()
    val shareLink: LiveData<ContentEvent<String>> get() = _shareLink

    init {
        // Placeholder plant shown until the user's green account is loaded
        val emptyPlantModel: List<Plant> = arrayListOf(
            Plant(Tier(), R.drawable.plant_not_login, null)
        )
        // Plant data with level 0 and no account gives the placeholder view published before any
        // account arrives.
        val emptyPlant: PlantLevelView =
            plantViewFactory.createPlantView(PlantData(emptyPlantModel, 0, null, null), 0, null)
        _plantLevel.value = ContentEvent(emptyPlant)
    }

    /**
     * Returns a pair with exactly one side possibly set. On success the first side holds the total
     * points and gift. On an error that handleError does not consume, the second side holds a
     * text. If handleError consumes the error, both sides are null.
     */
    suspend fun claimReward(challengeId: String, questTitle: String): Pair<ContentEvent<Pair<Int, Gift>>?, TextContent?> {
        return when (val claim = greenUpRepository.claimPoints(challengeId, questTitle)) {
            is ResourceV2.Success -> {
                // The shared performance trace is stopped and cleared on both outcomes, so a later
                // claim does not stop a stale trace.
                PerformanceTraces.trace?.stop()
                PerformanceTraces.trace = null
                val claimables = claim.data!!
                // Missing questPoints count as zero. For example, rewards with 10, null and 5
                // points give 15.
                val points = claimables.rewards.sumOf { it.questPoints ?: 0 }
                val gift = claimables.gift ?: Gift()
                ContentEvent(points to gift) to null
            }
            is ResourceV2.Error -> {
                PerformanceTraces.trace?.stop()
                PerformanceTraces.trace = null
                if (handleError(claim.error)) {
                    null to null
                } else {
                    trackFailureResultEvent(
                        "GreenUP Challenge Details",
                        "challenge_id" to challengeId,
                        "error_message" to (claim.error.message ?: "")
                    )
                    // For this underlying error code, the code itself becomes the text instead of
                    // the error message.
                    if (claim.error.underlyingError == "promo_code_insufficient") {
                        null to TextContent(claim.error.underlyingError)
                    } else {
                        null to TextContent(claim.error.message)
                    }
                }
            }
        }
    }


    fun shareQuest(quest: GreenUpQuest, featureTitle: String?) {
        trackClickEvent("GreenUP Challenge Details", "Share Button")
        val onLinkCreated: (String) -> Unit = { link ->
            onMain {
                _shareLink.value = ContentEvent(link)
            }
        }
        // The link is built at once with no share details, so the title and body parameters are
        // never added on this path.
        onMain {
            onLinkCreated(buildShareLink(quest, null))
        }
    }

    fun fetchUpdatedUserLevel() {
        onIO {
            // Each emission of either flow re-pairs the latest account and tier results. A pair
            // becomes the new account only when both are Success. An account error posts its
            // message unless handleError consumes it. A tier error is only passed to handleError.
            // Any other pair maps to null.
            combine(
                greenUpRepository.getGreenAccount(),
                greenUpRepository.getTierFlow()
            ) { greenAccount, tiers ->
                when {
                    greenAccount is ResourceV2.Error -> {
                        if (!handleError(greenAccount.error)) {
                            _error.postValue(TextContent(greenAccount.error.message))
                        }
                        null
                    }
                    tiers is ResourceV2.Error -> {
                        handleError(tiers.error)
                        null
                    }
                    greenAccount is ResourceV2.Success && tiers is ResourceV2.Success -> {
                        this@QuestDetailViewModel.greenAccount = greenAccount.data
                        this@QuestDetailViewModel.tiers = tiers.data?.map { it } ?: emptyList()
                        this@QuestDetailViewModel.greenAccount
                    }
                    else -> null
                }
            }.collect { updatedAccount ->
                val userId = userProvider.observeUser().value?.id ?: ""
                // The cached account is looked up with an empty id when there is no user. It is
                // then passed with the new value, which may be null, so the repository can compare
                // the old and new accounts.
                val oldAccount = greenUpRepository.getGreenAccountCached(userId)
                plantLevelRepository.onAccountChanged(
                    userProvider.observeUser().value?.id,
                    oldAccount,
                    updatedAccount
                )
                // Uses the tiers field rather than the emitted tiers, so a null emission reuses
                // the tiers stored by the last full success.
                plantLevelRepository.computePlantLevel(updatedAccount, tiers, false)
                    ?.let { _plantLevel.postValue(ContentEvent(it)) }
            }
        }
    }

    private fun getCurrentGreenAccount(): GreenAccountV2? {
        // Null when no user is observed.
        return userProvider.observeUser().value?.id?.let {
            greenUpRepository.getGreenAccountCached(it)
        }
    }

    private fun buildShareLink(quest: GreenUpQuest, shareData: SocialShareResponse.SocialShareDetails?): String {
        // Values are keyed by fixed integer slots. Missing quest type and id become empty strings.
        val params = SparseArrayCompat<String>()
        params[2] = quest.type ?: ""
        params[0] = quest.id ?: ""
        params[1] = quest.assetId
        params[3] = quest.excerpt
        params[4] = quest.merchantName
        // Title and body are added only when both are non-empty, never one without the other.
        if (shareData != null && !shareData.title.isNullOrEmpty() && !shareData.body.isNullOrEmpty()) {
            params[5] = shareData.title.orEmpty()
            params[6] = shareData.body.orEmpty()
        }
        return shareLinkGenerator.buildShareLink(ShareType.GREEN_UP, params)
    }


    // True when it is the same quest and its status, progress or claim count has changed
    fun isQuestChanged(quest: GreenUpQuest?, latestQuest: GreenUpQuest): Boolean {
        // A null quest never counts as unchanged progress. The result then rests only on the ids,
        // so it is true only when latestQuest.id is also null. Example: same id, status and
        // claimables, with claimedNumber 2 versus 3, gives true.
        val progressUnchanged = quest != null && quest.status == latestQuest.status && quest.claimables == latestQuest.claimables
        return quest?.id == latestQuest.id && (!progressUnchanged || (quest?.claimedNumber != latestQuest.claimedNumber))
    }

    fun isAppReviewDue(): Boolean {
        return appReviewProvider.isAppReviewDue()
    }

    fun isQuestFlagged(): Boolean {
        // With no user the flag is checked for an empty id.
        val userId = userProvider.observeUser().value?.id ?: ""
        return questFlagStore.isEnabled(userId)
    }

    fun trackQuestScreen(screenName: String, category: String, challengeId: String?) {
        val userId = userProvider.observeUser().value?.id
        val account = userId?.let { greenUpRepository.getGreenAccountCached(it) }
        // With no cached account, a user who has accepted the terms and has an id, the first
        // account emission is fetched before tracking. If that emission is an Error, no screen
        // view is sent.
        if (account == null && userProvider.hasAcceptedTerms() && !userId.isNullOrEmpty()) {
            onMain(false) {
                when (val greenAccount = greenUpRepository.getGreenAccount().first()) {
                    is ResourceV2.Error -> Unit
                    is ResourceV2.Success -> {
                        greenAccount.data.let {
                            val trackData = TrackScreenViewData.Builder().apply {
                                setScreenName(screenName)
                                setContentCategory(category)
                                challengeId?.let { id -> setExtraValues("challenge_id", id) }
                                setGreenUpData(it)
                            }.build()
                            trackScreenView(trackData)
                        }
                    }
                }
            }

        } else {
            // Tracks at once with whatever is cached. The account is null when there is no user,
            // or when the terms are not accepted and nothing is cached.
            val trackData = TrackScreenViewData.Builder().apply {
                setScreenName(screenName)
                setContentCategory(category)
                challengeId?.let { setExtraValues("challenge_id", it) }
                setGreenUpData(account)
            }.build()
            trackScreenView(trackData)
        }
    }
}
