/*
 * Fills a transaction-details screen from one TransactionDetailsDisplay value. updateUi shows the
 * details container, fills the header, picks a status tag from paymentStatus, loads the payment
 * and order lists into their RecyclerViews, then fills the amount and disclaimer. The setText and
 * setRecycleView helpers hide their view when the input is blank or empty, so missing data leaves
 * no empty row. toTransactionInfoItem builds list rows and returns null for null or blank values.
 * updateUi reads binding, so the view must be bound before it is called.
 */
package sg.com.brilalor.spservices.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.IllegalFormatConversionException
import app.util.ViewUtils.setVisible
import app.adapters.TransactionListAdapter
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ui.TransactionInfoItem
import app.databinding.ScrollableLayoutBinding

/**
 * TransactionDetailsSummaryFragment: to show the payment and transactions details
 */

abstract class TransactionDetailsSummaryFragment : BaseViewBindingFragment<ScrollableLayoutBinding>() {

    companion object {
        const val PAYMENT_STATUS_SUCCESS = "SUCCESS"
        const val PAYMENT_STATUS_FAILED = "FAILED"
        const val PAYMENT_STATUS_INITIATED = "INITIATED"
        const val PAYMENT_STATUS_PENDING = "PENDING"
        const val PAYMENT_STATUS_NOT_REQUIRED = "NOT_REQUIRED"
        const val ARG_ORDER_ID = "args_order_id"

        const val DEFAULT_VALUE = ""
    }

    override val containerLayoutId: Int = R.layout.fragment_trans_details

    /**
     * Sets the screen title once the bindings are done.
     */
    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.menu_transaction_details)
    }

    /**
     * Show the status tag using the payment status specific resources.
     */
    private fun setStatusTag(@StringRes statusRes: Int, @DrawableRes background: Int, leftDrawable: Boolean = false) {
        // With no context nothing changes. When leftDrawable is true an info icon is placed left
        // of the status text; when it is false the compound drawables are left as they were.
        context?.let { context ->
            binding.layoutRecHeader.apply {
                textViewStatus.setText(statusRes)
                textViewStatus.background = ContextCompat.getDrawable(context, background)
                if (leftDrawable) {
                    textViewStatus.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_information_white),
                        null, null, null
                    )
                }
            }
        }
    }


    private fun setText(
        view: TextView,
        textToSet: String,
        replaceTextToSet: String = DEFAULT_VALUE
    ) {
        view.apply {
            // Visibility is set before the early return, so a blank value such as "  " hides the
            // view and skips the text update.
            setVisible(!textToSet.isBlank())
            textToSet.takeUnless { it.isBlank() } ?: return
            try {
                // A non-blank replace value is used as a format with the value as its only
                // argument, so "$%s" with "12.50" shows "$12.50". The argument is always a String,
                // so a conversion such as %d throws and the catch below hides the view.
                if (replaceTextToSet.isBlank().not()) {
                    text = String.format(replaceTextToSet, textToSet)
                } else {
                    text = textToSet
                }
            } catch (illegalFormatConversionException: IllegalFormatConversionException) {
                /**
                 * The view is hidden when the value does not match the format
                 */
                visibility = View.GONE
            }

        }
    }

    private fun setRecycleView(view: RecyclerView, list: MutableList<TransactionInfoItem>) {
        // An empty list hides the RecyclerView and returns before any layout manager or adapter is
        // attached.
        view.setVisible(!list.isEmpty())
        list.takeUnless { it.isEmpty() } ?: return

        // Each call attaches a fresh adapter whose items are replaced by a copy of the list's
        // contents and then redrawn.
        val recyclerView = TransactionListAdapter()
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = recyclerView
        recyclerView.items.clear()
        recyclerView.items.addAll(list)
        recyclerView.notifyDataSetChanged()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ScrollableLayoutBinding = ScrollableLayoutBinding::inflate

    /**
     * Show transaction details
     */
    fun updateUi(display: TransactionDetailsDisplay) {
        binding.layoutRecOrderTransactionDetails.visibility = View.VISIBLE
        // Payment header onto the top banner
        setText(binding.layoutRecHeader.textViewHeader, display.paymentHeader)

        // top banner tag setting
        when (display.paymentStatus) {
            // INITIATED and PENDING share the pending text and orange background. Only FAILED adds
            // the info icon. Any status not listed, including the empty default, leaves the tag as
            // it was.
            PAYMENT_STATUS_SUCCESS -> setStatusTag(
                R.string.menu_payment_status_success,
                R.drawable.left_rounded_background_teal,
                false
            )
            PAYMENT_STATUS_FAILED -> setStatusTag(
                R.string.menu_payment_status_failed,
                R.drawable.left_rounded_background_red,
                true
            )
            PAYMENT_STATUS_INITIATED -> setStatusTag(
                R.string.menu_payment_status_pending,
                R.drawable.left_rounded_background_orange_long,
                false
            )
            PAYMENT_STATUS_PENDING -> setStatusTag(
                R.string.menu_payment_status_pending,
                R.drawable.left_rounded_background_orange_long,
                false
            )
            PAYMENT_STATUS_NOT_REQUIRED -> setStatusTag(
                R.string.menu_payment_initiation_fail,
                R.drawable.left_rounded_background_long,
                false
            )
        }

        // payment details setting
        binding.viewCircleDottedLine2.root.setVisible(display.paymentInfoList.isNotEmpty())
        // The dotted separator above each list follows the same emptiness check that
        // setRecycleView uses to hide the list.
        setRecycleView(binding.recyclerViewPaymentInfo, display.paymentInfoList)

        // order details setting
        binding.viewCircleDottedLine3.root.setVisible(display.orderInfoList.isNotEmpty())
        setRecycleView(binding.recyclerViewOrderInfo, display.orderInfoList)


        // Total amount to display on the bottom with this view
        setText(binding.layoutRecAmount.textViewAmountPaidValue, display.amount)

        // Disclaimer to display in the footer
        setText(binding.textViewFooterDisclaimer, display.disclaimer)
    }


    /**
     * Returns null when value is null or its toString() is blank, so callers can drop absent
     * fields. A positive labelRes wins over label. ext is appended to the value text, so value 3
     * with ext " items" gives "3 items". layout is passed through unchanged.
     */
    fun <T> toTransactionInfoItem(@StringRes labelRes: Int = 0, label: String = "", value: T? = null, layout : Int = 1, ext : String = ""): TransactionInfoItem? {
        return value?.takeUnless { value.toString().isBlank() }
            ?.let { previewableValue ->
                    val labelText: String = labelRes.takeIf { it > 0 }?.let { getString(labelRes) } ?: label
                    TransactionInfoItem(labelText, "$previewableValue$ext", layout)
            }
    }

    /**
     * All fields default to empty, so a default instance hides every text and list view and
     * matches no status branch.
     */
    data class TransactionDetailsDisplay(
        val paymentHeader: String = "",
        val paymentStatus: String = "",
        val paymentInfoList : MutableList<TransactionInfoItem> = mutableListOf(),
        val orderInfoList : MutableList<TransactionInfoItem> = mutableListOf(),
        val amount: String = "",
        val paymentChannel: String = "",
        val disclaimer: String = ""
    )

}
