/*
 * Turns each ListItem into a view holder and binds the item at the same position into it.
 * getItemViewType reads items[position].type, onCreateViewHolder maps that type to a holder class,
 * and onBindViewHolder passes the whole ListItem to that holder's bind. onItemClick goes only to
 * the type 2 voucher holder.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClaimableHeaderBinding
import app.databinding.MultiViewHolderBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder
import app.ev.model.ListItem

/**
 * Shares types 1 and 2 with TaltaniaRewardsAdapter and adds 5 for claimed vouchers; any other type
 * is logged and gets a loading placeholder.
 */
class ClaimedRewardsAdapter(val onItemClick: (Int, Any?) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no change notification, so after replacing the list the caller has to
     * notify the adapter or positions and counts fall out of step.
     */
    var items: List<ListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * The cast assumes the holder extends BaseViewHolder, as the typed holders here do. Each one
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

            // Claimed vouchers reuse the reward layout but get no click callback, unlike type 2.
            5 -> {
                ClaimedVoucherViewHolder(
                    MultiViewHolderBinding.inflateReward(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                val message = "Invalid ViewHolder type: $viewType"
                // Reads the shared dispatcher and creates it only if it is still null when
                // re-checked under the class lock, so two threads hitting an unknown type at once
                // end up with one instance.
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
                // The unknown type is reported at error level under this adapter's tag instead of
                // being thrown.
                dispatcher?.log("ClaimedRewardsAdapter", message, LogLevel.ERROR)
                // return default minimal ViewHolder
                LoadingViewHolder(parent.context)
            }
        }
    }
}
