/*
 * Binds one charging-point location into a row: an address title, a subtitle with distance and
 * street, a favourite star and a nested list of its connectors. Each holder owns its own
 * `ChargingConnectorAdapter` and nested `RecyclerView`, which are created once in `init`. `bind`
 * replaces the nested list's contents each time the row is reused. The click handler on
 * `fourthView` is also installed once, and it is given the callback, the shared
 * `chargingPointList` and this holder.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStateBinding
import app.ev.model.DisplayItem
import app.ui.items.BaseViewHolder
import app.util.StringUtils
import persona.survey.ui.OptionClickListener
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.ConnectorInfoData
import sg.com.brilalor.spservices.model.ev.toConnectorInfoData
import sg.com.brilalor.spservices.widget.NpaLinearLayoutManager
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingPointViewHolder(
    binding: ItemStateBinding,
    onClick: (ChargingPointLocationData) -> Unit,
    chargingPointList: List<DisplayItem>
) : BaseViewHolder(binding.container) {
    companion object {
        const val viewType = 0
    }

    /**
     * Reports `ChargingPointLocationData` as the item class this holder binds.
     */
    override val dataClass get() = ChargingPointLocationData::class.java

    private val addressNameView: SpTextView = binding.titleText
    /**
     * The binding's fields are cast to concrete widget types at construction, so a layout with
     * other widget types throws before any bind.
     */
    private val descriptionView: SpTextView = binding.subtitleText as SpTextView
    private val connectorRecyclerView: RecyclerView = binding.thirdView as RecyclerView
    private val connectorAdapter = ChargingConnectorAdapter()

    /**
     * The listener is created once per holder, not per bind, and is handed `this` together with
     * the full display list.
     */
    init {
        (binding.fourthView as View).setOnClickListener(
            OptionClickListener(
                onClick,
                chargingPointList,
                this
            )
        )
        // The layout manager and adapter are attached once; later binds only swap the adapter's
        // data.
        connectorRecyclerView.layoutManager = NpaLinearLayoutManager(itemView.context)
        connectorRecyclerView.adapter = connectorAdapter
    }

    override fun bind(item: Any) {
        item as ChargingPointLocationData
        addressNameView.text = item.chargingPointLocation.address?.name

        // A non-blank distance gives the formatted "reachable" text with the street, or "" if
        // there is no street. A blank distance shows the street alone.
        if (!StringUtils.isBlank(item.distance)) {
            descriptionView.text = itemView.context.getString(
                R.string.txt_charging_charging_reachable,
                item.distance,
                item.chargingPointLocation.address?.street ?: ""
            )
        } else {
            descriptionView.text = item.chargingPointLocation.address?.street ?: ""
        }

        // The star is a start-side drawable. The else branch clears all four drawables so a
        // recycled row does not keep a star.
        if (item.isFavorite) {
            addressNameView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_star_filled,
                0,
                0,
                0
            )
        } else {
            addressNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        val list = mutableListOf<ConnectorInfoData>()
        // If `connectors` is null, the list stays empty and the nested list is cleared.
        item.chargingPointLocation.connectors?.forEach {
            val data = it.toConnectorInfoData()
            list.add(data)
        }
        // The list is cleared before `addAll`, so the previous item's connectors never carry over;
        // the full notify then redraws every nested row.
        connectorAdapter.connectorInfos.clear()
        connectorAdapter.connectorInfos.addAll(list)
        connectorAdapter.notifyDataSetChanged()
    }
}
