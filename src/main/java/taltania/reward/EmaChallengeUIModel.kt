/*
 * Holds a challenge's display texts; eventTarget and activityEarning may be null.
 */
package taltania.reward

data class EmaChallengeUIModel(
    val description: String = "",
    val eventTarget: EventTarget? = null,
    val activityEarning: String? = null,
    val howToEarnTitle: String = "",
    val howToEarnDescription: String = "",
)
