/*
 * Carries optional chart header data: resource ids for the image, utility and cost labels, display
 * strings and progress details.
 */
package app.goals

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * ctaText and onCta are var, so they can be set after construction while the other fields stay
 * fixed.
 */
data class RenteBexChartHeader(
        val showComparisonMessage: Boolean = false,
        @DrawableRes
        val imageResId: Int? = null,
        val currentBillingCycle: String? = null,
        @StringRes
        val utilityResId: Int? = null,
        val consumptionPercentage: String? = null,
        @StringRes
        val costResId: Int? = null,
        val estimatedCost: String? = null,
        val progressConsumptionData: RenteBexProgressData? = null,
        var ctaText: String? = null,
        var onCta : (() -> Unit)? = null

)
