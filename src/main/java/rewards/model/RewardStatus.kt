package rewards.model

/**
 * The group a reward is listed under. Screens switch on the ordinal, so the order is fixed:
 * available this month, available next month, claimable after a level up.
 */
enum class RewardStatus {
    AVAILABLE_TO_CLAIM,
    AVAILABLE_NEXT_MONTH,
    LEVEL_UP_TO_CLAIM
}
