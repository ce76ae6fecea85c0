/*
 * Turns campaign responses into reward models, marks claimed ones, finds still-running campaigns
 * and counts suppressed rewards. toRewardItems feeds mergeClaimedRewards, which changes
 * isClaimable on the same model objects it returns. countEligibleRewards then checks only the
 * models left non-claimable, using rules built from the config provider and the tier.
 */
package app.greenup.campaign

import app.domain.AppStateProvider
import app.util.isDateInFuture
import rewards.model.TaltaniaRewardModel
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaClaimedRewardsResponse
import app.rewards.rules.MerchantRewardRule
import app.rewards.rules.TierRewardRule

class RewardCampaignHelper(private val appConfigManager: AppStateProvider) {

    // Counts the non-claimable rewards that the first applicable rule suppresses
    fun countEligibleRewards(tierId: Int, rewards: List<TaltaniaRewardModel>): Int {
        // Rule order matters: the merchant rule is tried before the tier rule, and only the first
        // rule that applies decides.
        val rules = listOf(
            MerchantRewardRule(appConfigManager),
            TierRewardRule(tierId)
        )
        return rewards.count { reward ->
            if (reward.isClaimable) return@count false
            val feature = rules.firstOrNull { it.appliesTo(reward) }
            // A reward that no rule applies to is not counted.
            feature?.isSuppressed(reward) ?: false
        }
    }

    fun findCampaign(rewardId: String, campaigns: List<TaltaniaCampaignResponse>?): TaltaniaCampaignResponse? {
        return campaigns?.firstOrNull {
            // A campaign with no end date counts as running, and the first match in list order
            // wins.
            it.rewardID == rewardId && (it.endDate.isNullOrEmpty() || it.endDate?.let { endDate -> endDate.isDateInFuture() } == true)
        }
    }

    fun mergeClaimedRewards(
        campaigns: List<TaltaniaCampaignResponse>?,
        claimed: List<TaltaniaClaimedRewardsResponse>?
    ): List<TaltaniaRewardModel> {
        val rewards = toRewardItems(campaigns)
        // The map holds the same objects as the list, so flagging through it changes the returned
        // list. With duplicate ids, only the last model is flagged.
        val rewardMap = rewards
            .filter { !it.rewardId.isBlank() }
            .associateBy { it.rewardId }

        claimed?.forEach { claim ->
            rewardMap[claim.rewardId]?.let { it.isClaimable = false }
        }

        return rewards
    }

    fun toRewardItems(campaigns: List<TaltaniaCampaignResponse>?): List<TaltaniaRewardModel> {
        return campaigns?.filter { 
            // Only campaigns with fullyClaimed exactly false are kept, so a null value drops the
            // campaign.
            it.fullyClaimed == false 
        }?.map { response ->
            val endDateStr = response.endDate.orEmpty()
            val tiers = response.greenUpLevel.orEmpty().filterNotNull()

            TaltaniaRewardModel(
                rewardId = "${response.rewardID}",
                title = "${response.title}",
                merchantName = "${response.merchantName}",
                merchantImageUrl = "${response.logo}",
                merchantId = "${response.merchantId}",
                endTime = endDateStr,
                tiers = tiers,
                isClaimable = true
            )
        } ?: emptyList()
    }
}
