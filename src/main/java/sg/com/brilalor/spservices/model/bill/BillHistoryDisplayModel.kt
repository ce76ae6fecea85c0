/*
 * Holds the ready-to-show fields of one bill-history row: formatted amount text, an icon resource,
 * a colour int and display flags.
 */
package sg.com.brilalor.spservices.model.bill

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import java.util.Date

/**
 * The four var fields have defaults and can be changed after creation, unlike the others, which
 * are fixed once built.
 */
data class BillHistoryDisplayModel(
    val orderId: String,
    val date: Date,
    val period: Date?,
    val title: String,
    val pdfUrl: String?,
    @DrawableRes val circleViewImageResource: Int,
    val subtitle: String,
    val amount: String,
    @ColorInt val titleAmountTextColor: Int,
    val historyType: BillHistory.HistoryType,
    val showPobIcon: Boolean,
    val marketPlaceId: String = "",
    var showTopTimeline: Boolean = true,
    var showBottomTimeline: Boolean = true,
    var contentDescription: String = "",
    var showChevron:Boolean = false
)
