/*
 * Describes a card's texts, progress and styling as an immutable data class whose defaults give an
 * empty card.
 */
package app.goals

import androidx.annotation.ColorRes
import sg.com.brilalor.spservices.R

/**
 * percentageCopyColor holds a color resource id, not a resolved color value, and
 * percentageCopyScale defaults to 1.
 */
data class RenteBexCardModel(
        val id: Int? = null,
        val type: String = "",
        val title: String = "",
        val description: String = "",
        val progress: Int = 0,
        val icon: Int = R.drawable.ic_sus_dashboard,
        val isLearnMoreShow: Boolean = false,
        val progressiveTargetsText: Int = 2131890390,
        val isInsideViewPager: Boolean = false,
        val targetsAchievedCopy: String = "",
        val percentageCopy: String = "",
        val percentageCopyScale: Float = 1F,
        @ColorRes
        val percentageCopyColor: Int = R.color.mustard
)
