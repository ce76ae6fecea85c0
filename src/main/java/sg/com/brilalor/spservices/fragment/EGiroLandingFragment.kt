/*
 * Shows an eGiro web page inside a secure web view child fragment, or a service placeholder panel,
 * depending on which view model event arrives. The launch event reads the account and page
 * arguments stored by newInstance, picks a URL key from the app config, appends the resolved
 * account as a query parameter, then hides the placeholder and swaps the web view into
 * containerWebView. The dialog event instead shows the placeholder, fills its texts and icon from
 * the model, and wires the button to the model's optional callback.
 */
package sg.com.brilalor.spservices.fragment

import android.app.usage.UsageEvents
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.util.UrlQueryUtils
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import java.util.Locale
import app.model2.DisplayPlaceHolderModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentEgiroLandingBinding
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment
import sg.com.brilalor.spservices.viewmodel.EGiroLandingViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

@AndroidEntryPoint
class EGiroLandingFragment : Hilt_EGiroLandingFragment<FragmentEgiroLandingBinding>() {

    companion object {

        private const val ARG_ACCOUNT_NUMBER = "arg_account_number"
        private const val ARG_PAGE = "arg_page"

        /**
         * Both arguments may be null; a null or empty account number makes the launch handler fall
         * back to an account taken from the view model's premise response.
         */
        fun newInstance(accountNumber: String?, page: String?): EGiroLandingFragment =
            EGiroLandingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ACCOUNT_NUMBER, accountNumber)
                    putString(ARG_PAGE, page)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar overlay and its title are applied again each time
        // the fragment comes back to the foreground.
        createFakeToolbarOverlayEffect(R.string.giro_about_egiro)
    }

    override val viewModel: EGiroLandingViewModel by viewModels()
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras
    override val containerLayoutId: Int = R.layout.fragment_egiro_landing

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding is never touched after that point.
        viewModel.launchEventLiveData.observe(viewLifecycleOwner) { onUsageEventChanged(it) }
        viewModel.dialogEventLiveData.observe(viewLifecycleOwner) { onPlaceholderChanged(it) }
    }

    private fun onPlaceholderChanged(placeholder: DisplayPlaceHolderModel) {
        binding.layoutServicePlaceholder.root.setVisible(true)
        (binding.layoutServicePlaceholder.subtitleText as SpTextView).text = placeholder.title
        binding.layoutServicePlaceholder.titleText.text = placeholder.message
        (binding.layoutServicePlaceholder.buttonAction as SpButton).text = placeholder.cta
        (binding.layoutServicePlaceholder.fourthView as ImageView).setImageResource(placeholder.icon)

        (binding.layoutServicePlaceholder.buttonAction as SpButton).onClick {
            // onClickCta is nullable; when it is null the button still shows the model's cta text,
            // but tapping it does nothing.
            placeholder.onClickCta?.invoke()
        }
    }

    private fun onUsageEventChanged(eGiroLandingEnabled: UsageEvents.Event) {

        val accountNumber = arguments?.getString(ARG_ACCOUNT_NUMBER)
        val page = arguments?.getString(ARG_PAGE)

        // Only the exact page value "about_egiro" selects the about URL key; any other value,
        // including null, selects the termination key.
        val aboutEgiroUrl = viewModel.vmInjectionWrapper.appConfigManager.getConfig().getUrl(
            if (page == "about_egiro") {
                "urls_about_egiro"
            } else {
                "urls_giro_termination"
            }
        )
        var url = aboutEgiroUrl

        // Without an account number argument, fall back to the owner's EBS account, then the MSSL one
        val account =
            if (accountNumber.isNullOrEmpty()) {
                // The fallback applies only when the premise is shared and the user is its owner;
                // an EBS account is preferred over an MSSL one, matched case-insensitively with
                // Locale.US, and anything missing yields an empty string.
                viewModel.premiseResponse
                    ?.takeIf { it.sharedResourceDetails?.owner == true }
                    ?.accounts?.let { accounts ->
                        accounts.find { it.system?.uppercase(Locale.US) == "EBS" }
                            ?: accounts.find { it.system?.uppercase(Locale.US) == "MSSL" }
                    }?.accountNumber ?: ""
            } else {
                accountNumber
            }

        // An empty account leaves the configured URL unchanged, with no account parameter.
        if (account.isNotEmpty()) {
            url = UrlQueryUtils.appendQueryParam(url, "account" to account)
        }

        // With an empty URL nothing is replaced, and the placeholder keeps whatever visibility it
        // already had.
        if (url.isNotEmpty()) {
            binding.layoutServicePlaceholder.root.setVisible(false)
            // Replace without a back stack entry, so each later launch event discards the previous
            // web view instead of stacking a new one.
            childFragmentManager.commit {
                replace(
                    R.id.containerWebView,
                    SecureWebViewFragment.newInstance(url, getString(R.string.giro_about_egiro), null, "1", R.color.contrast_grey)
                )
            }
        }
    }
}
