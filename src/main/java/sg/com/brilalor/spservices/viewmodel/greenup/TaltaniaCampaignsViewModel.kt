/*
 * Builds the Taltania campaign list. fetchRewards collects reward sections from
 * TaltaniaRewardSource and turns each known section type into a header row followed by reward
 * rows. setSections then puts a SpacerItem first and publishes the result through sections.
 * loadCampaigns is the entry point: it checks module maintenance first, then either hands off to
 * FetchAccountAndRewardsCoroutine or fetches directly with no tier data when terms are not
 * accepted. The find*Index and has* methods scan the last published list by item type.
 */
package sg.com.brilalor.spservices.viewmodel.greenup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.greenup.campaign.ContentMapper
import app.greenup.coroutines.FetchAccountAndRewardsCoroutine
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.TextContent
import app.repository.GreenUpRepository
import app.repository.UserAccessHelper
import rewarditems.AdvocadoRewardItem
import rewards.model.ClaimableHeaderData
import rewards.model.ClaimableHeaderItem
import rewards.model.DividerItem
import app.ev.model.ListItem
import rewards.model.LoadingItem
import rewards.model.SpacerItem
import app.greenup.rewards.TaltaniaRewardSource
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * [View Model] for Taltania campaign page.
 */
class TaltaniaCampaignsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val rewardsService: TaltaniaRewardSource,
    val communityProvider: GreenUpRepository,
    private val sectionFormatter: ContentMapper,
    val userAccessHelper: UserAccessHelper,
    private val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Holds the published row list inside a ContentEvent; the find*Index and hasActiveSection
     * methods read its content directly, so they see only the last list set by setSections.
     */
    private val mutableSections = MutableLiveData<ContentEvent<List<ListItem>>>()
    val sections: LiveData<ContentEvent<List<ListItem>>> = mutableSections

    private val mutableMaintenance = MutableLiveData<ContentEvent<MaintenanceData?>>()
    val maintenance: LiveData<ContentEvent<MaintenanceData?>> = mutableMaintenance

    /**
     * Public flag that shouldShowJoinPrompt reads; it starts true and nothing in this class clears
     * it.
     */
    var isFirstLoad = true

    /**
     * Load rewards given the green level.
     */
    fun fetchRewards(
        greenLevel: Int, tiers: List<GreenAccountV2.Tier>, refresh: Boolean
    ) {
        // Each emission from the reward source rebuilds the whole row list from scratch and
        // replaces the published one, so a refresh never appends to old rows.
        onMain {
            rewardsService.observeTaltaniaRewards(greenLevel, tiers, refresh)
                .handleErrorAndEmptyBody {
                    _generalError.postValue(TextContent(it.message))
                    setSections(null)
                }
                .collect { sections ->
                    val levelUpTo = tiers.firstOrNull { it.level == greenLevel }?.taltaniaClaimCount ?: 0
                    val items = mutableListOf<ListItem>()

                    sections.forEach { s ->
                        // Section types in declaration order: active, claim next month, level up to claim
                        when (s.sectionType.ordinal) {
                            // In the available-this-month header, the subtitle is formatted with
                            // claimed and allowed counts: claimedCount 1 and levelUpTo 3 give the
                            // arguments (1, 3). Users who have not accepted terms get an empty
                            // subtitle.
                            0 -> {
                                val numClaimed = s.claimedCount
                                items.add(
                                    ClaimableHeaderItem(
                                        ClaimableHeaderData(
                                            title = sectionFormatter.stringProvider.getString(R.string.taltania_available_this_month),
                                            subTitle = if (sectionFormatter.userProvider.hasAcceptedTerms()) {
                                                sectionFormatter.stringProvider.getStringFormatted(R.string.taltania_level_subtitle, numClaimed, levelUpTo)
                                            } else {
                                                ""
                                            }
                                        )
                                    )
                                )

                                // mapIndexed passes the index within this section, so the index
                                // restarts at 0 for every section, and the state label tells the
                                // mapper which section the reward belongs to.
                                items.addAll(
                                    s.items.mapIndexed { index, item ->
                                        AdvocadoRewardItem(
                                            sectionFormatter.mapToDetailItem(
                                                index, item, "ACTIVE"
                                            )
                                        )
                                    }
                                )
                            }
                            1 -> {
                                // The coming-this-month subtitle reuses the same format string but
                                // passes levelUpTo for both arguments, for example (3, 3).
                                val numClaimed = levelUpTo

                                items.add(
                                    ClaimableHeaderItem(
                                        ClaimableHeaderData(
                                            title = sectionFormatter.stringProvider.getString(R.string.taltania_coming_this_month),
                                            subTitle = sectionFormatter.stringProvider.getStringFormatted(R.string.taltania_level_subtitle, numClaimed, numClaimed)
                                        )
                                    )
                                )

                                items.addAll(
                                    s.items.mapIndexed { index, item ->
                                        AdvocadoRewardItem(
                                            sectionFormatter.mapToDetailItem(
                                                index, item, "CLAIM_NEXT_MONTH"
                                            )
                                        )
                                    }
                                )
                            }
                            2 -> {
                                // The level-up section gets a LoadingItem in place of a header.
                                // That LoadingItem is the marker findActiveIndex and
                                // hasActiveSection look for.
                                items.add(LoadingItem())

                                items.addAll(
                                    s.items.mapIndexed { index, item ->
                                        AdvocadoRewardItem(
                                            sectionFormatter.mapToDetailItem(
                                                index, item, "LEVEL_UP_TO_CLAIM"
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }

                    // Every section of ordinal 0 to 2 adds at least one row, so a closing divider
                    // appears whenever any such section arrived, even one with no rewards.
                    if (items.isNotEmpty()) {
                        items.add(DividerItem())
                    }

                    setSections(items)
                }
        }
    }

    /**
     * Load taltania campaigns.
     */
    internal fun loadCampaigns(refresh: Boolean) {
        // When the module is under maintenance, no rewards are fetched and only the maintenance
        // event is published; that data may be null.
        if (vmInjectionWrapper.maintenance.isModuleAvailable(
                "taltania"
            )) {
            if (sectionFormatter.userProvider.hasAcceptedTerms()) {
                // With terms accepted, loading is delegated to FetchAccountAndRewardsCoroutine,
                // which receives this view model and the refresh flag.
                onMain(block = FetchAccountAndRewardsCoroutine(this, refresh))
            } else {
                // Without accepted terms there is no account data, so the rewards are fetched with
                // level 0 and no tiers.
                fetchRewards(0, emptyList(), refresh)
            }
        } else {
            mutableMaintenance.value = ContentEvent(vmInjectionWrapper.maintenance.findActiveModuleMaintenance("taltania")
            )
        }
    }

    /**
     * Index of the first reward item, or 0 if there is none.
     */
    fun findClaimedIndex(): Int {
        // Returns the position of the first reward row in whichever section comes first. For
        // example, [spacer, header, reward, …] gives 2. A missing list or no reward rows also
        // gives 0.
        return mutableSections.value?.content
            ?.indexOfFirst {
                it is AdvocadoRewardItem
            }?.takeIf { it >= 0 } ?: 0
    }

    /**
     * Index of the spacer item, or 0 if there is none.
     */
    fun findLevelUpIndex(): Int {
        // setSections always places the SpacerItem at index 0, so after any publish this returns 0
        // whether or not a spacer is found.
        return mutableSections.value?.content
            ?.indexOfFirst {
                it is SpacerItem
            }?.takeIf { it >= 0 } ?: 0
    }

    /**
     * Index of the first loading item, or 0 if there is none.
     */
    fun findActiveIndex(): Int {
        // The first LoadingItem is the row that opens the level-up section, so this is that
        // section's start position.
        return mutableSections.value?.content
            ?.indexOfFirst {
                it is LoadingItem
            }?.takeIf { it >= 0 } ?: 0
    }

    /**
     * True only when a level-up section was published, since fetchRewards adds a LoadingItem only
     * for that section type.
     */
    fun hasActiveSection() =
        (mutableSections.value?.content ?: emptyList())
            .any {
                it is LoadingItem
            }

    /**
     * All three must hold: the tutorial has not been seen, terms are accepted, and isFirstLoad is
     * still true.
     */
    fun shouldShowJoinPrompt() =
        !userAccessHelper.appDataStore.getSeenTaltaniaTutorial() && sectionFormatter.userProvider.hasAcceptedTerms() && isFirstLoad


    private fun setSections(items: List<ListItem>?) {
        val sections = mutableListOf<ListItem>()
        // The leading spacer carries a subtitle resource that depends on whether terms are
        // accepted, so even an empty or failed load shows this row.
        sections.add(SpacerItem(
            if (sectionFormatter.userProvider.hasAcceptedTerms()) {
                R.string.taltania_campaign_entry_points_subtitle
            } else {
                R.string.taltania_campaign_entry_points_subtitle_without_smart_green
            }
        ))

        // A null or empty list leaves only the spacer row.
        if (!items.isNullOrEmpty()) {
            sections.addAll(items)
        }

        // The value is assigned directly rather than posted, which LiveData permits only on the
        // main thread.
        mutableSections.value = ContentEvent(sections)
    }

}
