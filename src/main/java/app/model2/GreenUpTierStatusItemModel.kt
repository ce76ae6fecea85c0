/*
 * Describes one tier status row with optional texts and display flags. Only image must be passed,
 * and every flag defaults to false.
 */
package app.model2

/**
 * The accessibility strings are kept apart from the visible points text and pill text.
 */
data class GreenUpTierStatusItemModel(
    val image: Int?,
    val title: String? = null,
    val pointsRequired: String? = null,
    val description: String? = null,
    val imageVisibility: Boolean = false,
    val leafImageVisibility: Boolean = false,
    val rewardsDescription: String? = null,
    val shouldShowNewPill: Boolean = false,
    val accessibilityPointsRequired: String? = null,
    val accessibilityNewPill: String? = null
)
