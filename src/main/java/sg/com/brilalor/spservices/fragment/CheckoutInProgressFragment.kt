/*
 * Loads a payment gateway page from HTML passed in the arguments, waits for the page's JavaScript
 * to report an order ID, then asks the activity-scoped view model for that order and opens a
 * summary screen with the result. Arguments are read in onCreate and view model observers are
 * attached in onViewModelInitialized. The JavaScript callback posts a runnable to the UI thread
 * that hides the web view, refreshes campaigns and fetches the order. Order details of either
 * version, a payment failure or a confirmed card-expired dialog open CheckoutSummaryFragment,
 * while generic errors show a dialog that removes this fragment.
 */
package sg.com.brilalor.spservices.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ArticleWebBinding
import dialog.CustomDialog
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.model.payment.OrderDetails
import sg.com.brilalor.spservices.model.payment.OrderDetailsV2
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.CheckoutInProgressViewModel
import sg.com.brilalor.spservices.widget.Priority
import app.analytics.TextContent

@SuppressLint("SetJavaScriptEnabled")
@AndroidEntryPoint
class CheckoutInProgressFragment : BaseWebFragment<ArticleWebBinding>() {
    override val orderType = PaymentPurpose.UTILITIES_ADHOC_PAY
    override val javascriptInterfaceName: String = JAVASCRIPT_INTERFACE_NAME
    /**
     * Stays -1 only if onCreate finds no arguments bundle, and is passed unchanged to every
     * summary screen this fragment opens.
     */
    private var fullAmount = DEFAULT_INVALID_AMOUNT
    /**
     * Empty unless the caller supplied a value, and forwarded as-is to the summary screen.
     */
    private var fromOutstandingPayBanner = ""

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Payment Merchant Gateway Screen",
            "Bill and Payment"
        )
    }

    /**
     * The view model is activity-scoped, so its events and campaignRepository are shared with other
     * fragments of the same activity.
     */
    override val viewModel: CheckoutInProgressViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty HTML argument finishes the host activity instead of loading a page,
        // but the two assignments below still run in that case.
        arguments?.getString(ARG_PAYMENT_HTML)?.takeIf { it.isNotEmpty() }
            ?.let { setHtml3dsContent(it) }
            ?: activity?.finish() // Cannot proceed without the correct payment content to show
        // Bundle.getInt returns 0 for an absent key, so the -1 default applies only when the
        // arguments bundle itself is null.
        fullAmount = arguments?.getInt(ARG_FULL_AMOUNT) ?: DEFAULT_INVALID_AMOUNT
        fromOutstandingPayBanner = arguments?.getString(ARG_FROM_OUSTANDING_BANNER).orEmpty()
    }

    /**
     * Returning true consumes the back press, so leaving is decided only by the Exit button of the
     * confirm dialog.
     */
    override fun onInterceptBackPress(): Boolean {
        showConfirmDialog()
        return true
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        updateActionBarStyle(titleRes = R.string.utilities_bill_payment_title)
        // Observers are bound to viewLifecycleOwner, so nothing is delivered once this fragment's
        // view is destroyed.
        viewModel.orderDetailsData.observe(viewLifecycleOwner, EventObserver(::handleOrderDetails))
        viewModel.orderDetailsV2Data.observe(
            viewLifecycleOwner,
            EventObserver(::handleOrderDetailsV2)
        )
        viewModel.errorEvents.observe(viewLifecycleOwner, ::handleErrorEvent)

        viewModel.paymentFailure.observe(viewLifecycleOwner, EventObserver {
            navigateToPaymentFailurePage()
        })
        // When the fragment has no context the expired-card message is dropped and no dialog is
        // shown.
        viewModel.cardExpired.observe(viewLifecycleOwner) { error: TextContent ->
            context?.let { showCardExpiredErrorDialog(error.resolve(it)) }
        }
    }

    private fun handleOrderDetails(order: OrderDetails) {
        // Navigation happens for any status, before the tracking check; a null status becomes ""
        // and a null amount becomes 0.
        navigateTo(
            CheckoutSummaryFragment.newInstance(
                status = order.status ?: "",
                paymentAmount = order.amount ?: 0,
                fullAmount = fullAmount,
                fromOutstandingPayBanner = fromOutstandingPayBanner,
                paymentType = "Utilities card"
            )
        )

        // Track analyticsData for payment status
        // Add analytics for Pay on behalf.
        if (order.status == PAYMENT_STATUS_SUCCESS && order.paidBy?.iamId != order.paidFor?.iamId) {
            // Pay on behalf is tracked only for SUCCESS when the payer and payee iamId differ:
            // both null compare equal and track nothing, while one null and one "A" count as
            // different and do track.
            viewModel.trackCustomResultEvent(
                "Result",
                "Bill and Payment - Special Case",
                "Pay on Behalf"
            )
        }
    }

    /**
     * Mirrors handleOrderDetails for the V2 model, so any change to the summary arguments or the
     * tracking check must be made in both.
     */
    private fun handleOrderDetailsV2(order: OrderDetailsV2) {
        navigateTo(
            CheckoutSummaryFragment.newInstance(
                status = order.status ?: "",
                paymentAmount = order.amount ?: 0,
                fullAmount = fullAmount,
                fromOutstandingPayBanner = fromOutstandingPayBanner,
                paymentType = "Utilities card"
            )
        )

        // Track analyticsData for payment status
        // Add analytics for Pay on behalf.
        if (order.status == PAYMENT_STATUS_SUCCESS && order.paidBy?.iamId != order.paidFor?.iamId) {
            viewModel.trackCustomResultEvent(
                "Result",
                "Bill and Payment - Special Case",
                "Pay on Behalf"
            )
        }
    }

    private fun handleErrorEvent(event: TextContent) {
        // The event's text is ignored and the generic try-again message is always shown.
        showErrorDialog()
    }

    /**
     * The failure summary is always built with status "FAILED" and amount 0, whatever the order
     * held.
     */
    private fun navigateToPaymentFailurePage() {
        navigateTo(
            CheckoutSummaryFragment.newInstance(
                status = "FAILED",
                paymentAmount = 0,
                fullAmount = fullAmount,
                fromOutstandingPayBanner = fromOutstandingPayBanner,
                paymentType = "Utilities card"
            )
        )
    }

    private fun showConfirmDialog() {
        viewModel.trackScreenView(
            screenName = "Payment Merchant Gateway Abortion Screen",
            contentCategory = "Bill and Payment"
        )
        // abortDialog is only assigned when baseActivity is present; Exit finishes the whole
        // activity, while Stay only records the click.
        abortDialog = baseActivity?.let {
            CustomDialog.createDialog(
                context = it,
                title = getString(R.string.utilities_direct_debit_abort_dialog_title),
                message = getString(R.string.utilities_direct_debit_abort_dialog_message),
                description = null,
                buttonDeny = getString(R.string.cancel),
                buttonGrant = getString(R.string.exit),
                iconImageUrl = Pair("", 0),
                onExit = {
                    viewModel.trackClickEvent("Payment Merchant Gateway", "Exit Button")
                    baseActivity?.finish()
                },
                onStay = {
                    viewModel.trackClickEvent("Payment Merchant Gateway", "Stay Button")
                },
                priority = Priority.MEDIUM_PRIORITY
            )
        }
    }

    /**
     * Show dialog to inform user that there is an error
     */
    private fun showErrorDialog() {
        // OK removes just this fragment, not the activity; if fragmentManager is null the tap does
        // nothing.
        showDialog(
            title = getString(R.string.oops),
            message = getString(R.string.please_try_again),
            positiveText = getString(R.string.ok),
            onPositive = {
                fragmentManager?.beginTransaction()?.remove(this)?.commit()
            }
        )
    }

    /**
     * Unlike the generic error, confirming this dialog moves on to the failure summary.
     */
    private fun showCardExpiredErrorDialog(errorMsg: String) {
        showDialog(
            title = getString(R.string.oops),
            message = errorMsg,
            positiveText = getString(R.string.ok),
            onPositive = {
                navigateToPaymentFailurePage()
            }
        )
    }

    companion object {
        private const val ARG_PAYMENT_HTML = "args_payment_html"
        private const val ARG_FULL_AMOUNT = "args_full_amount"
        private const val ARG_FROM_OUSTANDING_BANNER = "args_from_outstanding_banner"
        private const val DEFAULT_INVALID_AMOUNT = -1
        private const val JAVASCRIPT_INTERFACE_NAME = "spdigitalUtilitiesAndroid"
        /**
         * Compared with order status by exact, case-sensitive string equality.
         */
        private const val PAYMENT_STATUS_SUCCESS = "SUCCESS"

        /**
         * fromOutstandingPayBanner defaults to an empty string, which the summary screen receives
         * unchanged.
         */
        fun newInstance(
            html: String,
            fullAmount: Int,
            fromOutstandingPayBanner: String = ""
        ): CheckoutInProgressFragment {
            return CheckoutInProgressFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYMENT_HTML, html)
                    putInt(ARG_FULL_AMOUNT, fullAmount)
                    putString(ARG_FROM_OUSTANDING_BANNER, fromOutstandingPayBanner)
                }
            }
        }
    }

    /**
     * The WebView calls JavaScript interface methods on its own background thread, so the work is
     * posted to the UI thread; if the fragment has no activity the call is dropped.
     */
    @JavascriptInterface
    fun utilitiesPayment(orderID: String) {
        activity?.runOnUiThread(CheckoutRunnable(orderID))
    }

    inner class CheckoutRunnable(var orderId: String) : Runnable {
        override fun run() {
            // Hiding the web view stops the gateway page from showing while the order loads;
            // campaigns are refreshed before the order request is made.
            binding.webView.visibility = View.GONE
            viewModel.campaignRepository.refresh()
            viewModel.getOrder(orderId)
        }
    }
}
