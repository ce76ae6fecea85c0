package cards

/**
 * What one reward card of the GreenUP rewards screen shows: the reward's [id], its image, [title]
 * and [subtitle], the leaves it needs ([requiredBalance]), whether it is shown greyed out
 * ([isDisabled]), how many are left ([remaining]), the card's small icon and whether the user has
 * already taken it ([isAdded]).
 */
class RewardCardData(
    val id: String?,
    val imageUrl: String?,
    val title: CharSequence,
    val subtitle: String?,
    val requiredBalance: String,
    val isDisabled: Boolean,
    val remaining: String,
    val iconRes: Int,
    val isAdded: Boolean
)
