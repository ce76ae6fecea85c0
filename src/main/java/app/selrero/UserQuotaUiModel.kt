package app.selrero

/**
 * UI model for displaying User's Quota Plan
 */
data class UserQuotaUiModel(
    var availableQuota: String = "",
    var totalQuota: String = "",
    var excessRate: String = "",
    var unit: String = "",
    var excessFeeRule: String = "",
    var planName: String = ""
)
