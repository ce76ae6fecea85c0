/*
 * Lists utility services as tappable rows, and each row can carry a status badge. setItems copies
 * the items and redraws every row. onCreateViewHolder gives each holder the adapter's click
 * callback, and onBindViewHolder sets the row's name and click handler from its service. A when
 * block then picks the badge: under maintenance, update required, or none, in that order of
 * priority. Because holders are recycled, each branch resets the views it controls, so one row's
 * name, click handler or badge does not carry over to another row. A row stays tappable whenever
 * it has a service, even while its badge is shown.
 */
package app.adapters
import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemOtherServiceBinding
import app.util.ViewUtils
import app.billing.model.UtilityServiceItem
import sg.com.brilalor.spservices.R

class ServiceAdapter(
    private val onItemClick: (UtilityServiceItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the caller's list, refreshed only through setItems.
     */
    private val items = ArrayList<UtilityServiceItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<UtilityServiceItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val serviceItem = items[position]
        // Items with a null service get no name and no click handler.
        serviceItem.service?.also {
            // The row's name comes from the service's string resource id, resolved with the row's
            // context.
            itemHolder.itemBinding.textViewServiceName.text = itemHolder.itemView.context.getString(it.stringResId)
            ViewUtils.setOnClick(itemHolder.itemBinding.root) {
                itemHolder.onItemClick.invoke(serviceItem)
            }
        } ?: run {
            itemHolder.itemBinding.textViewServiceName.text = null
            itemHolder.itemBinding.root.setOnClickListener(null)
        }
        when {
            serviceItem.isInMaintenance -> {
                itemHolder.itemBinding.tvMaintenance.isVisible = true
                itemHolder.itemBinding.imageArrowRight.isVisible = false
                itemHolder.itemBinding.tvMaintenance.setText(R.string.under_maintenance)
                itemHolder.itemBinding.tvMaintenance.setTextColor(
                    ContextCompat.getColor(
                        itemHolder.itemView.context,
                        R.color.bright_orange
                    )
                )
                itemHolder.itemBinding.tvMaintenance.background =
                    ContextCompat.getDrawable(
                        itemHolder.itemView.context,
                        R.drawable.background_light_orange_radius_long
                    )
            }

            // Same badge view as maintenance, restyled with the update text, colour and pill
            // background; the arrow is hidden in both cases.
            serviceItem.isUpdateRequired -> {
                itemHolder.itemBinding.tvMaintenance.isVisible = true
                itemHolder.itemBinding.imageArrowRight.isVisible = false
                itemHolder.itemBinding.tvMaintenance.setText(R.string.app_update_required)
                itemHolder.itemBinding.tvMaintenance.setTextColor(
                    ContextCompat.getColor(itemHolder.itemView.context, R.color.chart_mint)
                )
                itemHolder.itemBinding.tvMaintenance.background =
                    ContextCompat.getDrawable(
                        itemHolder.itemView.context,
                        R.drawable.bg_update_pill
                    )
            }

            else -> {
                // Only visibility is reset here; the badge's text and colours are left as they
                // were because the badge is hidden.
                itemHolder.itemBinding.tvMaintenance.isVisible = false
                itemHolder.itemBinding.imageArrowRight.isVisible = true
            }
        }
    }

    /**
     * Each holder gets the adapter's callback, which the bind's click handler invokes with that
     * row's item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOtherServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, onItemClick)
    }

    /** One service row: its binding and the adapter's click callback. */
    class ItemViewHolder(
        val itemBinding: ItemOtherServiceBinding,
        val onItemClick: (UtilityServiceItem) -> Unit,
    ) : RecyclerView.ViewHolder(itemBinding.root)

}
