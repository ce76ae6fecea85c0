package app.selrero

/**
 * UI model for displaying
 * information related to idle fee
 */
data class IdleFeeUiModel(
    var maxFee: String = "",
    var idleFeeValue: String = "",
    var idleFeeStepUnit: String = "",
    var gracePeriodValue: String = "",
    var gracePeriodUnit: String = "",
)
