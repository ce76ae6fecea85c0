/*
 * One history row with a date, texts, an icon resource and a coloured amount; the timeline and
 * chevron flags stay mutable, with both timelines shown and the chevron hidden by default.
 */
package sg.com.brilalor.spservices.model.ema

import androidx.compose.ui.graphics.Color
import java.util.Date

data class HistoryItemModel(
    val date: Date,
    val title: String,
    val subTitle: String,
    val circleViewImageResource: Int,
    val amount: String,
    val titleAmountTextColor: Color,
    var showTopTimeline: Boolean = true,
    var showBottomTimeline: Boolean = true,
    var showChevron: Boolean = false
)
