/*
 * Shows cart accounts as rows with an address, an account label and the paying amount formatted in
 * US currency. The accounts list is passed to every holder by reference, so holders always see its
 * current contents. Selecting a row reports an index to onItemSelected.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bills.adapter.SelectableCartViewHolder
import app.databinding.CartItemBinding
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class SelectableCartAdapter(private val onItemSelected: (Int) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val accounts = mutableListOf<CartAccountModel>()

    override fun getItemCount(): Int = accounts.size

    /**
     * Ids are positions, not account identities.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectableCartViewHolder).apply {
            accounts[position].also { account ->
                val cartItem = account.cartItem
                val payable = account.payableDataModel

                addressText.text = payable.address
                accountText.text = payable.accountStr

                // Shadows the bind position with adapterPosition for the tag and the accessibility
                // label.
                val position = adapterPosition
                amountField.tag = position
                amountField.contentDescription = itemView.context.getString(R.string.pay_amount_content_description, position)
                // The amount is payingAmount divided by SelectableCartViewHolder.amountDivisor,
                // then formatted in US currency.
                amountField.text = NumberFormat.getCurrencyInstance(Locale.US).format(
                    BigDecimal(cartItem.payingAmount)
                        .divide(SelectableCartViewHolder.amountDivisor)
                )

                // Visibility and full-width size are reset on every bind, so every row shows.
                ViewUtils.setVisible(itemView, true)
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectableCartViewHolder(
            binding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            cartItems = accounts,
            onItemSelected = onItemSelected
        )
    }

}
