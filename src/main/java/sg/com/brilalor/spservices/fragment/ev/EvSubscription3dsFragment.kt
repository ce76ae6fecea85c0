/*
 * Hosts the 3DS card-authentication web page for EV subscription sign-up. The HTML given to
 * newInstance is read back in onCreate and handed to setHtml3dsContent, and the page's script
 * reports its outcome by calling authVoid. View-model events send the user either to
 * EvSubsSignUpResultFragment with a status string or to a dialog whose OK returns to checkout.
 * Back presses are caught so that leaving asks for confirmation first, and leaving via
 * goBackToCheckout closes the host activity with RESULT_OK.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.ArticleWebBinding
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscription3dsViewModel
import sg.com.brilalor.spservices.widget.Priority
import dialog.CustomDialog

@AndroidEntryPoint
class EvSubscription3dsFragment :
    Hilt_EvSubscription3dsFragment() {

    companion object {
        /**
         * newInstance stores the HTML under this key and onCreate reads it back, so both must use
         * the same key.
         */
        private const val ARG_PAYMENT_HTML = "args_payment_html"

        /**
         * Status strings handed to the result screen; authVoid maps any status other than exactly
         * "SUCCESS" to PAYMENT_FAILURE.
         */
        private const val PAYMENT_SUCCESS = "SUCCESS"
        private const val PAYMENT_FAILURE = "FAILED"

        fun newInstance(html: String) =
            EvSubscription3dsFragment().apply {
                arguments = Bundle().apply { putString(ARG_PAYMENT_HTML, html) }
            }
    }

    override val viewModel: EvSubscription3dsViewModel by viewModels()

    /**
     * The fragment's default extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override val orderType = PaymentPurpose.EV_SUBSCRIPTION_SIGNUP

    /**
     * The page's script has to call authVoid through this interface name.
     */
    override val javascriptInterfaceName: String = ACS_INTERFACE_NAME

    @Suppress("UNUSED")
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Each emitted value is passed unchanged as the status string for the result screen.
        viewModel.toastMessageLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            navigateToWithoutBackStack(EvSubsSignUpResultFragment.newInstance(it))
        })

        // The event's payload is ignored; the same retry dialog is shown for every event, and its
        // OK leaves for checkout.
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner, EventObserver {
            showDialog(title = getString(R.string.oops), message = getString(R.string.please_try_again),
                positiveText = getString(R.string.ok), onPositive = { goBackToCheckout() })
        })

        // Every ACS result event leads to the failure result, whatever the event carries.
        viewModel.acsResultLiveData.observe(viewLifecycleOwner, EventObserver {
            navigateToWithoutBackStack(EvSubsSignUpResultFragment.newInstance(PAYMENT_FAILURE))
        })

        // This observer does not use EventObserver, so the dialog appears for each delivered
        // value, including the last value re-delivered when a new view lifecycle starts observing.
        // context?.run skips it while detached, since resolve needs a Context.
        viewModel.dialogStateLiveData.observe(viewLifecycleOwner) {
            context?.run {
                showCardExpiredErrorDialog(it.resolve(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A blank string is treated the same as a missing argument.
        val paymentHTML = arguments?.getString(ARG_PAYMENT_HTML)?.takeIf { it.isNotBlank() }
        if (paymentHTML != null) {
            setHtml3dsContent(paymentHTML)
        } else {
            // With no page to load, the host activity is closed instead of showing an empty
            // screen.
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.subs_sign_up_through_3ds)

        baseActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.cross_back_toolbar)
    }

    override fun onInterceptBackPress(): Boolean {
        showConfirmDialog()
        // Returning true consumes the back press, so the base handling never runs while this
        // screen is shown.
        return true
    }

    private fun showConfirmDialog() {
        // abortDialog stays null when there is no baseActivity; "Yes" returns to checkout and "No"
        // does nothing, leaving the user on the page.
        abortDialog = baseActivity?.let {
            CustomDialog.createDialog(
                it,
                getString(R.string.sign_up_incomplete),
                getString(R.string.subs_3ds_dialog_message),
                null,
                buttonGrant = getString(R.string.yes),
                buttonDeny = getString(R.string.no),
                iconImageUrl = Pair("", 0),
                onExit = { goBackToCheckout() },
                onStay = {},
                priority = Priority.MEDIUM_PRIORITY
            )
        }
    }

    /**
     * Dismissing with OK always ends on the failure result screen.
     */
    private fun showCardExpiredErrorDialog(msg: String) {
        showDialog(
            title = getString(R.string.oops),
            message = msg,
            positiveText = getString(R.string.ok),
            onPositive = {
                navigateToWithoutBackStack(
                    EvSubsSignUpResultFragment.newInstance(
                        PAYMENT_FAILURE
                    )
                )
            },
        )
    }

    internal fun goBackToCheckout() {
        baseActivity?.run {
            // The caller gets RESULT_OK when this screen is abandoned, not a cancel code.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Called from the 3DS page's JavaScript with the payment status.
     */
    @Suppress
    @JavascriptInterface
    fun authVoid(status: String) {
        // WebView calls JavascriptInterface methods on a background thread, so the UI work is
        // posted to the main thread; nothing happens if the fragment has no activity.
        activity?.runOnUiThread {
            (binding as ArticleWebBinding).webView.visibility = View.GONE
            navigateToWithoutBackStack(
                EvSubsSignUpResultFragment.newInstance(
                    if (status == "SUCCESS") PAYMENT_SUCCESS else PAYMENT_FAILURE
                )
            )
        }
    }
}
