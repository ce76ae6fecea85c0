/*
 * Maps each ListItem's type to a view holder and binds the item at that position into it. Types 1
 * and 2 use generated bindings. Types 3, 4 and 6 inflate a layout and build their binding by
 * looking up child views by ID, and fail at once with a NullPointerException naming a missing
 * view. Holders for types 2, 3 and 6 receive onItemClick. Any other type is logged and gets a
 * loading placeholder.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ClaimableHeaderBinding
import app.databinding.MultiViewHolderBinding
import app.databinding.ShapeLayoutBinding
import app.databinding.ThumbnailBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder
import app.ev.model.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

class TaltaniaRewardsAdapter(val onItemClick: (Int, Any?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not observable, so after assigning a new list the caller has to notify the adapter for
     * counts and positions to match.
     */
    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * The cast expects a BaseViewHolder, which the typed holders created below extend. Each holder
     * then casts the ListItem to its own model class in bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as BaseViewHolder).bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                TitleViewHolder(
                    ClaimableHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            2 -> {
                TaltaniaVoucherViewHolder(
                    MultiViewHolderBinding.inflateReward(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    onItemClick
                )
            }

            // Footer row. missingId starts at title and switches to logo only when logo is absent.
            // A missing logo is therefore reported as logo, and a present logo with no title is
            // reported as title.
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_taltania_footer, parent, false)
                var missingId = R.id.title
                val logo = ViewBindings.findChildViewById<ImageView>(view, R.id.logo)
                if (logo != null) {
                    val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.title)
                    if (title != null) {
                        // The inflated root has to be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as ConstraintLayout
                        val binding = ThumbnailBinding(layout, logo, title, 0)
                        return FooterViewHolder(binding)
                    }
                } else {
                    missingId = R.id.logo
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Same lookup pattern as the footer, with infoIcon checked before title, and the
            // holder also receives onItemClick for taps.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_level_up_to_claim, parent, false)
                var missingId = R.id.title
                val infoIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.infoIcon)
                if (infoIcon != null) {
                    val title = ViewBindings.findChildViewById<SpTextView>(view, R.id.title)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        val binding = ThumbnailBinding(layout, infoIcon, title, 2)
                        return InfoIconViewHolder(binding, onItemClick)
                    }
                } else {
                    missingId = R.id.infoIcon
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Banner header. missingId is moved forward before each lookup, so the exception names
            // the first view not found. For example, if containerLayout and imageViewVoucher exist
            // but textViewVoucherTitle does not, the message names textViewVoucherTitle.
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_taltania_banner, parent, false)
                var missingId = R.id.containerLayout
                val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.containerLayout)
                if (containerLayout != null) {
                    missingId = R.id.imageViewVoucher
                    val imageViewVoucher = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewVoucher)
                    if (imageViewVoucher != null) {
                        missingId = R.id.textViewVoucherTitle
                        val textViewVoucherTitle =
                            ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewVoucherTitle)
                        if (textViewVoucherTitle != null) {
                            // The banner layout's root has to be a CardView for this cast to
                            // succeed.
                            val cardView = view as CardView
                            val binding = ShapeLayoutBinding(cardView, containerLayout, imageViewVoucher, textViewVoucherTitle)
                            return ReasonItemViewHolder(binding, onItemClick)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val message = "Invalid ViewHolder type: $viewType"
                // Reads the shared dispatcher and creates it only if it is still null when
                // re-checked under the class lock, so concurrent callers share one instance.
                val dispatcher: LogDispatcher?
                if (LogDispatcher.instance != null) {
                    dispatcher = LogDispatcher.instance
                } else {
                    // lazily create the shared dispatcher
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    dispatcher = LogDispatcher.instance
                }
                // Unknown types are reported at error level under this adapter's tag rather than
                // thrown, so the list still renders.
                dispatcher?.log("TaltaniaRewardsAdapter", message, LogLevel.ERROR)
                // return default minimal ViewHolder
                LoadingViewHolder(parent.context)
            }
        }
    }
}
