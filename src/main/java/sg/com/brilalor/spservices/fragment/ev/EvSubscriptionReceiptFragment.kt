/*
 * Shows the receipt for an EV subscription payment identified by an invoice id. newInstance puts
 * the id in the arguments. onViewCreated reads it and asks the activity-scoped view model to fetch
 * the payment, or finishes the activity when the id is missing or blank. The options menu offers a
 * help entry that opens a web view at a URL taken from remote config.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import app.databinding.EvSubscriptionReceiptBinding
import app.util.isHttpUrl

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.viewmodel.ev.EvSubscriptionReceiptViewModel

@AndroidEntryPoint
class EvSubscriptionReceiptFragment :
    Hilt_EvSubscriptionReceiptFragment<EvSubscriptionReceiptBinding>() {

    override val containerLayoutId: Int = R.layout.fragment_ev_subscription_receipt

    /**
     * The view model is scoped to the activity, so other fragments in the same activity get this
     * same instance.
     */
    override val viewModel: EvSubscriptionReceiptViewModel by activityViewModels()

    override val scrollingView: ViewGroup
        get() = binding.scrollContainer

    companion object {
        private const val ARG_INVOICE_ID = "sg.com.brilalor.spservices.InvoiceId"

        fun newInstance(invoiceId: String): EvSubscriptionReceiptFragment {
            val fragment = EvSubscriptionReceiptFragment()
            val args = Bundle().apply {
                putString(ARG_INVOICE_ID, invoiceId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu first leaves only the items defined in help_menu.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.run {
                // The remote-config value is used only if it passes isHttpUrl. Otherwise the tap
                // is still consumed by returning true, but nothing opens.
                appConfigManager.remoteConfig().getString("urls_faq_help_payment")
                    .takeIf(String::isHttpUrl)
                    ?.let { url ->
                        navigateToWebView(
                            url = url,
                            titleId = R.string.help_page_title
                        )
                    }
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.receipt_label)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning on the options menu is what makes the two menu overrides above get called.
        setHasOptionsMenu(true)

        // A missing or blank id finishes the host activity instead of starting a fetch.
        arguments?.getString(ARG_INVOICE_ID)?.takeUnless { it.isBlank() }?.let { invoiceId ->
           viewModel.onPaymentFetch(invoiceId)
        } ?: baseActivity?.finish()
    }

}
