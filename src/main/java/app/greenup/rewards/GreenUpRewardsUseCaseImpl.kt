/*
 * Builds the reward sections shown for a user's level, using the campaign list and, when terms are
 * accepted, the rewards claimed this calendar month. Without accepted terms, the campaign flow is
 * wrapped in RewardsFlow, whose collector turns each upstream value into at most one available
 * section. With accepted terms, the campaign and claimed flows are combined. Each pair of
 * successes is merged, split by the rule set into eligible and level-up rewards, and turned into
 * up to two sections; otherwise an error is emitted.
 */
package app.greenup.rewards

import app.domain.AppStateProvider
import app.util.isBeyondNextMonth
import app.community.GreenUpRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.greenup.campaign.RewardCampaignHelper
import rewards.model.TaltaniaRewardModel
import rewards.model.GreenUpRewardsModel
import rewards.model.RewardStatus
import app.rewards.rules.RewardRule
import app.rewards.rules.RewardRuleSet
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class GreenUpRewardsUseCaseImpl (
    private val userProvider: UserProvider,
    private val taltaniaRepository: GreenUpRepository,
    private val rewardsConfig: AppStateProvider,
    private val rewardsCalculator: RewardCampaignHelper
) : TaltaniaRewardSource {

    override fun observeTaltaniaRewards(
        level: Int,
        tiers: List<GreenAccountV2.Tier>,
        refresh: Boolean
    ): Flow<ResourceV2<List<GreenUpRewardsModel>>> {
        // The cache is cleared before either flow below is requested, so both branches run after
        // the clear.
        if (refresh) {
            taltaniaRepository.clearQuestCache()
        }
        return if (!userProvider.hasAcceptedTerms()) {
            RewardsFlow(taltaniaRepository.getTaltaniaCampaigns(userProvider.hasAcceptedTerms()), this)
        } else {
            // The pattern prints a literal Z in UTC, so local Calendar times become UTC text;
            // midnight on the 1st in a UTC+8 zone prints as 16:00:00Z on the previous day.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            // Claimed rewards are requested for the whole current calendar month.
            val calendar = Calendar.getInstance()
            // Milliseconds are left unchanged, but the pattern never prints them.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val monthStart = dateFormat.format(calendar.time)

            // The maximum is taken for the month already set, so February in a leap year ends on
            // the 29th at 23:59:59 local time.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            val monthEnd = dateFormat.format(calendar.time)

            val campaignsFlow =
                taltaniaRepository.getTaltaniaCampaigns(userProvider.hasAcceptedTerms())
            val claimedFlow = taltaniaRepository.fetchTaltaniaClaimedList(monthStart, monthEnd)
            // Once both flows have emitted, each new value from either side recomputes the
            // sections from the latest pair.
            combine(campaignsFlow, claimedFlow) { campaignResource, claimedResource ->
                    if (campaignResource is ResourceV2.Success && claimedResource is ResourceV2.Success) {
                        val rewards = campaignResource.data
                        val claimedRewards = claimedResource.data

                        // Every later step works on this merged list, not on the raw campaigns.
                        val updatedRewards = rewardsCalculator.mergeClaimedRewards(rewards, claimedRewards)
                        val ruleSet: RewardRule = RewardRuleSet(level, rewardsConfig)
                        val availableRewards = mutableListOf<TaltaniaRewardModel>()
                        val levelUpRewards = mutableListOf<TaltaniaRewardModel>()

                        // Each reward lands in at most one list. With level 2, an ineligible
                        // reward with tiers [1, 3] goes to level-up as not claimable, while one
                        // with tiers [1, 2] is dropped.
                        updatedRewards.forEach {
                            if (ruleSet.isEligible(it)) {
                                availableRewards.add(it)
                            } else if (it.tiers.any { reward -> reward > level }) {
                                levelUpRewards.add(it.copy(isClaimable = false))
                            }
                        }

                        // If no tier matches the level, the required count is 0, so any count of
                        // zero or more counts as at threshold.
                        val currentTier = tiers.firstOrNull { it.level == level }
                        val requiredTaltaniaCount = currentTier?.taltaniaClaimCount ?: 0
                        val currentTaltaniaCount = rewardsCalculator.countEligibleRewards(level, updatedRewards)
                        val isAtThreshold = currentTaltaniaCount >= requiredTaltaniaCount
                        val availableToClaim = availableRewards.any {
                            it.isClaimable && !ruleSet.isSuppressed(it)
                        }

                        val data = mutableListOf<GreenUpRewardsModel>()
                        // Below threshold, only claimable items are listed. At threshold, the
                        // section appears only when some claimable item is unsuppressed, and it
                        // then lists every unsuppressed item, claimable or not. With 3 required
                        // and 1 counted, the section appears even if it ends up empty.
                        if (availableToClaim || !isAtThreshold) {
                            val available = availableRewards.filter {
                                if (isAtThreshold) {
                                    !ruleSet.isSuppressed(it)
                                } else {
                                    it.isClaimable
                                }
                            }
                            // The claimed count is the same value as currentTaltaniaCount,
                            // computed again.
                            data.add(
                                GreenUpRewardsModel(
                                    sectionType = RewardStatus.AVAILABLE_TO_CLAIM,
                                    items = available,
                                    claimedCount = rewardsCalculator.countEligibleRewards(level, updatedRewards)
                                )
                            )
                        } else if (availableRewards.any { it.endTime.isBeyondNextMonth() }) {
                            val nextMonth = availableRewards
                                .filter { it.endTime.isBeyondNextMonth() }
                                .map { it.copy(isClaimable = false) }
                            data.add(
                                GreenUpRewardsModel(
                                    sectionType = RewardStatus.AVAILABLE_NEXT_MONTH,
                                    items = nextMonth,
                                )
                            )
                        }

                        // The level-up section always comes after the available or next-month
                        // section.
                        if (levelUpRewards.isNotEmpty()) {
                            data.add(
                                GreenUpRewardsModel(
                                    sectionType = RewardStatus.LEVEL_UP_TO_CLAIM,
                                    items = levelUpRewards
                                )
                            )
                        }

                        ResourceV2.Success(data)
                    } else {
                        // If either side is not a success, a new ResourceError is emitted, and the
                        // upstream error details are not passed on.
                        ResourceV2.Error(ResourceError())
                    }
                }
        }
    }

    /**
     * A cold flow: each collect starts a new collection of the delegate, and the outer use case
     * gives the collector access to rewardsCalculator.
     */
    class RewardsFlow(
        private val delegate: Flow<ResourceV2<List<TaltaniaCampaignResponse>>>,
        private val outer: GreenUpRewardsUseCaseImpl
    ) : Flow<ResourceV2<List<GreenUpRewardsModel>>> {
        override suspend fun collect(collector: FlowCollector<ResourceV2<List<GreenUpRewardsModel>>>) {
            delegate.collect(RewardsFlowCollector(collector, outer))
        }
    }

    class RewardsFlowCollector(
        private val downstream: FlowCollector<ResourceV2<List<GreenUpRewardsModel>>>,
        private val outer: GreenUpRewardsUseCaseImpl
    ) : FlowCollector<ResourceV2<List<TaltaniaCampaignResponse>>> {
        override suspend fun emit(value: ResourceV2<List<TaltaniaCampaignResponse>>) {
            // Exactly one mapped value is emitted downstream for each upstream value, in the same
            // order.
            val mapped = when (value) {
                is ResourceV2.Success -> {
                    // An empty item list gives no sections rather than one empty section, and
                    // claimedCount keeps its default.
                    val rewardsData = outer.rewardsCalculator.toRewardItems(value.data)
                        .ifEmpty { null }
                        ?.let {
                            listOf(GreenUpRewardsModel(RewardStatus.AVAILABLE_TO_CLAIM, it))
                        } ?: emptyList()
                    ResourceV2.Success(rewardsData)
                }
                is ResourceV2.Error -> ResourceV2.Error(ResourceError())
            }
            downstream.emit(mapped)
        }
    }

}
