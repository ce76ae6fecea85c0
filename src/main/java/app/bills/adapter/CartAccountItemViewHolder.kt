/*
 * Holds one cart row whose amount field is rewritten as US currency while the user types. On each
 * edit that differs from the last written text, the watcher removes $ , and . so the remaining
 * digits count cents. It then updates the matching cart item's paying amount, passes that amount
 * to the listener, toggles the error text and writes the formatted value back. The field's tag
 * must hold this row's Int index into cartAccountItems, or the cast fails.
 */
package app.bills.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CartItemBinding
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.util.ViewUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import sg.com.brilalor.spservices.model.payment.CartAccountModel

internal class CartAccountItemViewHolder(
    itemBinding: CartItemBinding,
    cartAccountItems: List<CartAccountModel>,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {
    val addressText: TextView = itemBinding.textViewAddress
    val utilityText: TextView = itemBinding.textViewUtility
    val payingAmountField: EditText = itemBinding.textViewPayingAmount
    val errorText: TextView = itemBinding.textViewError

    init {
        // Reformats the typed amount (in cents) as US currency
        payingAmountField.addTextChangedListener(object : TextWatcher {
            // The last text the watcher wrote; an edit equal to it is the watcher's own write and
            // is skipped.
            var previousText = payingAmountField.text.toString()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString() != previousText) {
                    // The watcher is detached during the rewrite so that setText does not re-enter
                    // afterTextChanged.
                    payingAmountField.removeTextChangedListener(this)
                    val sanitizedText = INPUT_FILTER.replace(s.toString(), "")
                    val cartAccountItem = cartAccountItems[payingAmountField.tag as Int]
                    val cartItem = cartAccountItem.cartItem
                    val entry = try {
                        // Empty or non-numeric text, such as "" after the user deletes everything,
                        // throws here; it is logged and counted as 0, so the field shows $0.00.
                        BigDecimal(sanitizedText)
                    } catch (ex: NumberFormatException) {
                        val message = "clearString $sanitizedText- current $previousText ${ex.message}"
                        // Creates the shared dispatcher under a lock on its class if none exists
                        // yet, then logs through it.
                        val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logDispatcher?.log(TAG, message, LogLevel.WARNING)
                        BigDecimal(0)
                    }
                    val format = DecimalFormat().apply {
                        isGroupingUsed = false
                        maximumFractionDigits = 2
                        minimumFractionDigits = 2
                    }
                    // A null payable amount counts as 0, so any positive entry shows the error.
                    val payable = cartItem.payable.amount ?: 0
                    val payingAmount = entry.intValue()
                    ViewUtils.setVisible(errorText, payingAmount > payable)
                    cartItem.payingAmount = payingAmount
                    listener(cartItem.payingAmount)
                    // Typing 1234 gives entry 1234, a paying amount of 1234 and the text "$12.34".
                    previousText = NumberFormat.getCurrencyInstance(Locale.US).format(entry.divide(HUNDRED))
                    // A result of up to 11 characters, such as "$123,456.78", replaces the text
                    // with the cursor at the end; a longer result leaves the typed text and only
                    // moves the cursor to 11.
                    if (previousText.length <= 11) {
                        payingAmountField.setText(previousText)
                        payingAmountField.setSelection(previousText.length)
                    } else {
                        payingAmountField.setSelection(11)
                    }
                    payingAmountField.addTextChangedListener(this)
                }
            }
        })
    }

    companion object {

        private val INPUT_FILTER = Regex("[$,.]")

        private val HUNDRED = BigDecimal(100)

        private const val TAG = "CartItemAdapter"
    }

}
