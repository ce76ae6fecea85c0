/*
 * Backs a rewards screen. loadDeals starts three independent coroutines that fill merchant
 * categories, quests and the count of usable vouchers, each into its own LiveData. Quests go from
 * fetchQuests into applyQuests or postQuests, then through filterQuests, which uses questFilter to
 * split them into deals and rewards for the deals LiveData. filterQuests remembers the chosen
 * filter in currentFilter, and applyQuests saves the loaded lists in lastQuests, which filter 3
 * reuses later. flushPendingEvent fires a one-shot event only after pendingUpdate has been set and
 * a non-empty first quest list is present.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import command.NavigationCommand
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.analytics.TextContent
import deals.DealsState
import app.event.ContentEvent
import app.event.ConsumableEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.collect
import model.Reward
import app.model.Label
import app.community.GreenUpRepository
import app.repository.PlacementRepository
import sg.com.brilalor.spservices.repository.UserProvider
import rewards.QuestFilter
import rewards.RewardsRepository
import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import kotlinx.coroutines.flow.firstOrNull
import app.analytics.TrackingService

open class RewardsViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val userRepositoryV2: UserProvider,
    private val communityProvider: GreenUpRepository,
    private val placementProvider: PlacementRepository,
    private val featureToggleManager: FeatureToggleManager,
    private val questFilter: QuestFilter,
    private val rewardsRepository: RewardsRepository,
    private val stringProvider: StringResolver,
    private val rewardsTracker: TrackingService,
    val greenUpRepository: app.repository.GreenUpRepository,
) : BaseViewModel(vmInjectionWrapper) {

    val uiState: LiveData<TextContent> = MutableLiveData()

    val userRepository: UserProvider get() = userRepositoryV2

    private val _voucherCount = MutableLiveData<Int?>()
    val mutableVoucherCount: LiveData<Int?> = _voucherCount
    private val _quests = MutableLiveData<Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>>()
    val quests: LiveData<Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>> = _quests

    /**
     * Set from outside this class and cleared by flushPendingEvent once it fires the event, so
     * each true value yields at most one event.
     */
    var pendingUpdate = false

    private val _event = MutableLiveData<ContentEvent<ConsumableEvent>>()
    val event: LiveData<ContentEvent<ConsumableEvent>> = _event

    /**
     * Last filter passed to filterQuests. It stays -1 until the first call, and applyQuests reuses
     * it whenever new quests arrive.
     */
    private var currentFilter: Int = -1

    private var selectedCategory: MerchantCategory? = null

    private val _categories = MutableLiveData<List<MerchantCategory>>()
    val categories: LiveData<List<MerchantCategory>> = _categories

    private val _deals = MutableLiveData<DealsState>()
    val deals: LiveData<DealsState> = _deals

    private val _rewards = MutableLiveData<List<Reward>>()
    val rewards: LiveData<List<Reward>> = _rewards

    /**
     * Written only by applyQuests, after filtering, so a filter-3 call during that same apply
     * still sees the previous load, which is null on the first load.
     */
    private var lastQuests: Pair<List<GreenUpQuest>, List<GreenUpQuest>>? = null

    private val _navigation = MutableLiveData<ContentEvent<NavigationCommand>>()
    val navigation: LiveData<ContentEvent<NavigationCommand>> = _navigation

    private suspend fun fetchQuests(selectedOrgCodes: List<String>?, filterOrgTypes: List<String>) {
        var safeRewardsData: Pair<List<GreenUpQuest>?, List<GreenUpQuest>?>? = null
        // Keeps only the last value the flow emits. The error handler does nothing, so a failed or
        // empty response leaves this null.
        rewardsRepository.getQuests(selectedOrgCodes, filterOrgTypes)
            .handleErrorAndEmptyBody { }
            .collect { rewards ->
                safeRewardsData = rewards
            }
        if (userRepositoryV2.isLoggedIn()) {
            // Skipped only when the first list came back empty
            if (safeRewardsData?.first?.isEmpty() != true) {
                onMain(false) {
                    val currentQuests = Triple(
                        safeRewardsData?.first ?: emptyList(),
                        safeRewardsData?.second ?: emptyList(),
                        false
                    )
                    // The first list is empty here only when the response or its first list was
                    // null. Such results go through postQuests, which neither filters nor updates
                    // lastQuests.
                    if (currentQuests.first.isEmpty()) {
                        postQuests(currentQuests)
                    } else {
                        applyQuests(currentQuests)
                    }
                }
            }
        }
    }

    private fun applyQuests(quests: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>) {
        if (quests.first.isNotEmpty() || quests.second.isNotEmpty()) {
            _quests.value = quests
            // Overwrites the value just set with the filtered first list, so the flush below tests
            // the filtered list, not the raw one.
            filterQuests(currentFilter, quests)
            flushPendingEvent()
            lastQuests = Pair(quests.first, quests.second)
        }
    }

    private fun postQuests(quests: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>) {
        if (quests.first.isNotEmpty() || quests.second.isNotEmpty()) {
            _quests.value = quests
            flushPendingEvent()
        }
    }

    fun flushPendingEvent() {
        // Example: with pendingUpdate true, two quests in the first list and the GreenUp toggle
        // on, one event fires. With an empty list the flag stays set for a later call.
        if (pendingUpdate && _quests.value?.first?.isNotEmpty() == true && featureToggleManager.isGreenUpEnabled()) {
            _event.value = ContentEvent(ConsumableEvent())
            pendingUpdate = false
        }
    }

    private fun extractTitles(placement: Placement?): List<String> {
        val content = placement?.content ?: return emptyList()
        // Gives one entry per content item, with an empty string where a creative or its title is
        // missing. These titles become the org-type filter for fetchQuests.
        return content.map { creativeContent ->
            creativeContent.textCreative?.title ?: ""
        }
    }

    fun loadDeals() {
        onMain(false) {
            communityProvider.getMerchantCategories()
                .handleError { }
                .collect { categories ->
                    _categories.value = categories
                }
        }
        onMain {
            val placement = placementProvider.getPlacement(PlacementType.GREEN_GOALS_1_CHALLENGES).handleError { }.firstOrNull()
            fetchQuests(null, extractTitles(placement))
        }
        onMain {
            // Logged-out users get a null count without any request being made.
            if (userRepositoryV2.isLoggedIn().not()) {
                _voucherCount.value = null
                return@onMain
            }
            communityProvider.getVoucherGifts()
                .handleError {
                    _voucherCount.value = null
                }
                .collect { vouchers ->
                    // Vouchers without a status count as available
                    _voucherCount.value = (vouchers ?: emptyList()).filter {
                        it.status == null || it.status == "AVAILABLE"
                    }.size
                }
        }
    }

    fun openRewardsPage() {
        if (userRepositoryV2.isLoggedIn().not()) {
            navigate(Label(ScreenRoutes.LOGIN))
        } else {
            navigate(Label(ScreenRoutes.GIFTS_ACTIVITY))
        }
    }

    fun filterQuests(
        filter: Int,
        quests: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>?,
    ) {
        // Stored even when quests is null, so the next applyQuests uses it.
        currentFilter = filter
        quests?.apply {
            // filter 3 works on the last loaded quests when there are any, else on the passed in quests
            val previousQuests = lastQuests
            val greenUpQuests = if (previousQuests != null && filter == 3) {
                previousQuests
            } else {
                Pair(quests.first, quests.second)
            }
            val (deals, rewards) = questFilter.filter(filter, greenUpQuests)
            // Only the first list is filtered. The second list comes from the passed quests
            // unchanged, even when filter 3 used lastQuests.
            _quests.value = Triple(deals, this.second, false)

            // A selected category id above 0 narrows the deals to that merchant category.
            // Otherwise, including when no category is selected, all filtered deals are posted.
            selectedCategory?.id?.takeIf { it > 0 }?.let { categoryId ->
                val filteredDeals = deals.filter { deal -> deal.merchantCategoryId == categoryId }
                _deals.postValue(DealsState(filteredDeals, rewards))
            } ?: run {
                _deals.postValue(DealsState(deals, rewards))
            }
        }
    }
}
