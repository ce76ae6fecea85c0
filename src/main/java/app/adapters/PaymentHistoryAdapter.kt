/*
 * Lists payments grouped by year. items is a flat list in which an Int year header comes before
 * that year's PaymentHistory entries, and PaymentHistoryUpdater builds it one group at a time.
 * Each payment row shows its date as day and month, the product name, the payment method and the
 * amount, and passes a tap to clickListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHistoryRecordBinding
import databinding.ItemHistoryYearBinding
import app.util.formatLongCentsAsCurrency
import sg.com.brilalor.spservices.model.tengah.PaymentHistory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * MyTengah payment history (TengahPaymentHistoryFragment): [items] holds year headers (Int) each
 * followed by that year's payments; tapping a payment calls [clickListener] with it.
 */
class PaymentHistoryAdapter(private val clickListener: (PaymentHistory) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = ArrayList()

    private class YearViewHolder(val binding: ItemHistoryYearBinding) : RecyclerView.ViewHolder(binding.root)

    private class PaymentViewHolder(val binding: ItemHistoryRecordBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any item that is not a PaymentHistory is bound as a year header.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is PaymentHistory) TYPE_PAYMENT else TYPE_YEAR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PAYMENT) {
            PaymentViewHolder(ItemHistoryRecordBinding.inflate(inflater, parent, false))
        } else {
            YearViewHolder(ItemHistoryYearBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is YearViewHolder) {
            holder.binding.contentText.text = item.toString()
        } else if (holder is PaymentViewHolder && item is PaymentHistory) {
            // A server time with a numeric offset is reformatted to the day and an English month
            // abbreviation in the device's time zone. Locale.US keeps parsing and month names the
            // same whatever the device language.
            holder.binding.dateTextView.text = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(item.date)
                    ?.let { SimpleDateFormat("dd MMM", Locale.US).format(it) } ?: item.date
            } catch (e: ParseException) {
                // A date that does not match the pattern is shown as it came.
                item.date
            }
            holder.binding.amountPayableTextView.text = item.productName
            holder.binding.payNowTextView.text = item.paidVia
            holder.binding.cardItemTextView.text = item.amountPayable.toLong().formatLongCentsAsCurrency()
            holder.binding.pobIcon.visibility = View.GONE
            holder.binding.container.setOnClickListener { clickListener(item) }
        }
    }

    private companion object {
        const val TYPE_YEAR = 0
        const val TYPE_PAYMENT = 1
    }
}

/** Adds one year's group of payments to the adapter: the year's header, then its payments. */
class PaymentHistoryUpdater(private val adapter: PaymentHistoryAdapter) : (Map.Entry<Int, List<PaymentHistory>>) -> Unit {

    /**
     * Appends without notifying the adapter, so the caller notifies it after adding groups. Used
     * with forEach over a map, the groups follow the map's iteration order.
     */
    override fun invoke(group: Map.Entry<Int, List<PaymentHistory>>) {
        adapter.items.add(group.key)
        adapter.items.addAll(group.value)
    }
}
