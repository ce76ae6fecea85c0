/*
 * Groups a progress bar's settings and messages, including its max, anchor, drawable and whether
 * usage is over target.
 */
package app.goals

import androidx.annotation.DrawableRes
import sg.com.brilalor.spservices.R

/**
 * Defaults give an empty bar drawn with R.drawable.blue_progressbar.
 */
data class RenteBexProgressData(
        val isOverTarget: Boolean = false,
        val unitFormat: String = "",
        val isShowLeftRecommend: Boolean = false,
        val progressBarMax: Float = 0f,
        val progress: Int = 0,
        val progressAnchor: Float = 0f,
        @DrawableRes
        val progressBarDrawableId: Int = R.drawable.blue_progressbar,
        val floatTargetMessage: String = "",
        val targetMessage: String = "",
        val usedMessage: String = ""
)
