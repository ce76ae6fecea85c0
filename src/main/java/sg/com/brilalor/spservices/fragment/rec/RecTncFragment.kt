/*
 * Shows the green-credit payment terms in a WebView loaded from a configured URL and, when opened
 * with the button flag, lets the user accept them and move on to payment. newInstance packs the
 * flag and cart into the arguments Bundle, onCreate reads the cart back for screen tracking, and
 * onViewCreated sets up the WebView and the next button. Scrolling near the bottom of the page
 * enables the button. Tapping it stores the configured terms version and replaces this screen with
 * RecPaymentFragment without adding a back-stack entry.
 */
package sg.com.brilalor.spservices.fragment.rec

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewAcknowledgementBinding
import kotlin.math.floor
import app.rec.order.RecCart
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecPaymentViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class RecTncFragment : Hilt_RecTncFragment<WebViewAcknowledgementBinding>() {

    /**
     * activityViewModels shares one RecPaymentViewModel with the host activity and its other
     * fragments, so config and user data come from that shared instance.
     */
    override val viewModel: RecPaymentViewModel by activityViewModels()

    private var recCart: RecCart? = null
    private var promoCodeClearCallback: (() -> Unit)? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> WebViewAcknowledgementBinding =
        { inflater, group, _ -> WebViewAcknowledgementBinding.inflate(inflater, group, false) }

    companion object {
        private const val ARG_SHOW_BUTTON = "arg_show_button"
        private const val ARG_REC_CART = "arg_rec_cart"
        /**
         * Pixel slack taken off the bottom edge, so a scroll that stops just short of the end
         * still counts as reaching it.
         */
        private const val WEB_VIEW_HEIGHT_THRESHOLD = 10

        fun newInstance(showButton: Boolean, recCart: RecCart?, promoCodeClearCallback: (() -> Unit)? = null) =
            RecTncFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_BUTTON, showButton)
                    putParcelable(ARG_REC_CART, recCart)
                }
                // The callback is kept as a field rather than in the arguments Bundle, so a
                // fragment the system recreates from its arguments starts with it null.
                this.promoCodeClearCallback = promoCodeClearCallback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recCart = arguments?.getParcelable(ARG_REC_CART)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.settings_rec_acknowledgement_title)

        initWebView()

        // getBoolean yields false for a missing key, and the elvis covers a null Bundle, so the
        // button stays hidden unless it was requested.
        val hasButton = arguments?.getBoolean(ARG_SHOW_BUTTON) ?: false
        hideOrShowBottomButton(hasButton)

        binding.buttonNext.text = getString(R.string.rec_acknowledgement_button)
        binding.buttonNext.setOnClick {
            val term = viewModel.injectionServices.getConfig().getString("consumer_rec_config_current_tnc_version")
            // A blank version string is skipped, so an unset config key leaves the stored version
            // as it was.
            term.takeIf { it.isNotBlank() }?.let { viewModel.userDataStore.setCurrentTncVersion(it) }
            // The cart is read again from the arguments, and the callback is handed on to the
            // payment screen.
            navigateToWithoutBackStack(RecPaymentFragment.newInstance(arguments?.getParcelable(ARG_REC_CART), true, promoCodeClearCallback))
        }
    }

    private fun hideOrShowBottomButton(visible: Boolean) {
        binding.buttonNext.setVisible(visible)
        binding.viewDivider.setVisible(visible)
    }

    private fun initWebView() {
        // Clearing the cache and turning off cache use makes each visit fetch the terms from the
        // network.
        binding.webView.clearCache(true)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.javaScriptEnabled = false
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The screen title follows the loaded page's title, or becomes empty when the page
                // has none.
                baseActivity?.setTitle(view?.title.orEmpty())
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        }

        // Enable the next button once the terms have been scrolled to the bottom
        binding.webView.setOnScrollChanged { _ , scrollY, _, _ ->
            val height = scrollY > floor(binding.webView.contentHeight * binding.webView.scale) - binding.webView.height - WEB_VIEW_HEIGHT_THRESHOLD
            // contentHeight is scaled to screen pixels first. For example, contentHeight 1000 at
            // scale 2.0 gives 2000, and subtracting an 800px view and the 10px slack gives 1190,
            // so a scrollY of 1191 or more enables the button. Nothing here disables it again.
            if (height) {
                binding.buttonNext.isEnabled = true
            }
        }

        // Stops any load still in progress before the terms URL is loaded.
        binding.webView.stopLoading()
        val url = viewModel.injectionServices.getConfig().getString("urls_consumer_rec_payment_tnc")
        binding.webView.loadUrl(url)
    }

    override fun screenViewTrackData(): TrackData {
        // The project name is empty when no cart was passed in.
        return TrackScreenViewHelper.screenViewBuilder("My Green Credits Terms and Condition Screen", "My Green Credits")
            .setExtraValues("green_credits_project", recCart?.projectName.orEmpty())
            .build()
    }
}
