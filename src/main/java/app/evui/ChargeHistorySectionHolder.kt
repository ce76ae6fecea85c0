package app.evui

import app.binding.BindingAdapters
import app.databinding.UtilitiesBinding
import app.ev.model.EvChargeHistory
import app.ev.model.HistoryListItem
import app.ui.items.BaseViewHolder
import app.util.ViewUtils

/**
 * The charging record card of the EV usage list (row kind 7): the latest charges, each opening its
 * receipt, and "see all" (click code 7), which opens the whole charging history.
 */
class ChargeHistorySectionHolder(
    private val binding: UtilitiesBinding,
    private val onItemClick: (Int, Any?) -> Unit
) : BaseViewHolder(binding.root) {

    override val dataClass: Class<HistoryListItem> get() = HistoryListItem::class.java

    override fun bind(data: Any) {
        val item = data as HistoryListItem
        BindingAdapters.bindItems(binding.recyclerView, item.history.map { history ->
            ChargeHistoryItem(history) { clicked -> item.onClick?.invoke(clicked as EvChargeHistory) }
        }, false)
        ViewUtils.setOnClick(binding.textEmpty) {
            onItemClick(7, null)
        }
    }
}
