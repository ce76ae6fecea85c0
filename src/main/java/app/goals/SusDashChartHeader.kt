/*
 * Content for a dashboard chart header: text, image, optional call-to-action callback and
 * consumption figures, all nullable.
 */
package app.goals

data class SusDashChartHeader(
    val descriptionText: String?=null,
    val imageResId: Int?=null,
    val ctaText: String?=null,
    val onCta: (() -> Unit)? = null,
    val progressConsumptionData: Any? = null,
    val currentBillingCycle: String?=null,
    val consumptionPercentage: String?=null,
    val showComparisonMessage: Boolean? = false,
)
