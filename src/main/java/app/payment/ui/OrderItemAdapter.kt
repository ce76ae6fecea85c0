package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatCentsAsCurrency
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * The accounts paid in one order (transaction details): each row shows the account, what was paid
 * for it and, from the user's premises, the account's utility and the premise's address; an
 * account that is not in those premises gets the not-a-member note instead.
 */
class OrderItemAdapter : RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder>() {

    /** The order's items, filled by the screen. */
    val transactions = mutableListOf<OrderDetailsV2.OrderItem>()

    /** The user's premises, to name each paid account's premise. */
    val premises = mutableListOf<PremiseResponseModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_details, parent, false)
    )

    override fun getItemCount() = transactions.size

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val item = transactions[position]
        val premise = premises.firstOrNull { premise -> premise.accounts?.any { it.accountNumber == item.accountNumber } == true }
        holder.accountNo.text = item.accountNumber.orEmpty()
        holder.amount.text = item.amount.formatCentsAsCurrency()
        holder.utility.text = premise?.accounts?.firstOrNull { it.accountNumber == item.accountNumber }?.system.orEmpty()
        holder.address.text = premise?.address.orEmpty()
        holder.notPremiseMember.visibility = if (premise == null) View.VISIBLE else View.GONE
    }

    class OrderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val utility: TextView = view.requireViewById<TextView>(R.id.textViewUtility)
        val accountNo: TextView = view.requireViewById<TextView>(R.id.textViewAccountNo)
        val address: TextView = view.requireViewById<TextView>(R.id.textViewAddress)
        val amount: TextView = view.requireViewById<TextView>(R.id.textViewAmount)
        val notPremiseMember: TextView = view.requireViewById<TextView>(R.id.textViewNotPremiseMember)
    }
}
