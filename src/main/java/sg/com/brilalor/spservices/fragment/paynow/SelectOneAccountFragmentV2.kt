/*
 * Lets the user choose one account from a list of cart accounts for a PayNow payment, with the
 * choice held in an activity-scoped checkout view model that other screens of the same activity
 * share. The account list and the preselected account travel in the fragment arguments built by
 * newInstance. onViewCreated turns those arguments into selectable rows and publishes them on
 * viewModel.accountItems. Pressing back while this fragment is on top clears the selection. A
 * count event from the view model opens a pending-transaction dialog.
 */
package sg.com.brilalor.spservices.fragment.paynow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.payment.model.PayNowCartItem
import app.payment.async.CartAccountHandler
import app.databinding.UtilitiesCheckoutBinding
import app.event.EventObserver
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import app.ui.items.CartPayNowItem
import app.adapters.CartPayableUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.payment.CartAccountModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.payment.UtilitiesCheckoutViewModel

class SelectOneAccountFragmentV2 : Hilt_SelectOneAccountFragmentV2<UtilitiesCheckoutBinding>() {
    companion object {
        /**
         * Builds the fragment with its arguments; selectedAccount may be null, in which case
         * onViewCreated falls back to the first account.
         */
        fun newInstance(items: List<CartAccountModel>, selectedAccount: CartAccountModel?): SelectOneAccountFragmentV2 {
            val fragment = SelectOneAccountFragmentV2()
            val args = Bundle().apply {
                putParcelableArrayList(ARG_OWNED_CART_PAYABLES, ArrayList(items))
                putParcelable(ARG_SELECTED_PAYABLE, selectedAccount)
            }

            fragment.arguments = args
            return fragment
        }

        const val ARG_OWNED_CART_PAYABLES = "sg.com.brilalor.spservices.OwnedCartPayables"
        const val ARG_SELECTED_PAYABLE = "sg.com.brilalor.spservices.SelectedPayable"
        const val TAG = "SelectOneAccountFragment"
    }

    override val containerLayoutId = R.layout.fragment_select_one_account_v2
    /**
     * Scoped to the activity, so the selection and account items outlive this fragment and are
     * seen by other fragments of the same activity.
     */
    override val viewModel: UtilitiesCheckoutViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras get() =
        CreationExtras.Empty

    /**
     * Clears the shared selection only when the manager's last fragment has its menu visible and
     * is a SelectOneAccountFragmentV2, then leaves the back handling itself to the base class.
     */
    override fun onInterceptBackPress(): Boolean {
        val isVisible = baseActivity?.supportFragmentManager?.let {
            if (it.fragments.isNotEmpty() && it.fragments.last().isMenuVisible) it.fragments.last().isMenuVisible else false
        }
        if (isVisible == true) {
            if (baseActivity?.supportFragmentManager?.fragments?.last() is SelectOneAccountFragmentV2) {
                viewModel.selectedCartAccount = null
            }
        }
        return super.onInterceptBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button stays disabled unless a non-empty account list is published below, including
        // when arguments are missing and the method returns early.
        binding.button.isEnabled = false
        val args = arguments ?: return

        val payables = args.getParcelableArrayList<CartAccountModel>(ARG_OWNED_CART_PAYABLES)
        // A missing or empty list leaves nothing to choose, so the fragment removes itself.
        if (payables == null) {
            super.popBackStackAndRemoveFragment()
        } else if (payables.isEmpty()) {
            popBackStackAndRemoveFragment()
        } else {
            val selectedPayable = args.getParcelable<CartAccountModel>(ARG_SELECTED_PAYABLE) ?: payables.first()
            viewModel.selectedCartAccount = selectedPayable
            // Each row keeps a CartAccountHandler bound to the shared view model for taps, and the
            // row index is passed into the title_account content description.
            val cartItems = payables.mapIndexed { index, payable ->
                CartPayNowItem(
                    model = PayNowCartItem(
                        cartAccountItem = payable,
                        contentDescription = viewModel.stringProvider.getStringFormatted(R.string.title_account, index),
                        address = payable.payableDataModel.address,
                        amount = NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(payable.cartItem.payingAmount).divide(BigDecimal(100))),
                        isSelected = CartPayableUtils.getPayableUtilities(payable)?.accountNumber == CartPayableUtils.getPayableUtilities(selectedPayable)?.accountNumber),
                    onSelected = CartAccountHandler(viewModel)
                )
            }

            // Publishing here lets any observer of accountItems in the activity render the rows.
            viewModel.accountItems.value = cartItems
            binding.button.isEnabled = true
        }
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("PayNow QR Screen - Select Account", "Payment")
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // EventObserver is used so the dialog opens once per count event and not again when the
        // observer is re-attached.
        viewModel.count.observe(viewLifecycleOwner, EventObserver{
            showPendingTransactionDialog()
        })
    }

    private fun showPendingTransactionDialog() {
        viewModel.trackScreenView("Payment Processing Popup Screen", "Bill and Payment")
        val title = getString(R.string.dialog_pending_title)
        val message = getString(R.string.pending_transaction_message)
        val iconId = R.drawable.ic_payment_processing
        val positiveCta = getString(R.string.ok)
        showDialog(
            title = title,
            message = message,
            icon = iconId,
            positiveText = positiveCta)
    }
    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.playnow_screen_title)
    }

    /**
     * Restores the reshare title when this view is torn down, after the PayNow title set in
     * onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setTitle(R.string.reshare_title_label)
    }
}
