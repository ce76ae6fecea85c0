/*
 * Puts the merchant rule ahead of the tier rule, so merchant matches win first-match checks.
 */
package app.rewards.rules

import app.domain.AppStateProvider

class RewardRuleSet(tierId: Int, val appConfigManager: AppStateProvider) :
    RewardRule() {
    init {
        rules.add(MerchantRewardRule(appConfigManager))
        rules.add(TierRewardRule(tierId))
    }
}
