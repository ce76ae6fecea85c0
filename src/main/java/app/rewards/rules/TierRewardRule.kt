/*
 * Applies to every reward and judges eligibility and capping against one tier id. It always
 * suppresses, never prioritises, and blocks every voucher, because it keeps the base
 * appliesToVoucher of true.
 */
package app.rewards.rules

import rewards.model.TaltaniaRewardModel
import rewards.model.TaltaniaVoucherModel

class TierRewardRule(val tierId: Int) :
    RewardRule() {
    override fun appliesTo(reward: TaltaniaRewardModel): Boolean {
        return true
    }

    override fun isEligible(reward: TaltaniaRewardModel): Boolean {
        for (rewardTier in reward.tiers) {
            if (rewardTier == tierId) {
                return true
            }
        }
        return false
    }

    override fun isSuppressed(reward: TaltaniaRewardModel): Boolean {
        return true
    }

    override fun isCapped(reward: TaltaniaRewardModel): Boolean {
        // For tier 2: tiers [1,3] are not capped, [1] is capped, and an empty list is capped.
        if (reward.tiers.contains(tierId)) {
            return true
        }
        return !reward.tiers.any { it > tierId }
    }

    override fun isPrioritized(reward: TaltaniaRewardModel): Boolean {
        return false
    }

    override fun isVoucherBlocked(voucher: TaltaniaVoucherModel): Boolean {
        return true
    }
}
