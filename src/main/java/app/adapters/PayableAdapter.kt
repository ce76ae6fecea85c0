/*
 * Lists payable accounts as cart rows, each with an address, an account label and an editable
 * paying amount. When selectedAccount is set, only the row whose utilities account number matches
 * it stays visible, showing that account's amount. Every other row is collapsed to zero size. With
 * no selection every row shows its own amount. Rows read payableModels and cartItems by the same
 * index.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bills.adapter.CartItemViewHolder
import app.databinding.CartItemBinding
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.bill.PayableDataModel
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class PayableAdapter(private val onSelectionChanged: () -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Parallel to cartItems. The item count comes from this list, so cartItems must hold at least
     * as many entries.
     */
    val payableModels = mutableListOf<PayableDataModel>()
    @JvmField
    val cartItems = mutableListOf<CartItem>()
    var selectedAccount: CartAccountModel? = null

    /**
     * Returns a copy, so callers cannot change the adapter's list through it.
     */
    fun getCartItems(): List<CartItem> {
        return ArrayList<CartItem>(cartItems)
    }

    override fun getItemCount(): Int = payableModels.size

    /**
     * Ids are positions, so they identify a row by its place rather than by its content.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CartItemViewHolder).apply {
            // The amount field's watcher reads the row from this tag as soon as setText below runs.
            payingAmountField.tag = position
            val cartItem = cartItems[position]
            val payableModel = payableModels[position]
            // When a selection exists, the matching row shows the selected account's amount and
            // every other row is hidden.
            selectedAccount?.let { selectedCartAccountItem ->

                if (CartPayableUtils.getPayableUtilities(selectedCartAccountItem)?.accountNumber ==
                    payableModel.payable.utilities?.accountNumber) {
                    // we are in the right item

                    payingAmountField.setText(NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(selectedCartAccountItem.cartItem.payingAmount).divide(CartItemViewHolder.HUNDRED)))
                    ViewUtils.setVisible(itemView, true)
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    payingAmountField.setText(NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(cartItem.payingAmount).divide(CartItemViewHolder.HUNDRED)))
                    ViewUtils.setVisible(itemView, false)
                    // Zero-size layout params keep a hidden row from taking up space in the list.
                    itemView.layoutParams = RecyclerView.LayoutParams(0, 0)

                }

            } ?: kotlin.run {

                payingAmountField.setText(NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(cartItem.payingAmount).divide(CartItemViewHolder.HUNDRED)))
                ViewUtils.setVisible(itemView, true)
                itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            addressText.text = payableModel.address

            utilityText.text = payableModel.accountStr

            // Re-tags the field with adapterPosition once the text has been set, and uses the same
            // number in the accessibility description.
            val position = adapterPosition
            payingAmountField.tag = position
            payingAmountField.contentDescription = itemView.context.getString(R.string.pay_amount_content_description, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder receives a snapshot of cartItems taken when it is created, so entries added
        // to cartItems later do not reach that holder.
        return CartItemViewHolder(
            itemBinding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            cartItems = getCartItems(),
            listener = onSelectionChanged
        )
    }

}
