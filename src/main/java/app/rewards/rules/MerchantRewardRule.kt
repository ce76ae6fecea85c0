/*
 * Matches rewards and vouchers whose merchant id is in a configured list. For those it grants
 * eligibility and priority, and never suppresses, caps or blocks them.
 */
package app.rewards.rules

import app.domain.AppStateProvider
import rewards.model.TaltaniaRewardModel
import rewards.model.TaltaniaVoucherModel

class MerchantRewardRule(val configManager: AppStateProvider) :
    RewardRule() {
    /**
     * Read once from preferences when the rule is built, so later changes to the setting are not
     * seen. A missing list becomes empty, and the rule then matches nothing.
     */
    var merchantIds =
        configManager.preferences.readStringList("taltania_config_ev_merchant_ids").orEmpty()

    override fun appliesTo(reward: TaltaniaRewardModel): Boolean {
        return merchantIds.contains(reward.merchantId)
    }

    override fun appliesToVoucher(voucher: TaltaniaVoucherModel): Boolean {
        return merchantIds.contains(voucher.merchantId)
    }

    override fun isEligible(reward: TaltaniaRewardModel): Boolean {
        return true
    }

    override fun isSuppressed(reward: TaltaniaRewardModel): Boolean {
        return false
    }

    override fun isCapped(reward: TaltaniaRewardModel): Boolean {
        return false
    }

    override fun isPrioritized(reward: TaltaniaRewardModel): Boolean {
        return true
    }

    override fun isVoucherBlocked(voucher: TaltaniaVoucherModel): Boolean {
        return false
    }
}
