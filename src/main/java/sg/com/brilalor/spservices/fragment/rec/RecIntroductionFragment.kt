/*
 * Shows an onboarding web page whose URL comes from remote config, with an optional Next button
 * and a "learn more" menu item. newInstance stores the button flag in the fragment arguments, and
 * onViewCreated reads it to set the button's visibility before loading the page. When the page
 * finishes loading, the WebViewClient sets the activity title from the page. The Next button
 * clears the forced-onboarding flag, logs a click and moves on to RecPurchaseFragment. The menu
 * item opens an FAQ URL through the shared view model.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewAcknowledgementBinding
import androidx.core.view.isVisible
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecPurchaseViewModel

@AndroidEntryPoint
class RecIntroductionFragment : Hilt_RecIntroductionFragment<WebViewAcknowledgementBinding>() {

    /**
     * activityViewModels gives this fragment the same RecPurchaseViewModel instance as its host
     * activity, so navigation calls and the user flag act on shared state.
     */
    override val viewModel: RecPurchaseViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebViewAcknowledgementBinding = { inflater, container, _ ->
        WebViewAcknowledgementBinding.inflate(inflater, container, false)
    }

    override fun screenViewTrackData(): TrackData? = buildScreenView("My Green Credits Onboarding Screen", "My Green Credits")

    /**
     * Replaces the default creation extras with an empty set, so this fragment passes no extras
     * when a view model is created.
     */
    override val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras get() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the "learn more" item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Item id 1 is the value matched in onOptionsItemSelected, so the two must change
        // together.
        menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.learn_more))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            1 -> {
                viewModel.navigateToWebView(
                        url = viewModel.remoteConfig.getConfig().getString("urls_faq_learn_green_credits"),
                        titleId = R.string.rec_faq_title)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("")
        initWebView()
        // If the fragment was built without newInstance, the missing argument counts as false and
        // hides the button and divider.
        hideOrShowBottomButton(arguments?.getBoolean(ARG_SHOW_BUTTON) ?: false)

        binding.buttonNext.setOnClick {
            viewModel.userProvider.forceRecOnboardingFlag = false
            viewModel.trackClickEvent("My Green Credits Onboarding", "Next Button")
            navigateToWithoutBackStack(RecPurchaseFragment.newInstance())
        }
    }

    private fun hideOrShowBottomButton(show: Boolean) {
        binding.buttonNext.isVisible = show
        binding.viewDivider.isVisible = show

    }

    private fun initWebView() {
        // The cache is cleared first, so LOAD_CACHE_ELSE_NETWORK can only reuse resources fetched
        // after this point and not stale copies from earlier visits.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The load can finish after the fragment has left the screen, and returning
                    // here keeps the callback from changing the button or the activity title in
                    // that case.
                    if (!isFragmentVisible()) return

                    binding.let {
                        it.buttonNext?.isEnabled = true
                    }
                    // The page's own title becomes the activity title, replacing the empty title
                    // set in onViewCreated.
                    baseActivity?.title = view?.title
                }

                override fun onReceivedSslError(webview: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    super.onReceivedSslError(webview, handler, error)
                }
            }
        }
        binding.webView.stopLoading()
        binding.webView.loadUrl(viewModel.remoteConfig.getConfig().getString("urls_consumer_rec_intro"))
    }

    companion object {
        private const val ARG_SHOW_BUTTON = "arg_show_button"
        /**
         * Keeping the flag in arguments rather than in a field means it survives fragment
         * recreation.
         */
        fun newInstance(showButton: Boolean) = RecIntroductionFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_BUTTON, showButton)
            }
        }
    }

}
