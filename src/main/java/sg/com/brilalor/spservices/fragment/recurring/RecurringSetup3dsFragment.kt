package sg.com.brilalor.spservices.fragment.recurring

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkout.SelectedAccounts
import app.payment.model.EligibleDisplayAccounts
import app.util.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.model.payment.getMaskedCardNumber
import sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel

/**
 * The card gateway's page that completes the recurring set-up after the card's 3-D Secure
 * (RecurringPaymentTncFragmentV2); the page reports the outcome through [recurringSetup].
 */
@AndroidEntryPoint
class RecurringSetup3dsFragment : Hilt_RecurringSetup3dsFragment() {

    override val viewModel: RecurringSetupViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun extraWebViewSetup() {
        setTitle(R.string.prepaid_credit_merchant_payment)
        binding.webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        arguments?.getString(ARG_PAGE)?.takeIf { it.isNotEmpty() }?.let { ViewUtils.loadHtmlData(binding.webView, it) }
    }

    /**
     * Called from the gateway's page.
     *
     * @param status whether the recurring setup succeeded
     */
    @JavascriptInterface
    fun recurringSetup(status: Boolean) {
        activity?.runOnUiThread {
            binding.webView.isVisible = false
            if (status) {
                viewModel.trackSuccessResultEvent("Setup Recurring Payment")
                val accounts = arguments?.getParcelable<SelectedAccounts>(ARG_ACCOUNTS)?.accounts.orEmpty()
                val card = arguments?.getParcelable<CreditCard>(ARG_CARD)
                navigateToWithoutBackStack(
                    RecurringPaymentAddSuccessFragment.newInstance(accounts.joinToString(", "), card?.getMaskedCardNumber().orEmpty())
                )
            } else {
                viewModel.trackFailureResultEvent("Setup Recurring Payment")
                navigateToWithoutBackStack(RecurringPaymentAddFailedFragment.newInstance(null))
            }
        }
    }

    companion object {
        private const val ARG_PAGE = "arg_auth_page"
        private const val ARG_CARD = "arg_card"
        private const val ARG_ACCOUNTS = "arg_selected_accounts"
        private const val ARG_ELIGIBLE_ACCOUNTS = "arg_eligible_accounts"
        private const val JAVASCRIPT_INTERFACE_NAME = "spdigitalUtilitiesAndroid"

        fun newInstance(
            authPage: String,
            card: CreditCard?,
            accounts: SelectedAccounts?,
            eligibleAccounts: EligibleDisplayAccounts?
        ) = RecurringSetup3dsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PAGE, authPage)
                putParcelable(ARG_CARD, card)
                putParcelable(ARG_ACCOUNTS, accounts)
                putParcelable(ARG_ELIGIBLE_ACCOUNTS, eligibleAccounts)
            }
        }
    }
}
