/*
 * Loads one reward by rewardId as a flow, turns each emitted value into a detail model, and
 * publishes that model to mutableRewardDetails. The model's status, CTA label and enabled flag
 * come from claim, tier and rule checks. Users who have accepted terms get a flow that combines
 * tiers, account, campaigns and this month's claimed list. Other users get
 * TaltaniaRewardDetailsFlow over campaigns alone, and their button is always ACTIVE and enabled.
 * Redeem steps are rebuilt with a DeepLinkCallback bound to this view model before publishing.
 * When no status applies, _generalError.applyDefaultTheme() runs instead.
 */
package app.viewmodel.coroutines

import rewards.model.TaltaniaRewardDetailsModel
import app.event.ContentEvent
import redeem.RedeemStepItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import taltania.reward.TaltaniaRedeemStep
import app.rewards.rules.RewardRuleSet
import app.greenup.campaign.mapToDetailModel
import app.greenup.rewards.TaltaniaRewardDetailsCombiner
import app.greenup.rewards.TaltaniaRewardDetailsFlow
import theme.applyDefaultTheme
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.TaltaniaRewardDetailsViewModel
import app.util.DateTextUtils
import app.util.isBeyondNextMonth
import app.util.ImageViewBinder.toCampaignItem

suspend fun TaltaniaRewardDetailsViewModel.getTaltaniaRewardDetails(
    rewardId: String,
    isAutoClaim: Boolean
) {
    val flow = if (rewardDependencies.userProvider.hasAcceptedTerms()) {
        // The pattern writes a literal Z, so the formatter's zone is set to UTC to make the
        // written time match that suffix.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val calendar = Calendar.getInstance()

        // Calendar fields are set in the device's default zone but written in UTC, so on a UTC+8
        // device 00:00:00 local on the 1st is sent as 16:00:00Z on the previous month's last day.
        // Milliseconds are left as they were, and the pattern drops them.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val firstDayOfMonth = simpleDateFormat.format(calendar.time)

        // get end of month
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        // The day is moved to the month's actual maximum (28 to 31) before the time fields are
        // set, so the upper bound is 23:59:59 local on the last day of the same month.
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        val lastDayOfMonth = simpleDateFormat.format(calendar.time)
        // combine waits until all four flows have emitted once. After that, it calls the
        // combiner's combine with their latest values whenever any of them emits. The claimed list
        // is limited to the month bounds computed above.
        combine(
            rewardDependencies.communityProvider.getGreenAccountTiers(),
            rewardDependencies.communityProvider.getGreenAccount(),
            rewardDependencies.greenUpProvider.getTaltaniaCampaigns(rewardDependencies.userProvider.hasAcceptedTerms()),
            rewardDependencies.greenUpProvider.fetchTaltaniaClaimedList(
                fromDate = firstDayOfMonth,
                toDate = lastDayOfMonth
            ),
            TaltaniaRewardDetailsCombiner(rewardDependencies, rewardId)::combine
        )
    } else {
        // Without accepted terms, no tier, account or claimed-list data is loaded.
        TaltaniaRewardDetailsFlow(
            rewardDependencies.greenUpProvider.getTaltaniaCampaigns(rewardDependencies.userProvider.hasAcceptedTerms()),
            rewardDependencies,
            rewardId
        )
    }
    // filterNotNull drops null values, so only non-null results reach the mapping. collect runs
    // the block once per emission and suspends until the flow ends.
    flow.handleErrorAndEmptyBody().filterNotNull().collect {
        // The terms check is read again on each emission, not reused from the flow choice above.
        val uiModel = if (rewardDependencies.userProvider.hasAcceptedTerms()) {
            val rewardRuleHandler = RewardRuleSet(it.userTier, rewardProvider.configManager)
            rewardProvider.mapToDetailModel(it).let { model ->
                model.claimedCount = it.claimedCount
                model.claimLimit = it.maxClaimCount
                // showClaimLimit and isEvReward come from isCapped and isPrioritized on the same
                // campaign item that the status checks below use.
                model.showClaimLimit = rewardRuleHandler.isCapped(it.toCampaignItem())
                model.isEvReward = rewardRuleHandler.isPrioritized(it.toCampaignItem())
                // The end date is only rewritten for EV rewards with a non-blank endTime. It is
                // reformatted from the UTC timestamp pattern to day, short month and year.
                if (model.isEvReward && !it.endTime.isBlank()) {
                    model.endTime = rewardProvider.stringProvider.getStringFormatted(
                        R.string.rewards_ev_active_until,
                        DateTextUtils.reformatUtcString(it.endTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy")
                    )
                }
                when {
                    // Branches are tried in order, so a reward already claimed shows CLAIMED even
                    // if the tier or rule checks would fail.
                    it.claimed -> {
                        model.apply {
                            status = "CLAIMED"
                            ctaLabel = rewardProvider.stringProvider.getString(R.string.rewards_detail_btn_claimed)
                            isCtaEnabled = false
                        }

                    }
                    // the user's tier is not one of the reward's tiers, but a higher one is
                    it.tiers.none { tier -> tier == it.userTier }
                            && it.tiers.any { tier -> tier > it.userTier } -> {
                        // For example, reward tiers 2 and 3 with user tier 1 land here. Reward
                        // tier 1 with user tier 2 has no higher tier, so it falls through to the
                        // eligibility check.
                        model.apply {
                            status = "LEVEL_UP_TO_CLAIM"
                            ctaLabel = rewardProvider.stringProvider.getString(R.string.rewards_detail_btn_level_up)
                            isCtaEnabled = false
                        }
                    }
                    // If the user is not eligible and no earlier branch matched, the when yields
                    // null. uiModel is then null and the general error path runs.
                    rewardRuleHandler.isEligible(it.toCampaignItem()) -> {
                        when {
                            // fullyClaimed is checked before suppression, so it takes precedence.
                            it.fullyClaimed -> {
                                model.apply {
                                    status = "FULLY_CLAIMED"
                                    ctaLabel =
                                        rewardProvider.stringProvider.getString(R.string.rewards_detail_btn_fully_claimed)
                                    isCtaEnabled = false
                                }
                            }
                            // Suppressed rewards at or past their cap, such as claimedCount 3 with
                            // maxClaimCount 3, are disabled. Their label depends on whether
                            // endTime isBeyondNextMonth.
                            rewardRuleHandler.isSuppressed(it.toCampaignItem())
                                    && it.claimedCount >= it.maxClaimCount -> {
                                when {
                                    it.endTime.isBeyondNextMonth() -> {
                                        model.apply {
                                            status = "CLAIM_NEXT_MONTH"
                                            ctaLabel =
                                                rewardProvider.stringProvider.getString(R.string.rewards_detail_btn_claim_next_month)
                                            isCtaEnabled = false
                                        }
                                    }
                                    else -> {
                                        model.apply {
                                            status = "UNAVAILABLE"
                                            ctaLabel =
                                                rewardProvider.stringProvider.getString(R.string.rewards_unavailable)
                                            isCtaEnabled = false
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Besides the no-terms path, this is the only branch that leaves
                                // the button enabled.
                                model.apply {
                                    status = "ACTIVE"
                                    ctaLabel = rewardProvider.stringProvider.getString(R.string.rewards_detail_btn)
                                    isCtaEnabled = true
                                }
                            }
                        }
                    }
                    else -> null
                }
            }
        } else {
            // Without accepted terms, the model skips the claim, tier and rule checks.
            rewardProvider.mapToDetailModel(it).let { model ->
                model.apply {
                    status = "ACTIVE"
                    ctaLabel = rewardProvider.stringProvider.getString(R.string.rewards_detail_btn)
                    isCtaEnabled = true
                }
            }
        }

        uiModel?.let { model ->
            val deeplinkModels = model.redeemSteps.map { item ->
                RedeemStepItem(
                    TaltaniaRedeemStep(
                        stepLabel = item.step.stepLabel,
                        stepDescription = item.step.stepDescription,
                        deepLinkCallback = DeepLinkCallback(this@getTaltaniaRewardDetails)
                    )
                )
            }
            // copy keeps every other field and swaps in the rebuilt steps. Each emission posts a
            // new ContentEvent.
            mutableRewardDetails.value = ContentEvent(
                model.copy(
                    redeemSteps = deeplinkModels
                )
            )
            // Auto-claim runs only after the model is published, and it repeats on every emission
            // while isAutoClaim is true.
            if (isAutoClaim) {
                claimReward()
            }
        } ?: _generalError.applyDefaultTheme()
    }
}
