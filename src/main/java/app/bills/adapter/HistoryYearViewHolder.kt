/*
 * Binds a year label in the history list, setting its text and padding.
 */
package app.bills.adapter

import databinding.ItemHistoryYearBinding
import app.ui.items.BaseViewHolder
import app.payment.model.HistoryYearItem
import sg.com.brilalor.spservices.R

internal class HistoryYearViewHolder(private val binding: ItemHistoryYearBinding) : BaseViewHolder(binding.rootText) {

    override val dataClass: Class<*> get() {
        return HistoryYearItem::class.java
    }

    override fun bind(data: Any) {
        data as HistoryYearItem
        binding.contentText.text = data.historyYear.year
        val dimen = binding.rootText.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        // The first year item gets top padding equal to the vertical margin; later items get no
        // top padding, which tightens the gap between year sections.
        if (data.historyYear.isFirstYearItem)
            binding.contentText.setPadding(dimen, dimen, dimen, dimen)
        else
            binding.contentText.setPadding(dimen, 0, dimen, dimen)
    }
}
