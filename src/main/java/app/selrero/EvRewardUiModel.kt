package app.selrero

/**
 * UI model for displaying EV reward
 */
data class EvRewardUiModel(
    var leaves: String = "",
    var stepInfo: String = "",
)
