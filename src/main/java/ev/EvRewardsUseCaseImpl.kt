/*
 * Produces a flow holding either one AVAILABLE_TO_CLAIM rewards group or an empty list, built from
 * the Taltania campaigns. When the user has accepted terms, it pairs the campaigns with those
 * claimed this month, merges them and keeps the prioritized ones that can still be claimed.
 * Otherwise it turns the campaigns into reward items and keeps the prioritized ones. In both paths
 * a campaign survives only if the first rule that applies to it says it is prioritized, and any
 * repository error becomes a new, empty ResourceError.
 */
package ev

import app.community.GreenUpRepository
import app.domain.AppStateProvider
import app.greenup.campaign.RewardCampaignHelper
import app.rewards.rules.MerchantRewardRule
import app.rewards.rules.TierRewardRule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import rewards.model.GreenUpRewardsModel
import rewards.model.RewardStatus
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Builds the EV reward cards from Taltania campaigns, filtered through merchant and tier rules
 * into one AVAILABLE_TO_CLAIM group.
 */
class EvRewardsUseCaseImpl(
    private val campaignRepository: GreenUpRepository,
    private val appConfigManager: AppStateProvider,
    private val rewardsMapper: RewardCampaignHelper,
    private val userProvider: UserProvider
) : EvRewardsUseCase {

    override fun getCards(): Flow<ResourceV2<List<GreenUpRewardsModel>>> {
        return if (userProvider.hasAcceptedTerms()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // The calendar uses the device's default time zone while the formatter writes UTC, so
            // the bounds are the local month's start and end in UTC; in UTC+8, midnight on the 1st
            // is written as 16:00:00Z on the previous day.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)

            val firstDayOfMonth = dateFormat.format(calendar.time)

            // The calendar is still on the first of the same month here, so getActualMaximum gives
            // that month's length, such as 29 for a leap-year February.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)

            val lastDayOfMonth = dateFormat.format(calendar.time)

            // combine reruns the block whenever either flow emits, using the latest value of each;
            // if either is not Success, that emission is an Error.
            combine(
                campaignRepository.getTaltaniaCampaigns(userProvider.hasAcceptedTerms()),
                campaignRepository.fetchTaltaniaClaimedList(
                    firstDayOfMonth,
                    lastDayOfMonth
                )
            ) { allCampaigns, claimedCampaigns ->
                if (allCampaigns is ResourceV2.Success && claimedCampaigns is ResourceV2.Success) {
                    val campaigns = allCampaigns.data
                    val claimedCampaignList = claimedCampaigns.data

                    val finalCard = mutableListOf<GreenUpRewardsModel>()

                    val mergedCampaigns = rewardsMapper.mergeClaimedRewards(
                        campaigns,
                        claimedCampaignList
                    )


                    // The merchant rule is asked first, and a campaign that no rule applies to is
                    // dropped.
                    val rules = listOf(
                        MerchantRewardRule(appConfigManager),
                        // Only isPrioritized is asked of the rules here, and no tier changes its answer.
                        TierRewardRule(0)
                    )

                    // Filter campaigns using rules
                    val filteredCampaigns = mergedCampaigns.filter { campaign ->
                        rules.firstOrNull { it.appliesTo(campaign) }?.isPrioritized(campaign)
                            ?: false
                    }

                    // Only claimable campaigns enter the group, and no group is added when there
                    // are none, so the result may be an empty list.
                    if (filteredCampaigns.any { it.isClaimable }) {
                        finalCard.add(GreenUpRewardsModel(RewardStatus.AVAILABLE_TO_CLAIM,
                            filteredCampaigns.filter { it.isClaimable }
                        ))
                    }
                    ResourceV2.Success(finalCard)
                } else {
                    ResourceV2.Error(ResourceError())
                }
            }
        } else {
            campaignRepository.getTaltaniaCampaigns(userProvider.hasAcceptedTerms())
                .map { result ->
                    when(result) {
                        is ResourceV2.Success -> {
                            val rules = listOf(
                                MerchantRewardRule(appConfigManager),
                                TierRewardRule(0)
                            )

                            val campaigns = result.data
                            // This path has no claimed list, so items come from the campaigns
                            // alone and are not filtered on claimability.
                            val rewards = rewardsMapper.toRewardItems(campaigns)

                            val prioritizeCampaigns = rewards.filter { reward ->
                                rules.firstOrNull { it.appliesTo(reward) }?.isPrioritized(reward) ?: false
                            }.takeIf { it.isNotEmpty() }

                            // An empty filter result becomes null through takeIf, which gives an
                            // empty list rather than a group with no items.
                            val finalList = if (prioritizeCampaigns != null) {
                                listOf(GreenUpRewardsModel(RewardStatus.AVAILABLE_TO_CLAIM, prioritizeCampaigns))
                            } else {
                                emptyList()
                            }

                            ResourceV2.Success(finalList)
                        }
                        is ResourceV2.Error -> ResourceV2.Error(ResourceError())
                    }
                }
        }
    }
}
