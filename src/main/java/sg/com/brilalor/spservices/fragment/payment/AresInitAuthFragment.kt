package sg.com.brilalor.spservices.fragment.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.payment.model.AresInitAuthResult
import app.payment2.AresCallbackSource
import app.payment2.AresInitAuthUseCase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import javax.inject.Inject

/**
 * The 3-D Secure step before a card payment: starts the authentication of the card
 * (cardExternalId, for a payment of paymentType), shows the issuer's page that the server returns
 * and waits until the server's callback says the card holder has finished; then hands the
 * authentication, with this web view's user agent, to onComplete. A failed start hands its error
 * to onFailed. The host removes this fragment in both callbacks.
 */
@AndroidEntryPoint
class AresInitAuthFragment : Hilt_AresInitAuthFragment() {

    @Inject
    lateinit var aresInitAuthUseCase: AresInitAuthUseCase

    @Inject
    lateinit var aresCallbackSource: AresCallbackSource

    /** Held here, not in the arguments: a recreated fragment has none and does nothing. */
    private var onComplete: ((AresInitAuthResult) -> Unit)? = null

    private var onFailed: ((ResourceError) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        // The issuer's page submits itself with a script.
        webView.settings.javaScriptEnabled = true
        val cardExternalId = arguments?.getString(ARG_CARD_EXTERNAL_ID) ?: return
        val paymentType = arguments?.getString(ARG_PAYMENT_TYPE).orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = aresInitAuthUseCase.initAuth(cardExternalId, paymentType).first()) {
                is ResourceV2.Success -> result.data?.let { authenticate(webView, it) }
                is ResourceV2.Error -> onFailed?.invoke(result.error)
            }
        }
    }

    /**
     * Shows the issuer's page and asks the server every [POLL_INTERVAL_MS] whether the card holder
     * has finished, while polling stays enabled (the repository turns it off when another
     * authentication starts).
     */
    private suspend fun authenticate(webView: WebView, auth: AresInitAuthResult) {
        webView.loadDataWithBaseURL(null, auth.redirectHtml, "text/html", "UTF-8", null)
        aresCallbackSource.isPollingEnabled = true
        while (aresCallbackSource.isPollingEnabled) {
            if (aresCallbackSource.observeCallback(auth.initAuthId).first() is ResourceV2.Success) {
                aresCallbackSource.isPollingEnabled = false
                auth.userAgent = webView.settings.userAgentString.orEmpty()
                onComplete?.invoke(auth)
                return
            }
            delay(POLL_INTERVAL_MS)
        }
    }

    companion object {
        private const val ARG_CARD_EXTERNAL_ID = "args_card_external_id"
        private const val ARG_PAYMENT_TYPE = "args_payment_type"
        private const val POLL_INTERVAL_MS = 2000L

        fun newInstance(
            cardExternalId: String,
            paymentType: String,
            onComplete: (AresInitAuthResult) -> Unit,
            onFailed: (ResourceError) -> Unit
        ): AresInitAuthFragment = AresInitAuthFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD_EXTERNAL_ID, cardExternalId)
                putString(ARG_PAYMENT_TYPE, paymentType)
            }
            this.onComplete = onComplete
            this.onFailed = onFailed
        }
    }
}
