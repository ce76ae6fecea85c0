package app.greenup.rewards

import app.util.ImageViewBinder.toRewardModel
import rewards.model.TaltaniaRewardDetailsModel
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaClaimedRewardsResponse
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Helper class responsible for combining the source data required to build
 * Taltania reward details. The source data is expected to be provided as resource wrappers
 * for the individual observed elements. If any of the required data elements are not
 * in their success state, the result is an error.
 */
internal class TaltaniaRewardDetailsCombiner(
        private val rewardDependencies: GreenUpRewardDependencies,
        private val rewardId: String
) {

    fun combine(
            tiersResource: ResourceV2<List<GreenAccountV2.Tier>?>,
            accountResource: ResourceV2<GreenAccountV2?>,
            campaignsResource: ResourceV2<List<TaltaniaCampaignResponse>>,
            claimedResource: ResourceV2<List<TaltaniaClaimedRewardsResponse>?>
    ): ResourceV2<TaltaniaRewardDetailsModel?> {
        val data = listOf(
                tiersResource,
                accountResource,
                campaignsResource,
                claimedResource
        )

        var result: TaltaniaRewardDetailsModel? = null


        // The casts below rely on this check. If any resource is an Error, the block is skipped
        // and the method returns a default error, so the original error is lost.
        if (data.all { it is ResourceV2.Success }) {
            val tiers = (tiersResource as ResourceV2.Success).data
            val account = (accountResource as ResourceV2.Success).data
            val campaigns = (campaignsResource as ResourceV2.Success).data
            val claims = (claimedResource as ResourceV2.Success).data

            val level = account?.tier?.level

            // An account with no tier level cannot pick a tier row, so this is an error.
            if (account == null || level == null) {
                return ResourceV2.Error(ResourceError())
            }

            val campaign = rewardDependencies.rewardRepository.findCampaign(rewardId, campaigns)

            if (campaign == null || tiers == null) {
                return ResourceV2.Error(ResourceError())
            }

            // The first tier whose level equals the account's level supplies taltaniaClaimCount.
            // If no tier matches, the result is an error.
            val rewardTier = tiers.firstOrNull { it.level == level }
            val rewardsPerLevel = rewardTier?.taltaniaClaimCount

            if (rewardsPerLevel == null) {
                return ResourceV2.Error(ResourceError())
            }

            val merged = rewardDependencies.rewardRepository.mergeClaimedRewards(campaigns, claims)

            val base = campaign.toRewardModel()
            val claimCount = rewardDependencies.rewardRepository.countEligibleRewards(level, merged)
            // The reward counts as claimed if any claim has this rewardId; a null claim list means
            // not claimed.
            val isClaimed = claims?.any { claim ->
                claim.rewardId == rewardId
            } ?: false

            // chosenTiers is the account's level, and taltaniaRedeemed is the eligible count from
            // merged campaigns and claims. isClaimable needs a non-blank taltaniaId.
            result = TaltaniaRewardDetailsModel(
                    rewardId = base.rewardId,
                    title = base.title,
                    bannerImageUrl = base.bannerImageUrl,
                    merchantName = base.merchantName,
                    merchantImageUrl = base.merchantImageUrl,
                    merchantId = base.merchantId,
                    termsOfUse = base.termsOfUse,
                    description = base.description,
                    tiers = base.tiers,
                    userTier = level,
                    maxClaimCount = rewardsPerLevel,
                    claimed = isClaimed,
                    redeemSteps = base.redeemSteps,
                    redeemOutlets = base.redeemOutlets,
                    claimedCount = claimCount,
                    fullyClaimed = base.fullyClaimed,
                    isTaltaniaLinked = !account.taltaniaId.isNullOrBlank(),
                    endTime = base.endTime,
                    shareUrl = base.shareUrl
            )
        }

        // result stays null only when the all-success block was skipped.
        return result?.let {
            ResourceV2.Success(it)
        } ?: ResourceV2.Error(ResourceError())
    }
}
