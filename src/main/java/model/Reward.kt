package model

/**
 * A My Green Credits reward of the GreenUP rewards screen ([reward]) and what a tap on it does.
 */
class Reward(val reward: MgcReward, val onClick: () -> Unit)

/** The card of a My Green Credits reward: its id, title, image and the leaves it needs. */
class MgcReward(
    val mgcId: String,
    val title: String,
    val imageUrl: String?,
    val requiredBalance: String
)
