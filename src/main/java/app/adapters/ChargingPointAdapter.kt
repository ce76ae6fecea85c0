/*
 * Builds rows for a RecyclerView of charging point entries, where each DisplayItem's type ordinal
 * picks the row kind: 0 is a charging point, 1 a placeholder message, 2 a footer, and any other
 * value a loading row. onCreateViewHolder inflates a layout per view type and checks every child
 * view the binding needs before building the holder. onBindViewHolder casts the holder back by its
 * view type and hands it data. Charging point holders get the click callback and the items list
 * when they are created, so both should be set before rows exist.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemChargingPointsSoftUpdateBinding
import app.databinding.ItemEvChargingPointBinding
import app.databinding.LayoutEvItemFooterBinding
import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder
import app.ev.model.DisplayItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by position in getItemViewType and onBindViewHolder. Each charging point holder is
     * handed this same list object, so reassigning the property leaves existing holders with the
     * old list.
     */
    var items = mutableListOf<DisplayItem>()
    /**
     * Captured by value when a charging point holder is created, so assigning it later affects
     * only holders created afterwards.
     */
    var onPointClick: ((ChargingPointLocationData) -> Unit)? = null

    override fun getItemCount() = items.size

    /**
     * The ordinal of the item's type becomes the view type, so reordering that type's constants
     * changes which layout and holder each row gets.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is cast to BaseViewHolder before binding. View types other than 0, 1 and 2
        // fall through the when without being bound.
        val viewHolder = holder as BaseViewHolder
        when (viewHolder.itemViewType) {
            // Footer and placeholder rows take no item data, so they are given a fresh Any()
            // rather than the item's data.
            2 -> {
                (viewHolder as EvFooterViewHolder).bindIfInstance(Any())
            }
            1 -> {
                (viewHolder as PlaceholderViewHolder).bindIfInstance(Any())
            }
            0 -> {
                (viewHolder as ChargingPointViewHolder).bindIfInstance(items[position].data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_charging_point, parent, false)
                // Looks up each child view; the id of the first missing one is reported.
                var missingId = R.id.guidelineContent
                val guidelineContent = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineContent)
                if (guidelineContent != null) {
                    missingId = R.id.recyclerViewConnector
                    val recyclerViewConnector = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewConnector)
                    if (recyclerViewConnector != null) {
                        missingId = R.id.textViewAddressName
                        val textViewAddressName = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewAddressName)
                        if (textViewAddressName != null) {
                            missingId = R.id.textViewDescription
                            val textViewDescription = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDescription)
                            if (textViewDescription != null) {
                                missingId = R.id.viewOverlay
                                val viewOverlay = ViewBindings.findChildViewById<View>(view, R.id.viewOverlay)
                                if (viewOverlay != null) {
                                    val binding = ItemEvChargingPointBinding(
                                        view as ConstraintLayout,
                                        guidelineContent,
                                        recyclerViewConnector,
                                        textViewAddressName,
                                        textViewDescription,
                                        viewOverlay
                                    )
                                    return ChargingPointViewHolder(binding, onPointClick, items)
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns the last
                // assigned id into its full package:type/entry name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_charging_points_soft_update, parent, false)
                // The placeholder layout's two child views are looked up with ids from a library R
                // class rather than the app's own, using the same missing-id tracking as view type
                // 0.
                var missingId = com.huawei.hms.site.R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, com.huawei.hms.site.R.id.image)
                if (image != null) {
                    missingId = com.huawei.hms.site.R.id.message
                    val message = ViewBindings.findChildViewById<SpTextView>(view, com.huawei.hms.site.R.id.message)
                    if (message != null) {
                        val binding = ItemChargingPointsSoftUpdateBinding(view as ConstraintLayout, image, message, 1)
                        return PlaceholderViewHolder(binding, null)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            2 -> {
                // The footer uses the binding's own inflate, so no manual child lookup happens
                // here.
                val binding = LayoutEvItemFooterBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                EvFooterViewHolder(binding)
            }
            else -> LoadingViewHolder(parent.context)
        }
    }
}
