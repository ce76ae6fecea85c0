/*
 * Describes how one tier is shown; its colours are resource ids, and by default the progress bar
 * is off at zero percent.
 */
package taltania.reward

import sg.com.brilalor.spservices.R

data class GreenUpTierStatus(
    val tierHeader: String = "",
    val tierStatusLabel: String = "",
    val backgroundColor: Int = R.drawable.bg_current_tier,
    val textColor: Int = R.color.new_label_green,
    val tierPeriod: String? = null,
    val shouldShowProgressBar: Boolean = false,
    val progressPercent: Int = 0,
    val secondaryProcessPercent: Int = 0,
)
