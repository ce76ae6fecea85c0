/*
 * Displays shortcut tiles from a mutable item list, with maintenance and new badges per item.
 * Binding stores the item on its holder. The click handler, set once at creation, reads that
 * stored model, so a recycled holder reports the item it last bound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShortcutBinding
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ExploreItemModel

class ExploreAdapter(private val listener: OnExploreItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<ExploreItemModel>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ExploreViewHolder
        val item = items[position]

        vh.model = item
        vh.binding.maintenance.setVisible(item.isUnderMaintenance)
        vh.binding.textViewNewLabel.setVisible(item.isNewLabel)

        vh.binding.textViewLabel.setText(item.appName)
        vh.binding.textViewLabel.contentDescription = item.contentDescription
        vh.binding.imageViewIcon.setImageResource(item.appIcon)
        // Gives the tile a one-based position for screen readers, so the first tile passes 1 to
        // the format string.
        vh.itemView.contentDescription = vh.itemView.context.getString(R.string.talkback_item, vh.adapterPosition + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = ExploreViewHolder(ItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    interface OnExploreItemClickListener {
        fun onItemClick(item: ExploreItemModel)
    }

    class ExploreViewHolder(val binding: ItemShortcutBinding, listener: OnExploreItemClickListener)
        : RecyclerView.ViewHolder(binding.root) {

        var model: ExploreItemModel? = null

        init {
            // Clicks before any bind, or on items whose isClickEnabled is false, are dropped
            // without calling the listener.
            binding.root.setOnClick { model?.takeIf { it.isClickEnabled }?.let(listener::onItemClick) }
        }
    }
}
