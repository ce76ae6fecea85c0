/*
 * Fills one payable row from a PayableDataModel: footer and divider visibility, address and
 * account text, the outstanding amount and the pay button's visibility. The click listener is set
 * once in init but reads payable, which only bind assigns, so bind must run before any click.
 */
package app.payment.ui

import android.view.View
import android.widget.LinearLayout

import app.databinding.PayableItemBinding
import app.ui.items.BaseViewHolder
import app.util.ViewUtils.setVisible

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.bill.PayableDataModel
import sg.com.brilalor.spservices.model.bill.PayableDetails
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * A view holder for [PayableItemBinding].
 *
 * @property payNowButton SpButton
 * @property footerContainer LinearLayout
 * @property addressView SpTextView
 * @property accountView SpTextView
 * @property outstandingAmountView SpTextView
 * @property divider View
 * @property viewDivider View
 * @property payable PayableDetails
 * @property modelClass Class<PayableDataModel>
 */
class PayableViewHolder(
    itemBinding: PayableItemBinding,
    listener: PayableAdapter.PayNowListener
) : BaseViewHolder(itemBinding.root) {

    private val payNowButton: SpButton = itemBinding.buttonPayNow

    private val footerContainer: LinearLayout = itemBinding.containerFooter

    private val addressView: SpTextView = itemBinding.textViewAddress

    private val accountView: SpTextView = itemBinding.textViewAccount

    private val outstandingAmountView: SpTextView = itemBinding.textViewOutstandingAmount

    private val divider: View = itemBinding.divider

    private val viewDivider = itemBinding.viewDivider

    init {
        // Clicks report the premise id only when utilities and premiseId are both non-null; a
        // click before the first bind throws, because payable is still unset.
        payNowButton.setOnClickListener { payable.utilities?.premiseId?.let { listener.payNowClicked(it) } }
    }

    private lateinit var payable: PayableDetails

    override val dataClass: Class<*>
        get() = PayableDataModel::class.java

    /**
     * Binds a given view model to the view holder.
     *
     * @param data PayableDataModel
     */
    override fun bind(data: Any) {
        // Any data that is not a PayableDataModel throws ClassCastException here.
        data as PayableDataModel
        payable = data.payable

        // Footer rows always show the footer and hide the divider; other rows show the footer only
        // for the last account.
        if (data.isFooter) {
            footerContainer.setVisible(true)
            divider.setVisible(false)
        } else {
            footerContainer.setVisible(data.isLastAccount)
            divider.setVisible(true)
        }

        addressView.text = data.address
        accountView.text = data.accountStr

        // A null, zero or negative amount shows the unknown-amount string instead of a figure.
        if (payable.amount?.let { it > 0 } == true) {
            val formatter = NumberFormat.getCurrencyInstance(Locale.US)
            // The amount is divided by 100 before US currency formatting, so 12345 shows as
            // $123.45.
            outstandingAmountView.text =
                formatter.format(BigDecimal(payable.amount!!).divide(HUNDRED))
        } else {
            outstandingAmountView.setText(R.string.paytab_amount_to_pay_unknown)
        }

        viewDivider.setVisible(data.isDivideView)
        payNowButton.setVisible(data.shouldShowPayButton)
    }

    companion object {
        /**
         * Shared divisor, so each bind does not create a new BigDecimal.
         */
        private val HUNDRED = BigDecimal(100)
    }
}
