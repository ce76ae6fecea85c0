/*
 * Binds one bill history record into a timeline row by copying its date, title, amount, subtitle
 * and icon flags into the row's views; tapping the row passes the record to the shared click
 * callback as type 11.
 */
package app.bills.adapter

import android.view.View
import databinding.ItemHistoryRecordBinding
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ui.items.BaseViewHolder
import app.payment.model.BillHistoryItem
import app.util.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

internal class BillHistoryViewHolder(
    private val binding: ItemHistoryRecordBinding,
    private val onItemClick: (type: Int, data: Any?) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() {
        return BillHistoryItem::class.java
    }

    override fun bind(data: Any) {
        data as BillHistoryItem
        // Locale.US keeps English month abbreviations whatever the device locale, so 5 March shows
        // as "05 Mar".
        val df = SimpleDateFormat("dd MMM", Locale.US)
        val date = df.format(data.billHistory.date)

        val context = binding.root.context
        binding.dateTextView.text = date
        binding.circleImage.setImageResource(data.billHistory.circleViewImageResource)
        binding.amountPayableTextView.text = data.billHistory.title
        // The title and the amount text both take their color from the same titleAmountTextColor
        // resource id.
        binding.amountPayableTextView.setTextColor(ContextCompat.getColor(context, data.billHistory.titleAmountTextColor))
        binding.amountPayableTextView.contentDescription = data.billHistory.contentDescription
        // The subtitle is parsed as HTML in legacy mode, so any markup in it renders as styled
        // text.
        binding.payNowTextView.text = HtmlCompat.fromHtml(data.billHistory.subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
        ViewUtils.setVisible(binding.pobIcon, data.billHistory.showPobIcon)
        // INVISIBLE keeps the chevron's space in the layout, so the row content does not shift
        // when it is hidden.
        if (data.billHistory.showChevron)
            binding.chevronImageView.visibility = View.VISIBLE
        else
            binding.chevronImageView.visibility = View.INVISIBLE
        ViewUtils.setVisible(binding.lineTop, data.billHistory.showTopTimeline)
        ViewUtils.setVisible(binding.lineBottom, data.billHistory.showBottomTimeline)
        binding.cardItemTextView.text = data.billHistory.amount
        binding.cardItemTextView.setTextColor(ContextCompat.getColor(context, data.billHistory.titleAmountTextColor))

        // Each bind sets a new handler that captures this record, so a recycled row reports the
        // record it shows now.
        ViewUtils.setOnClick(binding.container) {
            onItemClick(11, data.billHistory)
        }
    }
}
