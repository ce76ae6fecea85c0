/*
 * Shows the details of one payment order. onCreate reads the order id from the fragment arguments.
 * onViewModelInitialized attaches observers to the activity-scoped view model and then asks it to
 * retrieve that order. Each order result goes through updateUI, which fills the status header,
 * payer line, payment mode, order numbers, line items, amount and provider text. Account info
 * arriving separately refills the adapter's premises list. The adapter's transactions and premises
 * lists are the state that both observer paths change. The help menu item and the failed-status
 * label each open a FAQ page through the view model.
 */
package sg.com.brilalor.spservices.fragment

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
import app.analytics.TextContentObserver
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TransactionDetailsBinding
import app.event.EventObserver
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.payment.UtilitiesPaymentType.ADHOC_PAYNOW
import sg.com.brilalor.spservices.model.payment.UtilitiesPaymentType.ADHOC_UND
import sg.com.brilalor.spservices.model.payment.UtilitiesPaymentType.RECURRING_CARD
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.TransactionDetailsViewModelV2
import app.payment.ui.OrderItemAdapter
import app.util.DateTextUtils
import app.util.capitalizeWords
import app.util.ViewUtils.setVisible
import app.util.formatInteger

@AndroidEntryPoint
class TransactionDetailsFragmentV2 : Hilt_TransactionDetailsFragmentV2<TransactionDetailsBinding>() {
    /**
     * Obtained with activityViewModels, so the instance belongs to the host activity, is shared
     * with other fragments there and outlives this fragment. The viewModel override at the end of
     * the class returns it.
     */
    private val viewModelLazy: TransactionDetailsViewModelV2 by activityViewModels()

    /**
     * Assigned only in onCreate and only when the argument is non-empty; the retrieveOrder call
     * reads it.
     */
    private lateinit var orderId: String

    /**
     * Created once per fragment instance, so it outlives view recreation; updateUI and
     * onAccountInfoLoaded both replace its lists in place.
     */
    private val adapter = OrderItemAdapter()

    /**
     * The attach flag is ignored and false is always passed, because the fragment manager attaches
     * the returned view to the container itself.
     */
    override val bindingInflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> TransactionDetailsBinding =
        { layoutInflater, viewGroup, _ ->
            TransactionDetailsBinding.inflate(
                layoutInflater,
                viewGroup,
                false
            )
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both a null and an empty argument fall into the run block. It finishes the host activity
        // and returns from onCreate, leaving orderId unassigned.
        orderId =
            arguments?.getString(ARG_ORDER_ID)
                .takeUnless { it.isNullOrEmpty() } ?: run {
                activity?.finish()
                return
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The id given here must match HELP_MENU_ITEM_ID in onOptionsItemSelected; the item goes
        // in the app bar only when there is room.
        menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, getString(R.string.help))?.setShowAsAction(
            MenuItem.SHOW_AS_ACTION_IF_ROOM
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            HELP_MENU_ITEM_ID -> {
                // The FAQ URL is read from remote config under "urls_faq_help_payment"; returning
                // true marks the selection as handled.
                viewModel.navigateToWebView(
                    viewModel.appConfig.getConfig().getString("urls_faq_help_payment"),
                    titleId = R.string.faq_title
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.view_transaction_detail_heading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call the framework does not invoke onCreateOptionsMenu, so the help item
        // would not appear.
        setHasOptionsMenu(true)

        with(binding.recyclerViewTransactions) {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside with(recyclerView), a bare adapter
            // would refer to the RecyclerView's own property.
            adapter = this@TransactionDetailsFragmentV2.adapter
        }

        // This label becomes visible only for a FAILED status (see setPaymentStatusHeader), so
        // this link is reachable only for rejected payments.
        binding.textViewPaidByLabel.setOnClickListener {
            viewModel.navigateToWebView(
                viewModel.appConfig.getConfig().getString("urls_faq_why_transaction_failed"),
                titleId = R.string.faq_title
            )
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // All three observers are bound to viewLifecycleOwner, so they are dropped when the view
        // is destroyed.
        viewModel.orderDetailsResult.observe(viewLifecycleOwner, EventObserver<OrderDetailsV2> { orderDetailsV2 ->
            updateUI(orderDetailsV2)
        })
        viewModel.utilityAccountInfo.observe(viewLifecycleOwner) { onAccountInfoLoaded(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner, TextContentObserver(context) {
            showDefaultErrorDialog(it)
        })
        // Called only after the observers are attached, and again each time this hook runs, so the
        // order is fetched anew.
        viewModel.retrieveOrder(orderId)
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Transaction Details Screen",
            "Bill and Payment"
        )
    }

    private fun onAccountInfoLoaded(utilityAccountInfoModel: UtilityAccountInfoModel) {
        adapter.premises.clear()
        // The premises are replaced wholesale, and a null premises array simply leaves the list
        // empty.
        adapter.premises.addAll(utilityAccountInfoModel.premises ?: emptyArray())
        adapter.notifyDataSetChanged()
    }

    private fun updateUI(orderDetailsV2: OrderDetailsV2) {
        // Returns without touching views if the fragment is no longer attached.
        context ?: return

        // The container stays hidden until the first order result arrives.
        binding.container.isVisible = true

        // Determine whether this transaction is for self or friend

        // Populate the date/time or show the recipient details if for a friend
        val paidById = orderDetailsV2.paidBy?.iamId
        val paidForId = orderDetailsV2.paidFor?.iamId
        // Two null ids also compare equal, so an order with no payer and no payee ids is treated
        // as a self-payment.
        val paymentForSelf = paidById == paidForId
        binding.textViewDateTimeLabel.setText(
            if (paymentForSelf) {
                getString(R.string.transaction_details_label_date_time)
            } else {
                val currentUserId = viewModel.user.value?.id
                when {
                    // The current user is the payer, so the label says they paid for a friend.
                    // Otherwise the else branch treats the payment as a friend paying for the
                    // user.
                    currentUserId == paidById -> context?.getString(R.string.transaction_details_paid_by_user_for_friend)
                    else -> {
                        // Fallback order: the shared user's display name, then the "friend" string
                        // if the user is not found or has no name. The context's "friend" string
                        // is used if the payer iamId is null or empty.
                        val friendName = orderDetailsV2.paidBy?.iamId?.takeIf {
                            it.isNotEmpty()
                        }?.let { paidByIamId ->
                            viewModel.findSharedResourceUser(paidByIamId)?.let {
                                if (!it.displayName.isNullOrEmpty()) {
                                    it.displayName
                                } else {
                                    viewModel.resourceProvider.getString(R.string.friend)
                                }
                            } ?: viewModel.resourceProvider.getString(R.string.friend)
                        } ?: context?.getString(R.string.friend)
                        // This is the same lookup as friendName but falls back to pendingText
                        // instead. With no usable iamId it uses the payer's username, then an
                        // empty string.
                        val paidByName = orderDetailsV2.paidBy?.iamId?.takeIf {
                            it.isNotEmpty()
                        }?.let { paidByIamId ->
                            viewModel.findSharedResourceUser(paidByIamId)?.let {
                                if (!it.displayName.isNullOrEmpty()) {
                                    it.displayName
                                } else {
                                    viewModel.pendingText
                                }
                            } ?: viewModel.pendingText
                        } ?: orderDetailsV2.paidBy?.username ?: ""
                        // The paid-by row is shown only for a non-empty name. An empty username
                        // therefore keeps it hidden.
                        paidByName.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            showPaidBy(it)
                        }
                        context?.getString(
                            R.string.transaction_details_paid_by_friend_for_you,
                            friendName
                        )
                    }
                }
            }
        )

        // Add icon if payment is not for the user
        binding.textViewDateTimeLabel.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (paymentForSelf) 0 else R.drawable.ic_friends,
            0
        )

        val paymentStatusCode = orderDetailsV2.status

        // This status header also controls whether the failure help label is shown.
        setPaymentStatusHeader(paymentStatusCode)
        // The creation time is converted from the input pattern to a display such as "day Mon
        // year, 3:07PM" and placed in the amount-paid label view.
        binding.textViewAmountPaidLabel.text = DateTextUtils.reformatUtcString(
            orderDetailsV2.createdAt,
            DATE_INPUT_FORMAT,
            DATE_FORMAT_DATE_WITH_TIME
        )
        // PayNow and UniDollar use fixed strings. For any other type, a card with scheme and last
        // four uses the formatted mode string, and a scheme alone is shown bare. A null or empty
        // scheme gives the "some card" text. All card results pass through capitalizeWords.
        binding.textViewModeValue.text = when (orderDetailsV2.paymentType) {
            ADHOC_PAYNOW -> {
                viewModel.resourceProvider.getString(R.string.paynow)
            }
            ADHOC_UND -> {
                viewModel.resourceProvider.getString(R.string.unidollar)
            }
            else -> {
                (
                    orderDetailsV2.metadata?.card?.scheme?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        if (orderDetailsV2.metadata?.card?.lastfour.isNullOrEmpty()) {
                            orderDetailsV2.metadata?.card?.scheme ?: ""
                        } else {
                            viewModel.resourceProvider.getStringFormatted(
                                R.string.view_transaction_mode,
                                orderDetailsV2.metadata?.card?.scheme ?: "",
                                orderDetailsV2.metadata?.card?.lastfour ?: ""
                            )
                        }
                    } ?: viewModel.resourceProvider.getString(R.string.some_card)
                    ).capitalizeWords()
            }
        }

        // Display 'Payment Method' text if applicable
        if (orderDetailsV2.paymentType == RECURRING_CARD) {
            // Only ever set visible here. For other types the group keeps whatever visibility the
            // layout gives it.
            binding.modeDisplayViewGroup.setVisible(true)
        }

        setupUniDollarDisplay(orderDetailsV2)

        when (orderDetailsV2.paymentType) {
            // For PayNow the order id moves to the footer and the order-number row shows the
            // PayNow reference id with a different label. The header explains that a reference
            // number is included.
            ADHOC_PAYNOW -> {
                binding.orderNoGroup.setVisible(true)
                binding.textViewHeader.text = getString(R.string.reference_no_included)
                binding.textViewFooterDisclaimer.text = orderDetailsV2.orderId
                binding.textViewOrderNoLabel.text = getString(R.string.text_order_no)
                binding.textViewOrderNo.text = orderDetailsV2.metadata?.paynow?.referenceId
            }
            else -> {
                binding.textViewOrderNo.text = orderDetailsV2.orderId
            }
        }

        // A null item list clears the adapter rather than keeping the previous order's rows.
        val orderItems = orderDetailsV2.orderItems ?: emptyList()

        adapter.transactions.clear()
        adapter.transactions.addAll(orderItems)
        adapter.notifyDataSetChanged()

        // Populate the total amount and date/time. Amount has to be divided by 100 to get rid of cents
        val totalAmountInCents = orderDetailsV2.amount
        // An amount of 12345 becomes 123.45. A null amount becomes 0. Dividing by 100 always
        // terminates, so divide cannot throw here.
        val totalAmountInDollars = BigDecimal(totalAmountInCents ?: 0).divide(BigDecimal(HUNDRED))
        // The US locale fixes the symbol and grouping: 123456 cents is shown as "$1,234.56",
        // whatever the device locale.
        binding.textViewAmountPaid.text = NumberFormat.getCurrencyInstance(Locale.US).format(totalAmountInDollars)
        // The provider name comes from a different config key for PayNow than for every other
        // payment type.
        binding.textViewDateTime.text = when (orderDetailsV2.paymentType) {
            ADHOC_PAYNOW -> {
                viewModel.resourceProvider.getStringFormatted(
                    R.string.transaction_detail_datetime_paid_provider,
                    viewModel.appConfig.getConfig().getString(
                        "payment_config_mid_name_paynow"
                    )
                )
            }
            else -> {
                viewModel.resourceProvider.getStringFormatted(
                    R.string.transaction_detail_datetime_paid_provider,
                    viewModel.appConfig.getConfig().getString(
                        "payment_config_mid_name_utilities"
                    )
                )
            }
        }
    }

    /**
     * Reveals the paid-by group and writes the payer's name into textViewModeLabel.
     */
    private fun showPaidBy(it: String) {
        binding.paidByViewGroup.isVisible = true
        binding.textViewModeLabel.text = it
    }

    private fun setupUniDollarDisplay(orderDetailsV2: OrderDetailsV2) {
        // Does nothing for non-UniDollar types. For UniDollar, a null points value shows the group
        // but leaves the text as in the layout.
        if (orderDetailsV2.paymentType == ADHOC_UND) {
            binding.undDisplayViewGroup.setVisible(true)
            orderDetailsV2.metadata?.und?.points?.toInt()?.also {
                binding.textViewPaidVia.text = it.formatInteger()
            }
        }
    }

    private fun setPaymentStatusHeader(paymentStatusCode: String?) {
        context?.let {
            // A null status or any other code leaves the header as the layout defines it. Only
            // FAILED adds the info icon and reveals the FAQ label.
            when (paymentStatusCode) {
                "SUCCESS" -> {
                    binding.textViewPaidBy.setText(R.string.done)
                    binding.textViewPaidBy.background =
                        ContextCompat.getDrawable(it, R.drawable.left_rounded_background_teal)
                }

                "PENDING" -> {
                    binding.textViewPaidBy.setText(R.string.processing)
                    binding.textViewPaidBy.background =
                        ContextCompat.getDrawable(it, R.drawable.left_rounded_background_orange_long)
                }

                "FAILED" -> {
                    binding.textViewPaidBy.setText(R.string.rejected)
                    binding.textViewPaidBy.background =
                        ContextCompat.getDrawable(it, R.drawable.left_rounded_background_red)
                    binding.textViewPaidBy.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_information_white
                        ),
                        null,
                        null,
                        null
                    )
                    binding.textViewPaidByLabel.isVisible = true
                }
            }
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "args_order_id"

        /**
         * Output pattern for the creation time, with a 12-hour clock and an AM/PM marker.
         */
        private const val DATE_FORMAT_DATE_WITH_TIME = "dd MMM yyyy, h:mma"
        /**
         * Input pattern, where the trailing Z is matched as a literal character.
         */
        private const val DATE_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val HUNDRED = 100

        private const val HELP_MENU_ITEM_ID = 1

        /**
         * This is the only place the order id is put under ARG_ORDER_ID, which onCreate then reads
         * back.
         */
        fun newInstance(orderId: String): TransactionDetailsFragmentV2 {
            return TransactionDetailsFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(ARG_ORDER_ID, orderId)
                }
            }
        }
    }

    override val viewModel: TransactionDetailsViewModelV2
        get() = viewModelLazy
}
