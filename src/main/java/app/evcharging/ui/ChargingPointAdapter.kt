/*
 * Adapter that shows a list of charging point cards, each with an address, optional distance,
 * favourite star, promo tag and a nested list of connectors. onCreateViewHolder inflates the card
 * layout, checks that each required child view exists and builds a ChargingPointViewHolder from
 * the resulting binding. onBindViewHolder fills those views from one ChargingPointLocationData.
 * Clicks are routed through small action objects, which call back into the holder's stored
 * listeners.
 */
package app.evcharging.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusCardBinding
import app.util.SpanUtils
import androidx.viewbinding.ViewBindings
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.ev.ChargingPointLocationData
import sg.com.brilalor.spservices.model.ev.toConnectorInfoData
import sg.com.brilalor.spservices.widget.SpTextView

class ChargingPointAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data read directly by getItemCount and onBindViewHolder; callers change it and must
     * notify the adapter themselves.
     */
    val items: MutableList<ChargingPointLocationData> = ArrayList()
    /**
     * Listeners are read only when a holder is created, so holders created before a listener is
     * assigned keep the earlier value.
     */
    var pointClickListener: ((ChargingPointLocationData) -> Unit)? = null
    var promoClickListener: ((String) -> Unit)? = null
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only ChargingPointViewHolder, so this cast holds for every
        // holder this adapter makes.
        val holder = holder as ChargingPointViewHolder
        val item = items[position]

        with(holder) {
            // A new click action is attached on every bind, so a reused holder reports its current
            // item rather than the one it showed before.
            ViewUtils.setOnClick(binding.actionButton as View, ChargingPointCardClick(holder, item))

            addressName.text = item.chargingPointLocation.address?.name
            // When a distance is known, the formatted string combines distance and street;
            // otherwise only the street is shown.
            if (item.distance.isNotBlank()) {
                val text = holder.itemView.context.getString(
                    R.string.userDistance,
                    item.distance,
                    item.chargingPointLocation.address?.street.orEmpty()
                )
                SpanUtils.setFormattedText(
                    holder.itemView.context, description, colorRes = R.color.light_pepper, textToFormat = text,
                    ranges = listOf(Pair(item.distance.length + 1, item.distance.length + 2))
                )
            } else {
                description.text = item.chargingPointLocation.address?.street.orEmpty()
            }
            if (item.isFavorite) {
                addressName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_star_filled, 0, 0, 0
                )
            } else {
                // Passing zeros clears the star, which a recycled holder may still carry from an
                // earlier favourite item.
                addressName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // A null connector list becomes an empty list, so the nested list is emptied rather
            // than left with old data.
            val connectorList = item.chargingPointLocation.connectors
                ?.map { it.toConnectorInfoData() }.orEmpty()
            // Clearing before adding replaces the connectors left over from the item this holder
            // last showed.
            connectorAdapter.connectorInfos.clear()
            connectorAdapter.connectorInfos.addAll(connectorList)
            connectorAdapter.notifyDataSetChanged()

            // Visibility is set in both branches because a recycled holder may still show the tag
            // of a previous item.
            if (item.promoInfo == null) {
                ViewUtils.setVisible(promoTag, false)
            } else {
                ViewUtils.setVisible(promoTag, true)
                promoTag.text = item.promoInfo?.label.orEmpty()
                ViewUtils.setOnClick(promoTag, PromoClick(holder, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_charging_point_v2, parent, false)
        // Id of the required child view reported when it cannot be found
        var missingId = R.id.cardContainer
        // Each lookup is nested and updates missingId first, so the error below names the first
        // child that was not found.
        val constraintLayout: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.cardContainer)
        if (constraintLayout != null) {
            missingId = R.id.guidelineContent
            val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guidelineContent)
            if (guideline != null) {
                missingId = R.id.promoTag
                val promoTag: SpTextView? = ViewBindings.findChildViewById(view, R.id.promoTag)
                if (promoTag != null) {
                    missingId = R.id.recyclerViewConnector
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerViewConnector)
                    if (recyclerView != null) {
                        missingId = R.id.textViewAddressName
                        val addressName: SpTextView? = ViewBindings.findChildViewById(view, R.id.textViewAddressName)
                        if (addressName != null) {
                            missingId = R.id.textViewDescription
                            val description: SpTextView? = ViewBindings.findChildViewById(view, R.id.textViewDescription)
                            if (description != null) {
                                val binding = StatusCardBinding(
                                    view as CardView, constraintLayout, guideline, promoTag,
                                    recyclerView, addressName, description
                                )
                                return ChargingPointViewHolder(binding, pointClickListener, promoClickListener)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required children is absent; the message gives that child's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
