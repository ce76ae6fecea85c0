/*
 * Feeds a mixed list of ListItem entries to a RecyclerView, choosing a holder for each row from
 * the item's type value. Each view type inflates its own layout, looks up the child views it needs
 * and wraps them in a binding for its holder. Binding then passes the whole item to that holder.
 * The one onItemClick callback goes to every holder that takes it, so taps from different rows
 * reach the same listener as a code plus a payload.
 */
package app.evcharging.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckBoxItemBinding
import app.databinding.ClaimableHeaderBinding
import app.databinding.EvWhitelistedBinding
import app.databinding.MaintenanceBannerBinding
import app.databinding.MultiViewHolderBinding
import app.databinding.TypedViewBinding
import app.databinding.UtilitiesBinding
import app.ev.model.ListItem
import app.evui.ChargeHistorySectionHolder
import app.evui.ChargeHistoryViewHolder
import app.evui.ChargingReceiptViewHolder
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.eva.EvQuotaCard
import java.util.Objects

class UsageAdapter(private val onItemClick: (Int, Any?) -> Unit) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Assigning or changing this list does not notify the adapter, so the caller has to signal
     * changes before the RecyclerView shows them.
     */
    var items: MutableList<ListItem> = arrayListOf()

    override fun getItemCount(): Int = items.size

    /**
     * The item's own type field is the view type, so it must match the number whose branch in
     * onCreateViewHolder builds the holder for that item's model.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every holder gets the item as Any. The holders in these files cast it to their own model
        // class, so an item whose type points at the wrong holder throws ClassCastException on
        // bind.
        holder.bind(items[position])
    }

    // View types 0..8 are fixed; any other type falls back to the guest layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Type 0 gets its binding from EvWhitelistedBinding.inflate and forwards taps through
            // onItemClick.
            0 -> ChargingReceiptViewHolder(
                EvWhitelistedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_usage_quota_card, parent, false)
                // The root of item_usage_quota_card is itself an EvQuotaCard, so the same view
                // fills both slots of the binding.
                Objects.requireNonNull(view, "rootView")
                val card = view as EvQuotaCard
                QuotaViewHolder(
                    MultiViewHolderBinding(card, card),
                    onItemClick
                )
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_usage_reward_header, parent, false)
                // Each lookup like this one throws with the missing resource name, so a layout
                // without the expected child fails when the holder is created and not later during
                // bind.
                val chargingHistory = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewChargingHistory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewChargingHistory)}"
                    )
                val howItWork = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewHowItWork)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewHowItWork)}"
                    )
                val layout = view as ConstraintLayout
                // HowItWorkHolder ignores the bound item. When its title view is tapped, it
                // reports code 2 with a null payload.
                HowItWorkHolder(
                    ClaimableHeaderBinding(layout, chargingHistory, howItWork, 3),
                    onItemClick
                )
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_usage_reward_voucher_button, parent, false)
                val voucherImage = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewVoucher)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.imageViewVoucher)}"
                    )
                val voucherTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewVoucherTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewVoucherTitle)}"
                    )
                val card = view as CardView
                // VoucherHolder reports code 3 with the bound ToggleItem when the card is tapped.
                VoucherHolder(
                    TypedViewBinding(card, voucherImage, voucherTitle),
                    onItemClick
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_usage_rewards_maintenance, parent, false)
                val maintenanceView = ViewBindings.findChildViewById<View>(view, R.id.layoutMaintenance)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.layoutMaintenance)}"
                    )
                // The maintenance area is a nested layout, so its own banner binding is bound onto
                // that child and carried inside CheckBoxItemBinding, where MaintenanceHolder casts
                // it back.
                val banner = MaintenanceBannerBinding.bind(maintenanceView)
                val layout = view as ConstraintLayout
                MaintenanceHolder(
                    CheckBoxItemBinding(layout, banner)
                )
            }
            // Type 6 is listed before 5, but branch order has no effect here, because each branch
            // matches exactly one value.
            6 -> VoucherViewHolder(
                MultiViewHolderBinding.inflateReward(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            5 -> TitleSubtitleViewHolder(
                ClaimableHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_usage_charging_record, parent, false)
                // The root is cast before the child lookups, so a wrong root type fails with
                // ClassCastException before any missing-child error is raised.
                val layout = view as ConstraintLayout
                val chargeHistoryList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewChargeHistory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.recyclerViewChargeHistory)}"
                    )
                val chargingHistory = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewChargingHistory)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewChargingHistory)}"
                    )
                val seeAll = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewSeeAll)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewSeeAll)}"
                    )
                // This row holds its own nested RecyclerView for the charge history list, and the
                // root layout fills both of the binding's first two slots.
                ChargeHistorySectionHolder(
                    UtilitiesBinding(layout, layout, chargeHistoryList, chargingHistory, seeAll, 0),
                    onItemClick
                )
            }
            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_usage_charging_record_empty, parent, false)
                val noHistoryDescription = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewNoChargeHistoryDes)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewNoChargeHistoryDes)}"
                    )
                val noHistoryYet = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewNoChargeHistoryYet)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewNoChargeHistoryYet)}"
                    )
                val layout = view as ConstraintLayout
                // Unlike the other branches that have a tappable view, this holder is built
                // without onItemClick, so it has no way to report taps to the shared callback.
                ChargeHistoryViewHolder(
                    ClaimableHeaderBinding(layout, noHistoryDescription, noHistoryYet, 1)
                )
            }
            else -> {
                // The guest layout's description and title go to DescriptionViewHolder together
                // with onItemClick.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ev_usage_guest, parent, false)
                val description = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDesc)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewDesc)}"
                    )
                val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(R.id.textViewTitle)}"
                    )
                val layout = view as ConstraintLayout
                DescriptionViewHolder(
                    ClaimableHeaderBinding(layout, description, title, 2),
                    onItemClick
                )
            }
        }
    }
}
