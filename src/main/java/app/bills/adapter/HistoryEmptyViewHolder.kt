/*
 * Binds the empty-history row by setting only the content text's accessibility description, chosen
 * from a string resource by the item's payment type.
 */
package app.bills.adapter

import databinding.ItemHistoryEmptyBinding
import app.ui.items.BaseViewHolder
import app.payment.model.HistoryEmptyItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.payment.ServiceType

internal class HistoryEmptyViewHolder(private val binding: ItemHistoryEmptyBinding) : BaseViewHolder(binding.rootText) {

    override val dataClass: Class<*> get() {
        return HistoryEmptyItem::class.java
    }

    override fun bind(data: Any) {
        data as HistoryEmptyItem
        // The when is used as an expression without else, so it must cover every ServiceType
        // value; a new value needs a branch here.
        binding.contentText.contentDescription = when (data.paymentType) {
            ServiceType.UTILITIES -> itemView.context.getString(R.string.pay_bill_header)
            ServiceType.EV -> itemView.context.getString(R.string.grouped_bills_header)
            ServiceType.MGC -> itemView.context.getString(R.string.split_bills_header)
        }
    }
}
