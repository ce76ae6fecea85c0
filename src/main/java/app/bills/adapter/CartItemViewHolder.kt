/*
 * Holds one cart row whose amount field is rewritten as US currency on each edit. The watcher
 * strips $ , and . so the digits count cents, clamps the value into Int range and stores it as the
 * cart item's paying amount. It shows the error text when that amount exceeds the payable amount,
 * signals the no-argument listener and writes the formatted string back. The row index comes from
 * the field's tag, which must be an Int.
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
import sg.com.brilalor.spservices.model.bill.CartItem

internal class CartItemViewHolder(
    itemBinding: CartItemBinding,
    cartItems: List<CartItem>,
    listener: () -> Unit
) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
    val addressText: TextView = itemBinding.addressText
    val utilityText: TextView = itemBinding.utilityText as TextView
    val payingAmountField: EditText = itemBinding.amountField as EditText
    val errorText: TextView = itemBinding.errorText as TextView

    init {
        // Reformats the typed amount (in cents) as US currency
        payingAmountField.addTextChangedListener(object : TextWatcher {
            // Holds the last formatted text, so the watcher's own write is recognised and skipped.
            var previousText = payingAmountField.text.toString()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.toString() != previousText) {
                    // Removing the watcher first keeps the setText below from starting another
                    // pass.
                    payingAmountField.removeTextChangedListener(this)
                    val sanitizedText = INPUT_FILTER.replace(s.toString(), "")
                    val cartItem = cartItems[payingAmountField.tag as Int]
                    val entry = try {
                        // Blank or unparsable text, such as an empty field, falls into the catch,
                        // is logged as a warning and counts as 0.
                        BigDecimal(sanitizedText)
                    } catch (ex: NumberFormatException) {
                        val message = "clearString $sanitizedText- current $previousText ${ex.message}"
                        // Creates the shared dispatcher lazily under a lock on its class before
                        // logging.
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
                    // A null payable amount is treated as 0.
                    val payable = cartItem.payable.amount ?: 0
                    // Clamping keeps toInt from wrapping: an entry of 3000000000 becomes
                    // 2147483647.
                    val payingAmount = entry.coerceIn(BigDecimal(Int.MIN_VALUE), BigDecimal(Int.MAX_VALUE)).toInt()
                    ViewUtils.setVisible(errorText, payingAmount > payable)
                    cartItem.payingAmount = payingAmount
                    listener()
                    // An entry of 505 is formatted as "$5.05".
                    previousText = NumberFormat.getCurrencyInstance(Locale.US).format(entry.divide(HUNDRED))
                    // Only results of at most 11 characters, such as "$123,456.78", replace the
                    // text; longer ones keep the typed text and set the cursor to 11.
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

        /**
         * Divisor that turns the cent count into dollars before currency formatting.
         */
        val HUNDRED = BigDecimal(100)

        private const val TAG = "CartItemAdapter"
    }

}
