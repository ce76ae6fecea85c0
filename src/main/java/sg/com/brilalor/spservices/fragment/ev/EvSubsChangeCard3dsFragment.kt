/*
 * Runs the 3DS step of changing the card on an EV subscription inside a web view. onCreate passes
 * the HTML from the arguments to setHtml3dsContent and finishes the whole activity when that HTML
 * is missing or blank. The view model's events then decide the outcome. A result status or a
 * failure replaces this screen with the result screen. An ACS callback error shows a retry dialog
 * that pops back, and an expired card shows its message before the failed result. The page's
 * script can also report through authVoid, and a back press asks for confirmation before leaving.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.ArticleWebBinding
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.domain.model.payment.PaymentPurpose
import sg.com.brilalor.spservices.viewmodel.ev.EvSubsChangeCard3dsViewModel
import dialog.CustomDialog
import sg.com.brilalor.spservices.widget.Priority

class EvSubsChangeCard3dsFragment : Hilt_EvSubsChangeCard3dsFragment() {

    override val viewModel by viewModels<EvSubsChangeCard3dsViewModel>()

    /**
     * The fragment's default extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(ARG_PAYMENT_HTML)?.takeIf { it.isNotBlank() }?.let { html ->
            setHtml3dsContent(html)
        } ?: activity?.finish()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.eva_change_card_title)
    }

    /**
     * Returning true consumes the back press, so the screen only closes through the dialog's exit
     * button.
     */
    override fun onInterceptBackPress(): Boolean {
        showConfirmDialog()
        return true
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Opened without the back stack, so going back from the result never returns to the
        // finished 3DS page.
        viewModel.changeCardResult.observe(viewLifecycleOwner, EventObserver { status ->
            navigateToWithoutBackStack(EvSubsChangeCardResultFragment.newInstance(status))
        })
        viewModel.acsCallbackError.observe(viewLifecycleOwner, EventObserver {
            showDialog(title = getString(R.string.oops), message = getString(R.string.please_try_again),
                positiveText = getString(R.string.ok), onPositive = { popBackStackAndRemoveFragment() })
        })
        viewModel.changeCardFailed.observe(viewLifecycleOwner, EventObserver {
            navigateToWithoutBackStack(EvSubsChangeCardResultFragment.newInstance("FAILED"))
        })

        // Observed directly rather than through EventObserver, and the dialog is skipped when no
        // context is attached.
        viewModel.cardExpiredError.observe(viewLifecycleOwner) { textContent ->
            context?.let {
                showCardExpiredErrorDialog(textContent.resolve(it))
            }

        }
    }

    private fun showCardExpiredErrorDialog(message: String) {
        val title = getString(R.string.oops)
        val dismissText = getString(R.string.ok)

        showDialog(title = title, message = message, positiveText = dismissText, onPositive = {
            navigateToWithoutBackStack(EvSubsChangeCardResultFragment.newInstance("FAILED"))
        })
    }

    /**
     * Marks this payment flow as an EV subscription card change for the base class.
     */
    override val orderType = PaymentPurpose.EV_SUBSCRIPTION_CHANGE_CARD

    override val javascriptInterfaceName: String = ACS_INTERFACE_NAME

    // Called from the 3DS page's JavaScript with the authorization status
    @JavascriptInterface
    fun authVoid(status: String) {
        // WebView calls JavaScript interface methods off the main thread, so the view and dialog
        // work is posted to the UI thread.
        activity?.runOnUiThread {
            with(binding as ArticleWebBinding) {
                webView.visibility = View.GONE
            }
            // Only the exact string SUCCESS counts as success, and any other status, including a
            // different letter case, gets the generic error.
            if (PAYMENT_SUCCESS == status) {
                showDialog(
                    title = getString(R.string.payment_successful),
                    message = getString(R.string.eva_change_card_success),
                    positiveText = getString(R.string.ok),
                    icon = R.drawable.ic_payment_success,
                    onPositive = { popBackStackAndRemoveFragment() }
                )
            } else {
                val title = getString(R.string.oops)
                val messageRes = R.string.generic_error
                val message = getString(messageRes)
                val dismissText = getString(R.string.ok)
                showDialog(title = title, message = message, positiveText = dismissText, onPositive = {
                    popBackStackAndRemoveFragment()
                })
            }
        }
    }

    private fun showConfirmDialog() {
        // Stored in abortDialog, which stays null when there is no base activity.
        abortDialog = (
            baseActivity?.let {
                CustomDialog.createDialog(
                    it,
                    getString(R.string.eva_confirm_exit_title),
                    getString(R.string.eva_confirm_exit_message),
                    null,
                    buttonGrant = getString(R.string.exit),
                    buttonDeny = getString(R.string.cancel),
                    iconImageUrl = Pair("", 0),
                    onExit = { popBackStackAndRemoveFragment() },
                    onStay = {},
                    priority = Priority.MEDIUM_PRIORITY
                )
            })
    }

    companion object {

        private const val ARG_PAYMENT_HTML = "args_payment_html"
        private const val PAYMENT_SUCCESS = "SUCCESS"

        /**
         * Stores the HTML under ARG_PAYMENT_HTML, the key that onCreate reads it back from.
         */
        fun newInstance(html: String) = EvSubsChangeCard3dsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PAYMENT_HTML, html)
            }
        }
    }
}
