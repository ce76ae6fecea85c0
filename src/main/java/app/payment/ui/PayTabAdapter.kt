package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.bills.adapter.ScamAlertBannerViewHolder
import app.bills.adapter.BillCardViewHolder
import app.bills.adapter.CarouselBannerViewHolder
import app.bills.adapter.HistoryEmptyViewHolder
import app.bills.adapter.HistoryHeaderViewHolder
import app.bills.adapter.BillHistoryViewHolder
import app.bills.adapter.HistoryYearViewHolder
import app.bills.adapter.LoginPlaceholderViewHolder
import app.bills.adapter.PayNowViewHolder
import app.bills.adapter.PobViewHolder
import app.bills.adapter.PayablesHeaderViewHolder
import app.bills.adapter.PaymentSettledViewHolder
import app.bills.adapter.BillLinkViewHolder

import databinding.ItemHistoryEmptyBinding
import databinding.ItemHistoryHeaderBinding
import databinding.ItemHistoryRecordBinding
import databinding.ItemHistoryYearBinding
import databinding.ItemPayButtonV2Binding
import databinding.ItemPayTabAnnouncementBinding
import databinding.ItemPayTabCarousalBannerBinding
import databinding.ItemPayTabLoginBinding
import databinding.ItemPayablesHeaderV2Binding
import databinding.ItemPayablesV2Binding
import databinding.ItemPaymentSettledV2Binding
import databinding.ItemPobV2Binding
import databinding.ItemUnderstandingBillV2Binding

import app.ui.items.BaseViewHolder
import app.ui.items.LoadingViewHolder

import app.logging.LogDispatcher
import app.logging.LogLevel

import app.payment.model.HistoryListItem

/**
 * Adapter which shows items on pay tab
 *
 * @property lifecycleOwner lifecycle owner
 * @property onItemClick callback on item click
 */
class PayTabAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val onItemClick: (Int, Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Single backing list; indexes here are the adapter positions used by every notify call.
     */
    private val items: MutableList<HistoryListItem> = mutableListOf()

    /**
     * Update announcements
     *
     * @param announcements list of announcements
     */
    fun updateAnnouncements(announcements: List<HistoryListItem>) {
        // Counts the span-2 items that the removal below takes, so history headers are left out.
        val oldAnnouncementsSize = items.count { it.spanSize == 2 && it.type != HISTORY_HEADER }
        val lastNonAnnouncementIndex = items.indexOfLast { it.spanSize == 1 || it.spanSize == 0 }
        // Two past the last span-0 or span-1 item: a last match at index 3 gives 5. It is capped at
        // the size the list keeps after the removal below, so an empty list gives 0 and a list
        // ending with span-0/1 items gives its end.
        val insertIndex = (lastNonAnnouncementIndex + 2)
            .coerceAtMost(items.count { it.spanSize != 2 || it.type == HISTORY_HEADER })
        // insertIndex was taken before this removal, so it assumes no removed item sits before
        // that position.
        items.removeAll {
            it.spanSize == 2 && it.type != HISTORY_HEADER
        }
        notifyItemRangeRemoved(insertIndex, oldAnnouncementsSize)
        items.addAll(insertIndex, announcements)
        // Uses the same index and count as addAll so the RecyclerView rows match the list.
        notifyItemRangeInserted(insertIndex, announcements.size)
    }

    /**
     * Replaces every row with [newItems], in their order.
     */
    fun updateItems(newItems: List<HistoryListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * A recycle view item count method.
     *
     * @return Int A recycle view number of item count.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A recycle view item view type method.
     *
     * @param position Int a recycle view position index.
     * @return Int A recycle view item view type.
     */
    override fun getItemViewType(position: Int): Int {
        // The item's type is the view type, so it must be one of the constants below; any other
        // value reaches the fallback in onCreateViewHolder.
        return items[position].type
    }

    /**
     * A method to create view holder.
     *
     * @param parent ViewGroup A parent view group.
     * @param viewType Int A view type.
     * @return RecyclerView.ViewHolder return the view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PAY_BUTTON -> PayNowViewHolder(
                ItemPayButtonV2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            PAYABLES_HEADER -> PayablesHeaderViewHolder(
                ItemPayablesHeaderV2Binding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            BANNER -> ScamAlertBannerViewHolder(
                ItemPayTabAnnouncementBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onItemClick
            )
            CAROUSEL -> {
                val binding = ItemPayTabCarousalBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only the carousel holder gets the lifecycle owner; the other holders take the
                // click callback or nothing.
                CarouselBannerViewHolder(binding, lifecycleOwner)
            }
            UNDERSTAND_BILL -> BillLinkViewHolder(
                ItemUnderstandingBillV2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            BILL_CARD -> BillCardViewHolder(
                ItemPayablesV2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            PAYMENT_SETTLED -> PaymentSettledViewHolder(
                ItemPaymentSettledV2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            ADD_ACCOUNT -> PobViewHolder(
                ItemPobV2Binding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClick
            )
            HISTORY_ITEM -> BillHistoryViewHolder(
                ItemHistoryRecordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onItemClick
            )
            HISTORY_HEADER -> HistoryHeaderViewHolder(
                ItemHistoryHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            HISTORY_EMPTY -> HistoryEmptyViewHolder(
                ItemHistoryEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            HISTORY_YEAR -> HistoryYearViewHolder(
                ItemHistoryYearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            LOGIN_PLACEHOLDER -> LoginPlaceholderViewHolder(
                ItemPayTabLoginBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), onItemClick
            )
            else -> {
                // An unknown view type is logged and gets a loading holder rather than throwing
                // here.
                val error = "Invalid ViewHolder type: $viewType"
                // Lazily create the shared logger instance
                val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    // Checked again under the lock, since another thread may have set the instance
                    // after the first read.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                // The instance property is nullable, so the safe call stays even after the block
                // assigns it.
                logger?.log("PayTabAdapter", error, LogLevel.ERROR)
                LoadingViewHolder(parent.context)
            }
        }

    /**
     * Bind data - pass data to view holder to show
     *
     * @param holder the view holder
     * @param position position of the item
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(items[position])
    }

    /**
     * View type ids; they must stay distinct because onCreateViewHolder switches on them.
     */
    companion object {
        private const val BANNER = 0
        private const val CAROUSEL = 1
        private const val LOGIN_PLACEHOLDER = 2
        private const val PAYMENT_SETTLED = 3
        private const val PAYABLES_HEADER = 4
        private const val UNDERSTAND_BILL = 5
        private const val BILL_CARD = 6
        private const val PAY_BUTTON = 7
        private const val ADD_ACCOUNT = 8
        /**
         * updateAnnouncements also relies on this id to keep history headers when removing span-2
         * items.
         */
        private const val HISTORY_HEADER = 9
        private const val HISTORY_YEAR = 10
        private const val HISTORY_ITEM = 11
        private const val HISTORY_EMPTY = 12
    }
}
