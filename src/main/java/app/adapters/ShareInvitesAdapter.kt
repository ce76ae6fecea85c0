/*
 * Lists pending share invites, one row each, with initials, a name, a cleared address line and
 * accept and reject buttons. Button taps call the two `lateinit` listeners with that row's invite.
 * `onCreateViewHolder` checks that five child views exist, builds an `ItemStateBinding` from them
 * and wraps it in `ShareInvitesViewHolder`. That holder then reads each view back through the
 * binding's differently named fields.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemStateBinding
import app.model2.ShareInvitesData
import app.util.DateTextUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.CircularView
import sg.com.brilalor.spservices.widget.SpTextView

class ShareInvitesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and mutable; callers must notify the adapter after changing it.
     */
    val invites = mutableListOf<ShareInvitesData.InvitesDetailsData>()
    /**
     * Both listeners must be assigned before any button is tapped. The click lambdas read them at
     * tap time and throw `UninitializedPropertyAccessException` if they are unset.
     */
    lateinit var mAcceptListener: (invites: ShareInvitesData.InvitesDetailsData) -> Unit
    lateinit var mRejectListener: (invites: ShareInvitesData.InvitesDetailsData) -> Unit
    override fun getItemCount(): Int {
        return invites.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ShareInvitesViewHolder
        val item = invites[position]
        // An empty display name falls back to the resource name. For example, display "" and name
        // "Home" shows "Home".
        val name = if (item.sharedResourceDisplayName.isNotEmpty())
            item.sharedResourceDisplayName
        else
            item.sharedResourceName
        itemHolder.circularView.text = DateTextUtils.initials(name)
        itemHolder.nameView.text = name
        // Cleared on every bind, so a recycled row never shows an old address.
        itemHolder.addressView.text = ""
        // The listeners are reset on each bind so they capture the item now shown in this recycled
        // row.
        itemHolder.tickView.setOnClickListener { mAcceptListener(item) }
        itemHolder.closeView.setOnClickListener { mRejectListener(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_invites, parent, false)
        // Updated before each of the five lookups, so the exception names the first missing view.
        var missingId = R.id.circularView
        val circularView = ViewBindings.findChildViewById<CircularView>(view, R.id.circularView)
        if (circularView != null) {
            missingId = R.id.imageViewClose
            val closeView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewClose)
            if (closeView != null) {
                missingId = R.id.imageViewTick
                val tickView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewTick)
                if (tickView != null) {
                    missingId = R.id.textViewAddress
                    val addressView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewAddress)
                    if (addressView != null) {
                        missingId = R.id.textViewName
                        val nameView = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewName)
                        if (nameView != null) {
                            // The root must be a `ConstraintLayout`. The holder reads each
                            // argument back by position, so reordering these arguments changes
                            // which widget each holder field gets.
                            val binding = ItemStateBinding(
                                view as ConstraintLayout,
                                circularView,
                                closeView,
                                tickView,
                                addressView,
                                nameView
                            )
                            return ShareInvitesViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ShareInvitesViewHolder(binding: ItemStateBinding) :
        RecyclerView.ViewHolder(binding.constraintRoot) {
        companion object {
            const val viewType = 0
        }

        /**
         * Each field is cast to the widget type looked up for it in `onCreateViewHolder`. The
         * binding field names do not describe the views; for example, the name view arrives
         * through `textViewAddress`.
         */
        val circularView: CircularView = binding.textViewAmount as CircularView
        val nameView: TextView = binding.textViewAddress as SpTextView
        val addressView: TextView = binding.textViewAccountNo
        val tickView: ImageView = binding.textViewNotPremiseMember as ImageView
        val closeView: ImageView = binding.textViewUtility as ImageView
    }
}
