/*
 * Hosts a merchant payment page in a WebView so the user can set up a recurring payment, then
 * routes the outcome to a success screen, a failure screen or a bill-due dialog. The page HTML and
 * optional card come in through arguments from newInstance and are read in onCreate before
 * extraWebViewSetup loads them. The page reports its result by calling recurringSetup through the
 * JavaScript bridge. That method posts events on the activity-scoped ManagePaymentViewModel, and
 * the observers registered in onViewModelInitialized turn those events into navigation.
 */
package sg.com.brilalor.spservices.fragment.recurring

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras

import app.analytics.ApiErrorEvent
import app.analytics.ApiErrorObserver
import app.analytics.ScreenRoutes

import dialog.DialogHelper

import app.event.ContentEvent
import app.event.EventObserver

import app.model.BundleData
import app.model.Label

import app.ui.SpDialog

import app.util.ViewUtils

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.SetupRecurringPayActivity
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel
import sg.com.brilalor.spservices.widget.Priority

/**
 * Fragment that loads the merchant payment page for setting up recurring payment
 */
class RecurringSetupInProgressFragment : Hilt_RecurringSetupInProgressFragment() {

    /**
     * Left uninitialized when the argument is null or empty, so every read must be guarded with
     * isInitialized.
     */
    private lateinit var paymentHtml: String
    /**
     * Kept so onDestroyView can dismiss the dialog and not leave a window tied to a dead view.
     */
    private var abortDialog: SpDialog? = null

    /**
     * Only its masked number is used, on the success screen; null gives an empty string there.
     */
    private var selectedCard: CreditCard? = null

    companion object {
        private const val ARG_PAYMENT_HTML = "args_payment_html"
        private const val ARG_CARD = "arg_card"

        /**
         * The page reaches recurringSetup as a method on the JavaScript object of this name.
         */
        private const val JAVASCRIPT_INTERFACE_NAME = "spdigitalUtilitiesAndroid"

        fun newInstance(html: String, card: CreditCard? = null) =
            RecurringSetupInProgressFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYMENT_HTML, html)
                    putParcelable(ARG_CARD, card)
                }
            }
    }

    /**
     * Shared with the host activity, so events posted here outlive this fragment's view.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun extraWebViewSetup() {
        setTitle(R.string.prepaid_credit_merchant_payment)

        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setup WebView
        binding.webView.apply {
            clearCache(true)
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                loadWithOverviewMode = false
                useWideViewPort = false
            }
            // Exposes this fragment to page scripts; only methods marked with JavascriptInterface
            // are callable.
            addJavascriptInterface(this@RecurringSetupInProgressFragment, JAVASCRIPT_INTERFACE_NAME)
            webViewClient = object : WebViewClient() {
                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Uses the default WebViewClient behaviour, which cancels the load when an SSL
                    // error occurs.
                    super.onReceivedSslError(view, handler, error)
                }
            }
        }

        // Skipped when onCreate found no HTML and has already asked the activity to finish.
        if (::paymentHtml.isInitialized) {
            ViewUtils.loadHtmlData(binding.webView, paymentHtml)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get html from arguments
        var html = arguments?.getString(ARG_PAYMENT_HTML)
        // An empty string is treated like a missing one, so both cases finish the activity.
        if (html.isNullOrEmpty()) {
            html = null
        }

        if (html != null) {
            paymentHtml = html
        } else {
            activity?.finish()
        }

        selectedCard = this.arguments?.getParcelable(ARG_CARD)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the dialog along with the view so no stale reference survives.
        abortDialog?.dismiss()
        abortDialog = null
    }

    /**
     * Always consumes the back press with a true return and shows an abort confirmation in its
     * place.
     */
    override fun onInterceptBackPress(): Boolean {
        viewModel.trackScreenView("Payment Merchant Gateway Abortion Screen", "Bill and Payment")
        abortDialog = baseActivity?.let {
            DialogHelper.Alert.createDialog(it, getString(R.string.description_back), getString(R.string.recurring_payment_abort), null, getString(R.string.cancel), getString(R.string.ok), Pair("", 0), {
                viewModel.trackClickEvent("Payment Merchant Gateway", "Abort Button")
                baseActivity?.let {
                    // Inside the dedicated setup activity, abort returns to MainActivity on the
                    // bill tab, with CLEAR_TOP dropping the activities above it; any other host
                    // navigates by route instead.
                    if (it is SetupRecurringPayActivity) {
                        with(Intent()) {
                            setClass(requireContext(), MainActivity::class.java)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                            it.startActivity(this)
                        }
                    } else {
                        it.navigateTo(
                            Label(
                                ScreenRoutes.MANAGE_PAYMENT_ACTIVITY,
                                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                            )
                        )
                    }
                }
            }, {
                viewModel.trackClickEvent("Payment Merchant Gateway", "Continue Button")
            }, Priority.MEDIUM_PRIORITY)
        }
        return true
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each success event opens the success screen once, with the account label and masked
        // card.
        viewModel.setupRecurringPayComplete.observe(viewLifecycleOwner, EventObserver { list ->
            viewModel.trackSuccessResultEvent("Setup Recurring Payment")
            navigateTo(RecurringPaymentAddSuccessFragment.newInstance(viewModel.selectedAccountLabel(), selectedCard?.getMaskedCardNumber() ?: ""))
        })
        viewModel.setupRecurringPayFailed.observe(viewLifecycleOwner, ApiErrorObserver {
            // A due-today error opens the pay-now dialog and is not tracked as a failure; every
            // other error, including a null one, goes to the failure screen.
            if (it?.error == "recurring_bill_due_date") {
                showBillDueTodayDialog(it?.errorDescription.orEmpty())
            } else {
                viewModel.trackFailureResultEvent("Setup Recurring Payment")
                navigateTo(RecurringPaymentAddFailedFragment.newInstance(it))
            }
        })
    }

    /**
     * Called from JavaScript
     *
     * @param status whether the recurring setup succeeded
     */
    @JavascriptInterface
    fun recurringSetup(status: Boolean) {
        // Bridge calls arrive off the main thread, so the view and LiveData updates are moved onto
        // the UI thread.
        activity?.runOnUiThread {
            // hide the web view
            binding.webView.isVisible = false

            if (status) {
                viewModel.apply {
                    recurringSetupHandler.onSuccess()
                    // Posts a copy of the selected premises so later changes to the set don't
                    // alter the event.
                    mutableSetupRecurringPayComplete.value = ContentEvent(selectedPremises.toList())
                }

            } else {
                // A failure from the page carries no error details, so it goes to the failure
                // screen like any other non-due-date error.
                viewModel.mutableSetupRecurringPayFailed.value = ApiErrorEvent()
            }
        }
    }

    private fun showBillDueTodayDialog(additionalError: String) {
        showDialog(getString(R.string.setup_recurring_due_today_title), additionalError, positiveText = getString(R.string.pay_now), onPositive = {
            if (context != null) {
                with(Intent()) {
                    setClass(requireContext(), MainActivity::class.java)
                    // NEW_TASK together with CLEAR_TOP brings up MainActivity on the bill tab so
                    // the user can pay now.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                    startActivity(this)
                }
            }
        }, negativeText = getString(R.string.go_back))
    }
}
