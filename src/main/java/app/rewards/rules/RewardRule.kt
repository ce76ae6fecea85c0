/*
 * Base for composable reward rules, where a rule can hold child rules and by default answers each
 * question by asking them. Eligibility is true if any applying child agrees. Suppression, capping,
 * priority and voucher blocking follow only the first child that applies. Leaf subclasses override
 * the questions directly.
 */
package app.rewards.rules

import rewards.model.TaltaniaRewardModel
import rewards.model.TaltaniaVoucherModel

abstract class RewardRule {

    /**
     * Children are checked in insertion order. With no children, every default check returns
     * false.
     */
    val rules = mutableListOf<RewardRule>()

    open fun appliesTo(reward: TaltaniaRewardModel): Boolean {
        return true
    }

    open fun appliesToVoucher(voucher: TaltaniaVoucherModel): Boolean {
        return true
    }

    open fun isEligible(reward: TaltaniaRewardModel): Boolean {
        for (rule in rules) {
            // A child that does not apply, or applies but says no, lets the loop try the next
            // child.
            if (rule.appliesTo(reward) && rule.isEligible(reward)) {
                return true
            }
        }
        return false
    }

    open fun isSuppressed(reward: TaltaniaRewardModel): Boolean {
        for (rule in rules) {
            // The first applying child decides alone, and later children are never consulted.
            if (rule.appliesTo(reward)) {
                return rule.isSuppressed(reward)
            }
        }
        return false
    }

    open fun isCapped(reward: TaltaniaRewardModel): Boolean {
        for (rule in rules) {
            if (rule.appliesTo(reward)) {
                return rule.isCapped(reward)
            }
        }
        return false
    }

    open fun isPrioritized(reward: TaltaniaRewardModel): Boolean {
        for (rule in rules) {
            if (rule.appliesTo(reward)) {
                return rule.isPrioritized(reward)
            }
        }
        return false
    }

    open fun isVoucherBlocked(voucher: TaltaniaVoucherModel): Boolean {
        for (rule in rules) {
            // Voucher matching uses appliesToVoucher instead of appliesTo.
            if (rule.appliesToVoucher(voucher)) {
                return rule.isVoucherBlocked(voucher)
            }
        }

        return false
    }
}
