/*
 * Shows a marketplace checkout while payment is in progress and routes its outcome to
 * RecPaymentResultFragment. onCreate reads the RecCart from the arguments. The page's JavaScript
 * then calls marketplacePayment, which hides the progress bar and has the view model retrieve the
 * order. The observers set up in onViewModelInitialized turn the resulting payment status, or a
 * navigation event treated as failure, into the result screen. Back presses are intercepted to ask
 * for confirmation before aborting. The toolbar icon is switched to a cross while on this screen
 * and restored to the back arrow on every exit path.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras

import coroutines.RetrieveOrderCoroutine
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogHelper
import app.event.EventObserver
import app.analytics.TextContentObserver
import app.rec.order.RecCart

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.MarketPlaceCheckoutInProgressViewModel
import sg.com.brilalor.spservices.widget.Priority

@AndroidEntryPoint
class MarketPlaceCheckoutInProgressFragment : Hilt_MarketPlaceCheckoutInProgressFragment() {

    /**
     * This stays null if no cart was passed, and the result and tracking code then fall back to ""
     * and 0.
     */
    private var recCart: RecCart? = null
    /**
     * Returning empty CreationExtras means a view model factory reading these extras gets none of
     * the fragment's default entries.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty
    /**
     * The view model is scoped to the host activity, so it outlives this fragment and is shared
     * with other fragments requesting the same type.
     */
    override val viewModel by activityViewModels<MarketPlaceCheckoutInProgressViewModel>()

    // Restores the default back arrow in the toolbar.
    private fun resetBackButton() {
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material_copy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recCart = arguments?.getParcelable(ARG_REC_CART)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A null status is ignored, and only a non-null status opens the result screen.
        viewModel.paymentStatusLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            if (it.status != null) {
                val projectName = recCart?.projectName ?: ""
                val totalAmountInCents = recCart?.totalPriceInCents ?: 0L
                // With no cart, this becomes newInstance(status, "", 0L).
                navigateTo(RecPaymentResultFragment.newInstance(it.status, projectName, totalAmountInCents))
                resetBackButton()
            }
        })

        // Every navigation event is treated as a failed payment and passes the literal status
        // "FAILED".
        viewModel.navigationEvent.observe(viewLifecycleOwner, TextContentObserver(context) {
            val projectName = recCart?.projectName ?: ""
            val totalAmountInCents = recCart?.totalPriceInCents ?: 0L
            navigateTo(RecPaymentResultFragment.newInstance("FAILED", projectName, totalAmountInCents))
            resetBackButton()
        })
    }

    // Called from the payment page's JavaScript.
    @JavascriptInterface
    fun marketplacePayment(orderID: String) {
        activity?.runOnUiThread {
            binding.marketplaceProgressBar.visibility = View.GONE
            viewModel.onMain(RetrieveOrderCoroutine(viewModel, orderID, null))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(2131891610)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing the dialog here keeps it from outliving the view, and nulling the field lets
        // a fresh dialog be built next time.
        abortDialog?.dismiss()
        abortDialog = null
    }

    /**
     * This always returns true, so the default back handling never runs and leaving only happens
     * through the dialog's abort action.
     */
    override fun onInterceptBackPress(): Boolean {
        viewModel.trackScreenView("Payment Merchant Gateway Abortion Screen", "Bill and Payment")
        // If baseActivity is null, no dialog appears, yet the back press is still consumed.
        abortDialog = baseActivity?.let { currentActivity ->
            DialogHelper.createDialog(
                currentActivity,
                getString(2131886536),
                getString(2131886116),
                null,
                getString(2131886317),
                getString(2131886318),
                Pair("", 0),
                {
                    viewModel.trackClickEvent("Payment Merchant Gateway", "Abort Button")
                    popBackStackAndRemoveFragment()
                    resetBackButton()
                },
                {
                    viewModel.trackClickEvent("Payment Merchant Gateway", "Continue Button")
                },
                Priority.MEDIUM_PRIORITY
            )
        }
        return true
    }

    /**
     * The project name is sent as "green_credits_project", or as an empty string when there is no
     * cart.
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.screenViewBuilder(
        "Payment Merchant Gateway Screen", "Bill and Payment"
    ).setExtraValues("green_credits_project", recCart?.projectName ?: "").build()

    companion object {
        private const val ARG_REC_CART = "arg_rec_cart"

        // The cart goes under ARG_REC_CART for onCreate to read back, and the HTML goes under the
        // literal key "args_payment_html".
        fun newInstance(html: String, recCart: RecCart?) = MarketPlaceCheckoutInProgressFragment().apply {
            arguments = Bundle().apply {
                putString("args_payment_html", html)
                putParcelable(ARG_REC_CART, recCart)
            }
        }
    }
}
