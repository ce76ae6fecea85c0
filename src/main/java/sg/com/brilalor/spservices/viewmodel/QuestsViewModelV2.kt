package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.StringResolver
import app.event.ContentEvent
import app.greenup.campaign.GreenUpQuestMapper
import app.viewmodel.coroutines.QuestCallback
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.FetchBannerTask
import app.viewmodel.coroutines.FetchCampaignsCoroutine
import sg.com.brilalor.spservices.model.community.Campaign
import sg.com.brilalor.spservices.model.community.CampaignsDisplayItemsV2
import app.viewmodel.coroutines.fetchChallenges
import app.viewmodel.coroutines.shouldUserSeeReportBanner
import app.repository.PlacementRepository
import segmentation.SegmentationRepository
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.community.GreenUpBannerDisplayItem
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import com.google.firebase.perf.FirebasePerformance
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import my.TraceHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.GreenDisplayItem
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.QuestAction
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.community.QuestListingDisplayItemV2
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.model.community.ReportBannerDisplayItem
import sg.com.brilalor.spservices.model.community.SeasonalDisplayItem
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import app.greenup.GreenUpQuestMapper as QuestFilter

/**
 * The GreenUP challenges tab: the ongoing themes (seasonal challenges, from OneUp) and the green
 * challenges (GreenUP's quests with the user's stats), in one list of sections. Tapping a quest
 * opens its details ([selectedQuest]); [badgeCount] asks the list to scroll to a section.
 */
class QuestsViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    val userRepository: UserProvider,
    val communityProvider: app.repository.GreenUpRepository,
    val greenUpRepository: app.community.GreenUpRepository,
    private val stringProvider: StringResolver,
    /** Whether a feature's user segment (PILOT-GREENSCORE: the GreenUP report) applies to the user. */
    val segmentationRepository: SegmentationRepository,
    val placementProvider: PlacementRepository,
    private val utilitiesProvider: UtilitiesProvider
) : BaseViewModel(vmInjectionWrapper), QuestCallback {

    /** Which parts of the landing have arrived (THEME_CHALLENGES_LOADED, GREEN_CHALLENGES_LOADED). */
    val itemsLoadedChecklist: MutableMap<String, Boolean> = linkedMapOf()

    /** The ongoing themes last read. */
    var themeList: List<GreenUpThemeData> = emptyList()

    /** The seasonal sections of the list, one per theme; null before the themes arrive. */
    var seasonalItems: List<SeasonalDisplayItem>? = null
        private set

    private var greenItem: GreenDisplayItem? = null
    private var reportBanner: ReportBannerDisplayItem? = null
    private var bannerItem: GreenUpBannerDisplayItem? = null
    private var campaignItems: List<CampaignsDisplayItemsV2> = emptyList()

    /** The repository of the quests and their campaigns. */
    val questRepository get() = greenUpRepository

    /** The user's utilities account, read to decide on the report banner. */
    val mutableUtilityAccount = MutableLiveData<UtilityAccountInfoModel>()

    private val mutableListingItems = MutableLiveData<List<QuestListingDisplayItemV2>>()
    val listingItems: LiveData<List<QuestListingDisplayItemV2>> = mutableListingItems

    /** A campaign link to open: its kind (GIVEAWAY_DEEPLINK, UPDATE_APP, UPDATE_DIALOG) and value. */
    val deepLink = MutableLiveData<ContentEvent<Pair<String, String>>>()

    private val mutableSelectedQuest = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val selectedQuest: LiveData<ContentEvent<GreenUpQuest>> = mutableSelectedQuest

    /** A theme whose details are to be shown. */
    val mutableThemeQuest = MutableLiveData<ContentEvent<GreenUpThemeData>>()

    /** The position in the list to scroll to. */
    val mutableBadgeCount = MutableLiveData<ContentEvent<Int>>()
    val badgeCount: LiveData<ContentEvent<Int>> = mutableBadgeCount

    /** True while the list should scroll to the first section with leaves to claim once loaded. */
    var isInitialized: Boolean = false

    /** The id of a campaign to scroll to once loaded; empty for none. */
    var currentFilter: String = ""

    private val questMapper = GreenUpQuestMapper()

    /**
     * Reads the themes and the green challenges again; the list is rebuilt as each arrives.
     */
    fun loadLandingContent() {
        itemsLoadedChecklist[THEME_CHALLENGES_LOADED] = false
        itemsLoadedChecklist[GREEN_CHALLENGES_LOADED] = false
        TraceHolder.trace = FirebasePerformance.getInstance().newTrace(TRACE_NAME).also { it.start() }
        TraceHolder.completedCount = AtomicInteger(0)
        TraceHolder.expectedCount = 1
        fetchChallenges()
        fetchGreenChallenges()
        fetchReportBanner()
        viewModelScope.launch { FetchCampaignsCoroutine(this@QuestsViewModelV2).run() }
    }

    /** The campaigns' banners, shown under the green challenges. */
    fun onCampaignsLoaded(campaigns: List<Campaign>) {
        campaignItems = campaigns.map { CampaignsDisplayItemsV2(it) }
        rebuildListing()
    }

    /**
     * The report banner for a user that it is for (by their utilities account, read again for a
     * signed-in user); otherwise the challenges' promotion banner.
     */
    private fun fetchReportBanner() = viewModelScope.launch {
        if (userRepository.isLoggedIn()) {
            utilitiesProvider.utilityAccountInfo.handleErrorAndEmptyBody { }.collect { mutableUtilityAccount.value = it }
        }
        shouldUserSeeReportBanner()
    }

    /** The promotion banner of the challenges' header (a placement). */
    suspend fun fetchBanner() = FetchBannerTask(this).run()

    /** True once every part of the landing has arrived. */
    fun isAllContentLoaded(): Boolean = itemsLoadedChecklist.values.all { it }

    /** The position of the first theme in the list, or 0 when there is none. */
    fun findFirstActiveThemeIndex(): Int =
        listingItems.value?.indexOfFirst { it is SeasonalDisplayItem }?.takeIf { it >= 0 } ?: 0

    /** Opens the details of a theme. */
    fun onThemeSelected(theme: GreenUpThemeData) {
        mutableThemeQuest.value = ContentEvent(theme)
    }

    override fun onQuestReceived(data: GreenUpQuest?) {
        if (data == null) return
        trackClickEvent("GreenUP Challenges", data.name)
        // A theme's quest opens its theme's details, at that quest.
        val theme = listingItems.value?.firstNotNullOfOrNull { item ->
            (item as? SeasonalDisplayItem)?.greenUpThemeData?.takeIf { it.currentQuests.any { quest -> quest.id == data.id } }
        }
        if (data.type == QuestType.THEME && theme != null) {
            onThemeSelected(theme.copy(currentQuest = theme.currentQuests.first { it.id == data.id }))
            return
        }
        mutableSelectedQuest.value = ContentEvent(data)
    }

    /**
     * Replaces the parts that are given and posts the list: promotion banner first, then the
     * themes, the green challenges, the campaigns and the report banner.
     */
    fun rebuildListing(
        groupChallenges: List<GreenUpThemeData>? = null,
        greenQuests: List<GreenUpQuest>? = null,
        questsRankContent: ReportBannerDisplayItem? = null,
        bannerContent: CreativeContent? = null
    ) {
        if (groupChallenges != null) {
            seasonalItems = groupChallenges.map { SeasonalDisplayItem(it) }
        }
        if (greenQuests != null) {
            val done = greenQuests.count { it.status == "CLAIMED" }
            greenItem = GreenDisplayItem(
                greenQuests,
                stringProvider.getStringFormatted(R.string.greenup_challenges_progress, done, greenQuests.size)
            )
        }
        if (questsRankContent != null) {
            reportBanner = questsRankContent
        }
        if (bannerContent != null) {
            bannerItem = GreenUpBannerDisplayItem(bannerContent)
        }
        val items = ArrayList<QuestListingDisplayItemV2>()
        bannerItem?.let { items.add(it) }
        seasonalItems?.let { items.addAll(it) }
        greenItem?.takeIf { it.greenQuest.isNotEmpty() }?.let { items.add(it) }
        items.addAll(campaignItems)
        reportBanner?.let { items.add(it) }
        mutableListingItems.postValue(items)
    }

    /**
     * The green challenges: GreenUP's quests with the user's stats (a guest sees them without),
     * only those the app can open, available ones first.
     */
    private fun fetchGreenChallenges() = viewModelScope.launch {
        val quests = greenUpRepository.questsV2
        val flow = if (userRepository.isLoggedIn()) {
            quests.combine(greenUpRepository.allQuestStats) { questsResult, statsResult ->
                when {
                    questsResult is ResourceV2.Error -> questsResult
                    statsResult is ResourceV2.Error -> ResourceV2.Error(statsResult.error)
                    else -> ResourceV2.Success(
                        questMapper.mapQuests(
                            (questsResult as ResourceV2.Success).data.orEmpty(),
                            (statsResult as ResourceV2.Success).data
                        )
                    )
                }
            }
        } else {
            quests.map { questsResult ->
                when (questsResult) {
                    is ResourceV2.Error -> questsResult
                    is ResourceV2.Success -> ResourceV2.Success(questMapper.mapQuests(questsResult.data.orEmpty()))
                }
            }
        }
        flow.handleErrorAndEmptyBody { }
            .collect { mapped ->
                val accepted = mapped.filter {
                    it.type != QuestType.THEME && it.type != QuestType.THEME_MAIN &&
                        QuestFilter.isAcceptedQuest(it, QuestId.getAll(), QuestAction.all, QuestType.all)
                }
                itemsLoadedChecklist[GREEN_CHALLENGES_LOADED] = true
                rebuildListing(
                    greenQuests = questMapper.sortQuests(accepted, !getMaintenanceStatus().isNullOrEmpty(), userRepository)
                )
            }
    }

    companion object {
        private const val THEME_CHALLENGES_LOADED = "THEME_CHALLENGES_LOADED"
        private const val GREEN_CHALLENGES_LOADED = "GREEN_CHALLENGES_LOADED"
        private const val TRACE_NAME = "greenup_challenges_landing"
    }
}
