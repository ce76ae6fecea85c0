/*
 * Shows the details of one payment order: header, payer, status, payment mode, amount and its list
 * of utility transactions. The order id and payment method arrive as fragment arguments, set by
 * newInstance. onCreate reads the id. onViewModelInitialized uses it to start a retrieval
 * coroutine on the view model that this fragment shares with its activity. When the view model
 * publishes the order, updateUI fills the binding. Separate observers refill the adapter's
 * premises and show error dialogs. Tapping the failure label or the help menu item opens a
 * configured FAQ URL in a web view.
 */
package sg.com.brilalor.spservices.fragment

import app.payment.ui.UtilityTransactionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.coroutines.RetrieveOrderDetailsCoroutine
import app.viewmodel.coroutines.RetrievePayNowOrderCoroutine
import app.databinding.TransactionDetailsBinding
import app.event.EventObserver
import java.text.NumberFormat
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.OrderDetails
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModel
import app.analytics.TextContentObserver
import app.util.DateTextUtils
import app.util.capitalizeWords
import app.util.formatInteger
import app.util.ViewUtils.setVisible

class TransactionDetailsFragment : Hilt_TransactionDetailsFragment<TransactionDetailsBinding>() {
    override val bindingInflater:
        (LayoutInflater, ViewGroup?, Boolean) -> TransactionDetailsBinding
            get() = { inflater, container, _ ->
                TransactionDetailsBinding.inflate(inflater, container, false)
            }

    override val scrollingView: ViewGroup
        get() = binding.scrollView
    /**
     * Supplies no extra creation arguments to the default view model factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
    /**
     * Scoped to the host activity, so the order, account and error streams observed below live
     * beyond this fragment's view.
     */
    private val viewModelDelegate by activityViewModels<TransactionDetailsViewModel>()
    override val viewModel: TransactionDetailsViewModel
        get() = viewModelDelegate

    private lateinit var orderId: String

    /**
     * One adapter instance outlives view recreation; its premises and transactions lists are
     * mutated in place and then fully refreshed.
     */
    private val adapter = UtilityTransactionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty order id finishes the host activity and returns before orderId is
        // assigned.
        orderId = arguments?.getString(ARG_ORDER_ID)?.takeIf { it.isNotEmpty() } ?: run {
            activity?.finish()
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The adapter is reattached to each new RecyclerView, keeping whatever data it already
        // holds.
        with(binding.transactionsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TransactionDetailsFragment.adapter
        }
        // The label is made visible only for FAILED orders in setPaymentStatusHeader, so this link
        // to the failed-transaction FAQ appears only then.
        binding.paidByLabelText.setOnClickListener {
            with(viewModel) {
                val url =
                    appConfigManager.clientConfig.getValue("urls_faq_why_transaction_failed")
                navigateToWebView(url, titleResId = R.string.faqs_support)
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each order the view model publishes repaints the whole screen through updateUI.
        viewModel.mutableOrderDetails.observe(viewLifecycleOwner, EventObserver { it ->
            updateUI(it)
        })
        viewModel.mutableUtilityAccount.observe(viewLifecycleOwner) { accountInfo ->
            val premises = accountInfo.premises
            adapter.premises.clear()
            // A null premises array becomes empty, so clear plus addAll always replaces the list
            // instead of keeping stale entries.
            adapter.premises.addAll(premises ?: emptyArray())
            adapter.notifyDataSetChanged()
        }
        viewModel.mutableErrorMessage.observe(viewLifecycleOwner, TextContentObserver(context) {
            this.showDefaultErrorDialog(it)
        })

        // The payment method argument picks which coroutine fetches the order; both rely on
        // orderId having been set in onCreate.
        val paymentMethod = arguments?.getString(ARG_PAYMENT_METHOD)
        // PayNow orders are retrieved on the main dispatcher, all others on IO
        if ("PAYNOW" == paymentMethod) {
            viewModel.onMain(block = RetrievePayNowOrderCoroutine(viewModel, orderId, null))
        } else {
            viewModel.onIO(block = RetrieveOrderDetailsCoroutine(viewModel, orderId, null))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds a "need help" item with id HELP_MENU_ITEM_ID; the action bar shows it when there is
        // room, otherwise it goes to the overflow.
        menu.add(
            Menu.NONE,
            HELP_MENU_ITEM_ID,
            Menu.NONE,
            getString(R.string.need_help)
        )?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the help item as handled; other ids go to the superclass.
        return if (item.itemId == HELP_MENU_ITEM_ID) {
            with(viewModel) {
                val url =
                    appConfigManager.clientConfig.getValue("urls_faq_help_payment")
                navigateToWebView(url, titleResId = R.string.faqs_support)
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar title effect is reapplied after returning from the
        // web view.
        createFakeToolbarOverlayEffect(R.string.view_txn_details_transactions_toolbar_title)
    }

    override fun screenViewTrackData(): TrackData =
        buildScreenView("Transaction Details Screen", "Bill and Payment")

    private fun setPaymentStatusHeader(order: OrderDetails) {
        // Without a context no drawables can be loaded, so the header is left unchanged; statuses
        // other than the three below also leave it unchanged.
        val context = this.context ?: return
        when (order.status) {
            "SUCCESS" -> {
                binding.paidByText.setText(R.string.utility_txn_paid_status_label)
                binding.paidByText.background =
                    ContextCompat.getDrawable(context, R.drawable.left_rounded_background_teal)
            }
            "PENDING" -> {
                binding.paidByText.setText(R.string.utility_txn_pending_status_label)
                binding.paidByText.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.left_rounded_background_orange_long
                    )
            }
            "FAILED" -> {
                binding.paidByText.setText(R.string.utility_txn_failed_status_label)
                binding.paidByText.background =
                    ContextCompat.getDrawable(context, R.drawable.left_rounded_background_red)
                // Only the failed state adds a leading info icon; nothing here removes it again.
                binding.paidByText.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.ic_information_white),
                    null,
                    null,
                    null
                )
                binding.paidByLabelText.isVisible = true
            }
        }
    }

    private fun setUpModeConstraints(order: OrderDetails? = null) {
        // Visible only when the mode equals RECURRING, ignoring case; a null order, options or
        // mode makes the comparison null, which is not 0, so the group hides.
        setVisible(
            binding.modeDisplayViewGroup, order?.methodOptions?.mode
                ?.compareTo("RECURRING", ignoreCase = true) == 0
        )
    }

    private fun setupUniDollarDisplay(order: OrderDetails) {
        // The display group appears only for this method; the points text is set only when points
        // is present, otherwise it keeps its previous value.
        if (order.method == "UND") {
            binding.undDisplayViewGroup.isVisible = true
            val points = order.methodOptions?.points?.toInt()
            points?.let {
                binding.paidViaText.text = it.formatInteger()
            }
        }
    }

    private fun showPaidBy(payer: String) {
        binding.paidByViewGroup.isVisible = true
        binding.modeLabelText.text = payer
    }

    private fun updateUI(order: OrderDetails) {
        // getString and the drawable lookups need an attached fragment, so a detached fragment
        // skips the update.
        if (this.context == null) {
            return
        }
        binding.container.isVisible = true
        // If payer and payee ids are both null they compare equal, so that case also shows "paid
        // by yourself".
        binding.dateTimeLabelText.text = order.paidBy?.iamId.let { paidById ->
            // Payer and payee are the same account
            if (paidById == order.paidFor?.iamId) {
                binding.dateTimeLabelText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                getString(R.string.paid_by_yourself)
            } else {
                binding.dateTimeLabelText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_friends,
                    0
                )
                // A signed-in user who is the payer sees "paid by you"; otherwise a name is
                // resolved for the "paid by someone" text.
                viewModel.user.value?.id.let { userId ->
                    if (userId == order.paidBy?.iamId) {
                        context?.getString(R.string.txn_details_paid_by_you)
                    } else {
                        // The name comes from the shared-resource user found for the payer id. An
                        // empty display name, or no match, falls back to the "someone" string, and
                        // a null or empty id uses the context's copy of that string.
                        val payeeDisplayName =
                            paidById?.takeIf { it.isNotEmpty() }?.let { iamId ->
                                val sharedUser = viewModel.findSharedResourceUser(iamId)
                                if (sharedUser != null) {
                                    (if (!sharedUser.displayName.isNullOrEmpty()) {
                                        sharedUser.displayName
                                    } else {
                                        viewModel.stringProvider.getString(R.string.txn_details_someone)
                                    }) ?: viewModel.stringProvider.getString(R.string.txn_details_someone)
                                } else {
                                    viewModel.stringProvider.getString(R.string.txn_details_someone)
                                }
                            } ?: context?.getString(R.string.txn_details_someone)
                        // Unlike the name above, this falls back to the view model's default payer
                        // name. A missing or empty id uses the payer's username or an empty
                        // string, and an empty result keeps the payer row hidden.
                        val payerDisplayName =
                            order.paidBy?.iamId?.takeIf { it.isNotEmpty() }?.let { iamId ->
                                val sharedUser = viewModel.findSharedResourceUser(iamId)
                                if (sharedUser != null) {
                                    (if (!sharedUser.displayName.isNullOrEmpty()) {
                                        sharedUser.displayName
                                    } else {
                                        viewModel.defaultPayerName
                                    }) ?: viewModel.defaultPayerName
                                } else {
                                    viewModel.defaultPayerName
                                }
                            } ?: order.paidBy?.username.orEmpty()

                        if (payerDisplayName.isNotEmpty()) {
                            showPaidBy(payerDisplayName)
                        }

                        context?.getString(R.string.txn_details_paid_by_someone, payeeDisplayName)
                    }
                }
            }
        }
        setPaymentStatusHeader(order)
        // PayNow orders show their transaction time; all other methods show when the order was
        // created.
        val txnTime = if (order.method == "PAYNOW") order.txnTime else order.createdAt
        binding.amountPaidLabelText.text = DateTextUtils.reformatUtcString(
            txnTime,
            DATE_INPUT_FORMAT,
            DATE_FORMAT_DATE_WITH_TIME
        )
        val modeText = order.methodOptions?.cardInfo?.number?.let { cardNumber ->
            val firstDigitIndex = if (cardNumber.length > 4) cardNumber.length - 4 else 0
            viewModel.stringProvider.getStringFormatted(
                R.string.utilities_bill_mode_card_formatted_text,
                order.methodOptions?.cardInfo?.scheme.orEmpty(),
                cardNumber.substring(firstDigitIndex)
            )
        } ?: order.method
        // The two method codes get localized labels; card text or any other method name is
        // capitalized word by word.
        binding.modeValueText.text = when (modeText) {
            "UND" ->
                viewModel.stringProvider.getString(R.string.unicard_mode_text)
            "PAYNOW" ->
                viewModel.stringProvider.getString(R.string.paynow)
            else -> modeText.capitalizeWords()
        }
        setUpModeConstraints(order)
        setupUniDollarDisplay(order)
        // Falls back to the method's reference id when there is no transaction id.
        binding.orderNoText.text = (order.transactionId ?: order.methodOptions?.referenceId)
        // PayNow orders also show the order number row, a different header, the order id in the
        // footer and a "ref no" label.
        if (order.method == "PAYNOW") {
            setVisible(binding.orderNoGroup, true)
            binding.headerText.text = getString(R.string.recent_payment_header)
            binding.footerDisclaimerText.text = order.orderId
            binding.orderNoLabelText.text = getString(R.string.ref_no)
        }
        // A null transaction list clears the adapter rather than leaving the previous order's
        // rows.
        val internalTransactions = order.utilitiesInternalTransactions ?: emptyList()
        with(adapter) {
            transactions.clear()
            transactions.addAll(internalTransactions)
            notifyDataSetChanged()
        }
        // The amount is in cents: 12345 becomes 123.45 and is formatted as $123.45, and a null
        // amount shows $0.00. Dividing by 100 always terminates, so the unscaled BigDecimal divide
        // cannot throw.
        binding.amountPaidText.text =
            NumberFormat.getCurrencyInstance(Locale.US).format(
                (order.amount ?: 0).toBigDecimal().divide(HUNDRED.toBigDecimal())
            )
        // The generated-by line names the configured merchant for PayNow or for utilities,
        // depending on the method.
        binding.dateTimeText.text = if (order.method == "PAYNOW") {
            viewModel.stringProvider.getStringFormatted(
                R.string.view_txn_details_header_generated_formatted,
                viewModel.appConfigManager.clientConfig.getValue("payment_config_mid_name_paynow")
            )
        } else {
            viewModel.stringProvider.getStringFormatted(
                R.string.view_txn_details_header_generated_formatted,
                viewModel.appConfigManager.clientConfig.getValue("payment_config_mid_name_utilities")
            )
        }
    }

    companion object {
        /**
         * Input is a UTC timestamp with a literal Z; the output shows day, short month, year and
         * 12-hour time with an AM/PM marker.
         */
        private const val DATE_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val DATE_FORMAT_DATE_WITH_TIME = "dd MMM yyyy, h:mma"
        private const val ARG_ORDER_ID = "args_order_id"
        private const val ARG_PAYMENT_METHOD = "args_payment_method"
        private const val HELP_MENU_ITEM_ID = 1
        private const val HUNDRED = 100

        /**
         * The arguments written here are the ones onCreate and onViewModelInitialized read back;
         * an empty orderId makes the activity finish.
         */
        fun newInstance(orderId: String, paymentMethod: String): TransactionDetailsFragment {
            return TransactionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                    putString(ARG_PAYMENT_METHOD, paymentMethod)
                }
            }
        }
    }
}
