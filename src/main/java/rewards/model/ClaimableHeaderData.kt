/*
 * Text and colour resource for a header row; every field has a default.
 */
package rewards.model

import androidx.annotation.ColorRes
import sg.com.brilalor.spservices.R

data class ClaimableHeaderData(
    val title: String = "",
    val subTitle: String = "",
    @ColorRes val textColor: Int = R.color.charcoal
)
